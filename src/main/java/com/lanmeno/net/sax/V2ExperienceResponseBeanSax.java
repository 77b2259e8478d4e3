/*
 * Builds a V2ExperienceResponseBean from SAX events. The response tag creates the bean. The
 * errorCode, errorDesc, username and password elements each set the matching field from their
 * trimmed text when they close.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.V2ExperienceResponseBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the trial-account reply: username, password.
 */
public class V2ExperienceResponseBeanSax extends DefaultHandler {
	public V2ExperienceResponseBean bean;
	StringBuffer buf = new StringBuffer();

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
			throws SAXException {
		if (localName.equalsIgnoreCase("response")) {
			bean = new V2ExperienceResponseBean();
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if (localName.equalsIgnoreCase("errorCode")) {
			bean.setErrorCode(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("errorDesc")) {
			bean.setErrorDesc(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("username")) {
			bean.setUsername(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("password")) {
			bean.setPassword(buf.toString().trim());
		}
		// The buffer is emptied at every end tag, matched or not, which keeps one element's text
		// out of the next. Whitespace gathered between tags is removed by trim.
		buf.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		buf.append(ch, start, length);
	}
}
