/*
 * SAX handler that builds a MaintainInfoResponseBean from the maintenance-state reply. The bean is
 * created when response opens, text gathers in buf, and closing errorCode, errorDesc, jiyouTime,
 * maintainMileage or maintainTime tags store the trimmed text.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.MaintainInfoResponseBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the maintenance-state reply: jiyouTime, maintainMileage, maintainTime.
 */
public class MaintainInfoResponseBeanSax extends DefaultHandler {
	public MaintainInfoResponseBean bean;
	StringBuffer buf = new StringBuffer();

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
			throws SAXException {
		if (localName.equalsIgnoreCase("response")) {
			// Created only here, so the field tags must sit inside response or bean is null when
			// they close.
			bean = new MaintainInfoResponseBean();
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if (localName.equalsIgnoreCase("errorCode")) {
			bean.setErrorCode(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("errorDesc")) {
			bean.setErrorDesc(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("jiyouTime")) {
			bean.setJiyouTime(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("maintainMileage")) {
			bean.setMaintainMileage(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("maintainTime")) {
			bean.setMaintainTime(buf.toString().trim());
		}
		// Emptied after each closing tag; whitespace between tags that lands in buf is stripped by
		// trim.
		buf.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		buf.append(ch, start, length);
	}
}
