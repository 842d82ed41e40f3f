/*
 * Reads a status XML response through SAX callbacks into a new BaseStatusResult created at the
 * start of each document. A stack of element names tells the characters callback which element its
 * text belongs to. result-code and status-code text becomes the integer code, and result-msg and
 * status-reason text becomes the message. The text of each client-message element is collected
 * into a RequestSigner, which is added to the result once.
 */
package xmlresponse;

import java.util.Stack;

import app.net.RequestSigner;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class BaseXmlHandler extends DefaultHandler {

    /**
     * Holds local names, so the checks below match elements by local name, without any prefix.
     */
    protected Stack<String> elementStack;
    private int depth;
    private String indent;
    private RequestSigner clientMessage;
    private boolean clientMessageAdded;
    /**
     * SAX may split one element's text across several characters calls. Collecting the pieces here
     * lets a code sent as "4" then "02" parse as 402.
     */
    private final StringBuilder codeText = new StringBuilder();
    protected BaseStatusResult response;
    // the same result as response, under the name the parsers read
    protected BaseStatusResult status;

    public BaseXmlHandler() {
        super();
        elementStack = new Stack<>();
        depth = 0;
        indent = new String();
    }

    /**
     * Builds two spaces per level of depth. For example, depth 3 gives six spaces.
     */
    private void updateIndent() {
        indent = "";
        for (int ii = 0; ii < depth; ++ii) {
            indent = indent + "  ";
        }
    }

    public BaseStatusResult getResponse() {
        return response;
    }

    public BaseStatusResult getResult() {
        return response;
    }

    //Start Document Handler
    public void startDocument() throws SAXException {
        super.startDocument();
        // Replaced for every parsed document, so one handler's result reflects only its last
        // document.
        response = new BaseStatusResult();
        status = response;
    }

    /* Event Handlers */
    public void startElement(String namespaceURI, String localName, String qName, Attributes attr) throws SAXException {
        super.startElement(namespaceURI, localName, qName, attr);
        elementStack.push(localName);
        // Clearing at each element start keeps digits from one code element out of the next.
        codeText.setLength(0);
        depth++;
        updateIndent();
        // Starts a new message whose signature is null. Text is appended to it later, and the lang
        // attribute is read but not stored.
        if (localName.equalsIgnoreCase("client-message")) {
            String key = attr.getValue("key");
            String lang = attr.getValue("lang");
            clientMessage = new RequestSigner(key, null);
            clientMessageAdded = false;
        }
    }

    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
        super.endElement(namespaceURI, localName, qName);
        elementStack.pop();
        depth = depth - 1;
        updateIndent();
    }

    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // Text arrives only inside an element, so the stack is not empty here.
        String currentElement = elementStack.peek();
        if (currentElement != null) {
            String strCharacters = new String(ch, start, length);
            if (currentElement.equals("result-code") || currentElement.equals("status-code")) {
                codeText.append(strCharacters);
                String code = codeText.toString().trim();
                if (!code.isEmpty()) {
                    // Re-parsed on every chunk, so the last call leaves the full number. Text that
                    // is not numeric throws NumberFormatException out of the parse.
                    int result = Integer.parseInt(code);
                    response.setResultCode(result);
                }
            } else if (currentElement.equals("result-msg") || currentElement.equals("status-reason")) {
                // Each chunk overwrites the message with just that chunk's text.
                response.setResultMsg(strCharacters);
            }
            else if(currentElement.equals("client-message")){
                // The text is gathered in the message's signature, and each chunk is appended to
                // what came before.
                String message = clientMessage.getSignature() != null ? clientMessage.getSignature() : "";
                message = message + strCharacters;
                clientMessage.setSignature(message);
                // The message is added on its first text chunk. A client-message element without
                // any text is never added to the result.
                if (!clientMessageAdded) {
                    response.addMessage(clientMessage);
                    clientMessageAdded = true;
                }
            }
        }
    }
}
