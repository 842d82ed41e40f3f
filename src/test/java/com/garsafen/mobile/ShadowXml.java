/*
 * Replaces Xml.parse with the JDK's SAX parser so that the payment responses can be parsed in
 * tests, with the given handler receiving the parser's events directly.
 */
package com.garsafen.mobile;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Host set-up: the platform's Xml.parse runs on native Expat, which Robolectric does not load; the
 * JDK's namespace-aware SAX parser does the same work here.
 */
@Implements(Xml.class)
public class ShadowXml {

    @Implementation
    protected static void parse(InputStream in, Xml.Encoding encoding, ContentHandler handler)
            throws IOException, SAXException {
        try {
            SAXParserFactory factory = SAXParserFactory.newDefaultInstance();
            // Namespace awareness makes the reader hand local names and namespace URIs to the
            // handler.
            factory.setNamespaceAware(true);
            XMLReader reader = factory.newSAXParser().getXMLReader();
            reader.setContentHandler(handler);
            InputSource source = new InputSource(in);
            // Only UTF-8 is named; for any other encoding null leaves the parser to detect it from
            // the stream.
            source.setEncoding(encoding == Xml.Encoding.UTF_8 ? "UTF-8" : null);
            reader.parse(source);
        } catch (ParserConfigurationException e) {
            // A parser set-up failure is wrapped in SAXException, since the signature allows only
            // that and IOException.
            throw new SAXException(e);
        }
    }
}
