/*
 * SAX handler that builds a MsgListResponseBean: the bean is created when response opens, a fresh
 * list is set on it when list opens, and each closing item appends its trimmed text. errorCode and
 * errorDesc are read the same way as in the other handlers.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.MsgListResponseBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses a shop's message list: list > item, one HTML text per item.
 */
public class MsglistResponseBeanSax extends DefaultHandler {
	public MsgListResponseBean bean;
	StringBuffer buf = new StringBuffer();
	private ArrayList<String> htmlList;

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
			throws SAXException {
		if (localName.equalsIgnoreCase("response")) {
			bean = new MsgListResponseBean();
		} else if (localName.equalsIgnoreCase("list")) {
			// A new list on each list tag, so a second list replaces the first; an item before any
			// list finds htmlList null.
			htmlList = new ArrayList<String>();
			// Set before any item arrives, so a list with no items still gives the bean an empty
			// list.
			bean.setHtmlList(htmlList);
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if (localName.equalsIgnoreCase("errorCode")) {
			bean.setErrorCode(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("errorDesc")) {
			bean.setErrorDesc(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("item")) {
			// Items are kept in document order; HTML inside an item must be escaped or in CDATA,
			// because a nested element's closing tag clears buf and drops the text before it.
			htmlList.add(buf.toString().trim());
		}
		buf.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		buf.append(ch, start, length);
	}
}
