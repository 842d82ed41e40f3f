/*
 * Holds the three strings of one message, set once in the constructor with no setters, and prints
 * them in one line for logging.
 */
package sms;

/**
 * One MO SMS: who sends it, to which short code, and its text.
 */
public final class SmsRequest
{
    private String origin;
    private String destination;
    private String message;

    public SmsRequest(final String origin, final String destination, final String message)
    {
        this.origin = origin;
        this.destination = destination;
        this.message = message;
    }

    public final String getOrigin()
    {
        return origin;
    }

    public final String getDestination()
    {
        return destination;
    }

    public final String getMessage()
    {
        return message;
    }

    @Override
    public final String toString()
    {
        // For example, origin 555, destination 123 and message HI print as 555 -> 123: HI; a null
        // field prints as null.
        return origin + " -> " + destination + ": " + message;
    }
}
