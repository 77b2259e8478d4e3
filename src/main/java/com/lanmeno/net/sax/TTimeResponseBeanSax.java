/*
 * Builds a TTimeResponseBean from a SAX event stream. The response tag creates the bean, and the
 * list tag attaches a new TimeNode list to it. Each item's onlineId and time are held in fields
 * until the item closes, and then they become one node. Text collects in buf and is trimmed and
 * cleared at every end tag.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.TTimeResponseBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the trips-of-a-day reply: list > item > onlineId, time.
 */
public class TTimeResponseBeanSax extends DefaultHandler {
	public TTimeResponseBean bean;
	StringBuffer buf = new StringBuffer();
	private ArrayList<TTimeResponseBean.TimeNode> timeList;
	private String onlineId;
	private String time;

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
			throws SAXException {
		if (localName.equalsIgnoreCase("response")) {
			bean = new TTimeResponseBean();
		} else if (localName.equalsIgnoreCase("list")) {
			timeList = new ArrayList<TTimeResponseBean.TimeNode>();
			// The list is attached before it is filled, so the response tag must come before the
			// list tag.
			bean.setTimeList(timeList);
		} else if (localName.equalsIgnoreCase("item")) {
			// Clears the last item's values, so a field missing from this item gives null instead
			// of a stale value.
			onlineId = null;
			time = null;
		}
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if (localName.equalsIgnoreCase("errorCode")) {
			bean.setErrorCode(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("errorDesc")) {
			bean.setErrorDesc(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("onlineId")) {
			onlineId = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("time")) {
			time = buf.toString().trim();
		} else if (localName.equalsIgnoreCase("item")) {
			timeList.add(new TTimeResponseBean.TimeNode(onlineId, time));
		}
		buf.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		buf.append(ch, start, length);
	}
}
