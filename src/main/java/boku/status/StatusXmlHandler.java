/*
 * SAX handler that builds one StatusResult per parsed document. It sets availability from the text
 * of a status element and defaults it to ERROR in getResult when no status was found.
 */
package boku.status;

import com.garsafen.mobile.api.BokuAvailability;

import xmlresponse.BaseXmlHandler;

import org.xml.sax.SAXException;

public final class StatusXmlHandler extends BaseXmlHandler {

    private StatusResult result;

    @Override
    public final StatusResult getResult()
    {
        if (this.result != null && this.result.getAvailability() == null) {
            this.result.setAvailability(BokuAvailability.ERROR);
        }
        return this.result;
    }

    @Override
    public final void startDocument() throws SAXException
    {
        super.startDocument();
        // Replaced at each document start, so getResult is null before any parse and reflects only
        // the latest document.
        this.result = new StatusResult();
    }

    @Override
    public final void endDocument() throws SAXException
    {
        super.endDocument();
    }

    @Override
    public final void characters(char[] ch, int start, int length) throws SAXException
    {
        super.characters(ch, start, length);

        String peek = this.elementStack.peek();
        if (peek != null) {
            String value = new String(ch, start, length);

            if (peek.equals("status")) {
                // valueOf needs the trimmed text to match an enum constant name exactly; any other
                // text throws IllegalArgumentException.
                this.result.setAvailability(BokuAvailability.valueOf(value.trim()));
            }
        }
    }

}
