/*
 * SAX handler that builds a PurchaseResponse: startDocument creates it, startElement reads
 * attributes and creates client actions, and characters routes element text by the name on top of
 * elementStack. Attributes that the text needs later, such as the MO short code, the behavior name
 * and the API URL type, are kept in fields between the two callbacks. endDocument copies the
 * parsed status into the response and sorts the client actions by seq, so getResponse gives the
 * finished result only after the document ends.
 */
package app.purchase.xml;

import xmlresponse.BaseStatusResult;
import xmlresponse.BaseXmlHandler;

import java.util.Collections;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PurchaseResponseParser extends BaseXmlHandler {
    /**
     * Set at each mo-message start and paired with that element's text in characters.
     */
    private String moShortCode = null;

    private String apiUrlType = null;

    private String behaviorName = null;

    private PurchaseResponse response;

    @Override
    public BaseStatusResult getResult() {
        return response;
    }

    public PurchaseResponse getResponse() {
        return response;
    }

    public final void startDocument() throws SAXException {
        super.startDocument();

        response = new PurchaseResponse();
    }

    public final void endDocument() throws SAXException {
        super.endDocument();

        response.setStatus(this.status);
        // Sorts with ClientAction.compareTo, so the actions end up in ascending seq order whatever
        // order they appeared in.
        Collections.sort(response.getClientActions());
    }

    public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
        super.startElement(namespaceURI, localName, qName, atts);

        if (localName.equals("price")) {
            // The price attributes are read here, while the amount itself arrives as element text
            // in characters.
            response.setPriceCurrency(atts.getValue("currency"));
            response.setPriceSymbol(atts.getValue("symbol"));
        } else if (localName.equals("mo-message")) {
            this.moShortCode = atts.getValue("short-code");
        } else if (localName.equals("mo-wait-info")) {
            String timeBetweenRetry = atts.getValue("time-between-retry");
        } else if (localName.equals("purchase-mo-text")) {
            String shortCode = atts.getValue("opt-in-shortcode");
        } else if (localName.equals("verify-info")) {
            String verifyUrl = atts.getValue("url");

            response.setVerifyTimeBetweenRetry(atts.getValue("time-between-retry"));
            response.setVerifyErrorCount(atts.getValue("error-count"));

            // read but not used
            String verifyDelayFalseNegative = atts.getValue("delay-message");

            String verifyDelayTime = atts.getValue("time-to-delay");

            String verifyWaitTime = atts.getValue("time-to-wait");

            String verifyWaitMessage = atts.getValue("wait-message");

        } else if (localName.equals("behavior")) {
            this.behaviorName = atts.getValue("name");

        } else if (localName.equals("api-url")) {
            this.apiUrlType = atts.getValue("type");
        } else if (localName.equals("client-action")) {
            ClientAction action = new ClientAction();

            // A missing or non-numeric seq attribute makes Integer.valueOf throw
            // NumberFormatException, which propagates out of startElement.
            action.setSequence(Integer.valueOf(atts.getValue("seq")));
            action.setTarget(atts.getValue("target"));
            action.setType(atts.getValue("type"));
            action.setContent(atts.getValue("content"));
            action.setSubType(atts.getValue("sub-type"));

            response.getClientActions().add(action);
        }
    }

    public final void endElement(String namespaceURI, String localName, String qName) throws SAXException {
        super.endElement(namespaceURI, localName, qName);
    }

    public final void characters(char ch[], int start, int length) throws SAXException {
        super.characters(ch, start, length);

        // Text is routed by the element name on top of the stack; a null top leaves nothing to
        // route it to.
        String element = this.elementStack.peek();
        if (element != null) {
            String value = new String(ch, start, length);

            if (element.equals("action")) {
                response.setAction(value);
            } else if (element.equals("trx-id")) {
                response.setTrxId(value);
            } else if (element.equals("price")) {
                response.setPrice(value);
            } else if (element.equals("mo-message")) {
                MoMessage message = new MoMessage(this.moShortCode, value);
                response.moMessages.add(message);
            } else if (element.equals("product-description")) {
                // ignored
            } else if (element.equals("flow-rule")) {
                // ignored
            } else if (element.equals("purchase-mo-text")) {
                // Appending keeps text that SAX splits across several characters calls.
                response.appendPurchaseMoText(value);
            } else if (element.equals("behavior")) {
                // behaviorName was set in startElement for this same element; a later behavior
                // with the same name replaces the earlier value.
                response.getBehaviors().put(this.behaviorName, value);
            } else if (element.equals("api-url")) {
                response.getApiUrls().put(apiUrlType, value);
            }
        }
    }
}
