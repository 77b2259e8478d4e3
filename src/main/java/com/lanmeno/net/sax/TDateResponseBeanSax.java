/*
 * SAX handler that builds a TDateResponseBean from the trip-dates reply. Items are collected in a
 * local list while list is open, and only when list closes is that list copied into the bean as an
 * array; errorCode and errorDesc are read as in the other handlers.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.TDateResponseBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the trip-dates reply: list > item, one date per item.
 */
public class TDateResponseBeanSax extends DefaultHandler {
	public TDateResponseBean bean;
	StringBuffer buf = new StringBuffer();
	private ArrayList<String> dates;

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
			throws SAXException {
		if (localName.equalsIgnoreCase("response")) {
			bean = new TDateResponseBean();
		} else if (localName.equalsIgnoreCase("list")) {
			// Each list tag starts a new collection; an item outside any list finds dates null.
			dates = new ArrayList<String>();
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if (localName.equalsIgnoreCase("errorCode")) {
			bean.setErrorCode(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("errorDesc")) {
			bean.setErrorDesc(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("item")) {
			// Trimmed text of each item, kept in document order.
			dates.add(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("list")) {
			// Two items give an array of length two in the same order; with no list tag at all,
			// setDates is never called.
			bean.setDates(dates.toArray(new String[dates.size()]));
		}
		buf.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		buf.append(ch, start, length);
	}
}
