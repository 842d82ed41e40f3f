package app.purchase.xml;

/**
 * Data class to accommodate the MO Messages (mo-message element) that are sent
 * back by the server as part of the purchase response.
 * 
 */

public final class MoMessage {

    private String shortCode;
    private String message;

    /**
     * Leaves both fields null.
     */
    public MoMessage() {
     // Empty
    }

    /**
     * Constructor to map MO message details
     * @param shortCode MO destination shortcode for the message
     * @param message Exact MO message text
     */
    public MoMessage(String shortCode, String message) {

        // The short code may be null when the mo-message element had no short-code attribute.
        this.shortCode = shortCode;
        this.message = message;
    }

    /**
     * Getter for retrieving the Shortcode the MO message text
     * was associated with
     * 
     * @return The MO text shortcode 
     */
    public final String getShortCode() {
        return shortCode;

    }
    /**
     * Getter for retrieving the MO message body that was associated
     * with this MO message data class instance
     * @return MO text message body
     */
    public final String getMessage() {
        return message;

    }
}
