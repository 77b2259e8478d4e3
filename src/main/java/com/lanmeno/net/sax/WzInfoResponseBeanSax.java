/*
 * Builds a WzInfoResponseBean from a response XML document through SAX callbacks. Opening a
 * response element creates the bean, and opening each item element creates a wz entry that is
 * appended to a list shared by the whole parse. Closing a leaf element copies the trimmed buffered
 * text into the bean or into the current entry. The characters callback fills the text buffer,
 * which is emptied at every start and end tag.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.WzInfoResponseBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class WzInfoResponseBeanSax extends DefaultHandler {
	public WzInfoResponseBean bean;
	/**
	 * Entries are appended as their item tags open, so the list keeps document order.
	 */
	private ArrayList<WzInfoResponseBean.wz> wzList = new ArrayList<WzInfoResponseBean.wz>();
	/**
	 * The entry that time, money, address, event and city values are written into, so those tags
	 * need an item opened before them.
	 */
	private WzInfoResponseBean.wz _wz;
	StringBuffer buf = new StringBuffer();

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName)
			throws SAXException {
		if (localName.equalsIgnoreCase("errorCode")) {
			bean.setErrorCode(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("errorDesc")) {
			bean.setErrorDesc(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("wzList")) {
			bean.setWzList(wzList);
		} else if (localName.equalsIgnoreCase("time")) {
			_wz.setTime(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("money")) {
			_wz.setMoney(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("address")) {
			_wz.setAddress(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("event")) {
			_wz.setEvent(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("city")) {
			_wz.setCity(buf.toString().trim());
		}
		// Clearing after each end tag keeps one element's text from leaking into the next
		// element's value.
		buf.setLength(0);
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		// The bean exists only after a response tag opens, so errorCode or wzList tags before it
		// find no bean.
		if (localName.equalsIgnoreCase("response")) {
			bean = new WzInfoResponseBean();
		} else if (localName.equalsIgnoreCase("wzList")) {
			bean.setWzList(wzList);
		} else if (localName.equalsIgnoreCase("item")) {
			_wz = new WzInfoResponseBean.wz();
			wzList.add(_wz);
		}
		buf.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		buf.append(ch, start, length);
	}
}
