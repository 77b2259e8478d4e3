/*
 * Builds a TrackInfoResponseBean from SAX events. The response tag creates the bean, and the list
 * tag gives it an empty point list. Each item gets a new TrackPoint whose lat, lon and time are
 * set as their tags close. The point joins the list, in document order, when the item closes.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.TrackInfoResponseBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the track?method=trackInfo reply, one track's points in order: list > item > lat, lon,
 * time.
 */
public class TrackInfoResponseBeanSax extends DefaultHandler {
	public TrackInfoResponseBean bean;
	StringBuffer buf = new StringBuffer();
	private TrackInfoResponseBean.TrackPoint point;

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
			throws SAXException {
		if (localName.equalsIgnoreCase("response")) {
			bean = new TrackInfoResponseBean();
		} else if (localName.equalsIgnoreCase("list")) {
			bean.setPointList(new ArrayList<TrackInfoResponseBean.TrackPoint>());
		} else if (localName.equalsIgnoreCase("item")) {
			point = new TrackInfoResponseBean.TrackPoint();
		}
		// The buffer is cleared at start tags as well as end tags, so each leaf's text holds only
		// its own characters and no whitespace left over since the last end tag.
		buf.setLength(0);
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if (localName.equalsIgnoreCase("errorCode")) {
			bean.setErrorCode(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("errorDesc")) {
			bean.setErrorDesc(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("lat")) {
			point.setLat(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("lon")) {
			point.setLon(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("time")) {
			point.setTime(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("item")) {
			// The list tag must have come before any item.
			bean.getPointList().add(point);
		}
		buf.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		buf.append(ch, start, length);
	}
}
