package com.lanmeno.net.sax;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Runs a reply body through a SAX handler. A null or unreadable body leaves the handler's bean as
 * it was (null before any response element), which the caller reports as a failure.
 */
public class ParserXML {

	public static void parser(DefaultHandler handler, byte[] data) {
		if (data == null) {
			return;
		}
		try {
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// With namespaces on, the parser fills localName, which every handler here matches on.
			// With them off, localName can be empty.
			factory.setNamespaceAware(true);
			factory.newSAXParser().parse(new InputSource(new ByteArrayInputStream(data)), handler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
