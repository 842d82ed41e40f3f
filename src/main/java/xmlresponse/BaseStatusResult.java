/*
 * Holds the outcome of a service call: an integer code, a message and an optional map of client
 * messages keyed by token. The code starts at 0 and the message at null, and the map is created
 * only when the first message is added. copyFrom and setStatus take over another result's fields,
 * and several setters and getters are aliases for the same fields.
 */
package xmlresponse;

import java.util.HashMap;
import java.util.Map;

import app.net.RequestSigner;

public class BaseStatusResult {
    protected int resultCode;
    protected String resultMsg;
    private Map<String, RequestSigner> messages;

    public BaseStatusResult() {
        super();
        resultCode = 0;
        resultMsg = null;
    }

    public final void copyFrom(BaseStatusResult rhs) {
        resultCode = rhs.resultCode;
        resultMsg = rhs.resultMsg;
        // The map reference itself is shared, not copied. A later addMessage on either object is
        // seen by both.
        messages = rhs.messages;
    }

    /**
     * Returns null until a message has been added or a map has been set.
     */
    public final Map<String, RequestSigner> getMessages( ) {
        return messages;
    }

    public final int getResultCode() {
        return resultCode;
    }

    public final void setResultCode(int mResultCode) {
        this.resultCode = mResultCode;
    }

    public final String getResultMsg() {
        return resultMsg;
    }

    public final void setResultMsg(String mResultMsg) {
        this.resultMsg = mResultMsg;
    }

    public final void addMessage(RequestSigner message) {
        if (messages == null) {
            messages = new HashMap<String, RequestSigner>();
        }
        // Messages are keyed by token. A second message with the same token replaces the first.
        messages.put(message.getToken(), message);
    }

    /**
     * Entries from the given map overwrite existing entries with equal keys.
     */
    public final void addMessages(Map<String, RequestSigner> messages) {
        if (this.messages == null) {
            this.messages = new HashMap<String, RequestSigner>();
        }
        this.messages.putAll(messages);
    }

    // The same values under the names the other parts of the SDK call them by.
    public final int getCode() {
        return resultCode;
    }

    public final void setCode(int code) {
        this.resultCode = code;
    }

    public final String getResultMessage() {
        return resultMsg;
    }

    public final void setMessage(String message) {
        this.resultMsg = message;
    }

    public final void setMessages(Map<String, RequestSigner> messages) {
        this.messages = messages;
    }

    public final void setStatus(BaseStatusResult status) {
        copyFrom(status);
    }

}
