/*
 * SAX handler that builds a SessionConfig: startDocument creates it, characters fills the client
 * state and poll interval from element text, and endDocument copies the parsed status in. Element
 * names match regardless of case.
 */
package app.session.xml;

import xmlresponse.BaseStatusResult;
import xmlresponse.BaseXmlHandler;
import com.garsafen.mobile.api.ClientState;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Custom SAX parser implementation for parsing session_config.xml files
 */
public final class SessionConfigParser extends BaseXmlHandler {
	private SessionConfig config;

	@Override
	public BaseStatusResult getResult() {
		return config;
	}

	public SessionConfig getConfig() {
		return config;
	}

    @Override
	public final void startDocument() throws SAXException {
		super.startDocument();

		config = new SessionConfig();
	}

    @Override
	public final void endDocument() throws SAXException {
		super.endDocument();
		
		// The status is copied only at the end, so a config read before endDocument lacks it.
		config.setStatus(status);
	}
	
    @Override
	public final void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
		super.startElement(namespaceURI, localName, qName, atts);
	}

    @Override
	public final void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		super.endElement(namespaceURI, localName, qName);
	}
	
    @Override
	public final void characters(char ch[], int start, int length)	throws SAXException {
		super.characters(ch, start, length);
		
		String element = this.elementStack.peek();
		if (element != null) {
			// Unlike the purchase parser, this one trims the text before parsing it, so whitespace
			// around the value is allowed.
			String value = new String(ch, start, length);
			if (element.equalsIgnoreCase("client-state")) {
				// The trimmed text must match a ClientState constant exactly, including case, or
				// valueOf throws IllegalArgumentException.
				config.setClientState(ClientState.valueOf(value.trim()));
			} else if (element.equalsIgnoreCase("poll-interval")) {
				// Integer.valueOf throws NumberFormatException on non-numeric text, so " 30 "
				// gives 30 but "30s" throws out of characters.
				config.setPollInterval(Integer.valueOf(value.trim()));
			}
		}						
	}

}
