/*
 * Builds a VersionResponseBean from SAX events. The response tag creates the bean. errorCode,
 * errorDesc, ver and appUrl are each set from the trimmed text gathered since the previous end
 * tag.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.VersionResponseBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the version check reply: ver, appUrl.
 */
public class VersionResponseBeanSax extends DefaultHandler {
	public VersionResponseBean bean;
	StringBuffer buf = new StringBuffer();

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
			throws SAXException {
		if (localName.equalsIgnoreCase("response")) {
			bean = new VersionResponseBean();
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if (localName.equalsIgnoreCase("errorCode")) {
			bean.setErrorCode(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("errorDesc")) {
			bean.setErrorDesc(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("ver")) {
			bean.setVer(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("appUrl")) {
			bean.setAppUrl(buf.toString().trim());
		}
		// Runs for every end tag, so unknown elements also clear the text. A field absent from the
		// reply is never set here.
		buf.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		buf.append(ch, start, length);
	}
}
