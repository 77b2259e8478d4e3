/*
 * SAX handler that fills a CarLocationResponseBean from the location reply. The bean is created
 * when response opens, text gathers in buf, and each closing errorCode, errorDesc, lat, lon,
 * gpsTime or speed tag stores the trimmed text in that field.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.CarLocationResponseBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses the vehInfo?method=locInfo reply, where the car is: lat, lon, gpsTime, speed.
 */
public class CarLocationResponseBeanSax extends DefaultHandler {
	public CarLocationResponseBean bean;
	StringBuffer buf = new StringBuffer();

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
			throws SAXException {
		// The bean exists only from here on; tags are matched by name at any depth, so a later
		// element also named lat or lon would overwrite the value.
		if (localName.equalsIgnoreCase("response")) {
			bean = new CarLocationResponseBean();
		}
		// Cleared as each tag opens as well as when it closes, so a field gets only the text after
		// its own opening tag, not whitespace or text before it.
		buf.setLength(0);
	}

	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if (localName.equalsIgnoreCase("errorCode")) {
			bean.setErrorCode(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("errorDesc")) {
			bean.setErrorDesc(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("lat")) {
			bean.setLat(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("lon")) {
			bean.setLon(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("gpsTime")) {
			bean.setGpsTime(buf.toString().trim());
		} else if (localName.equalsIgnoreCase("speed")) {
			bean.setSpeed(buf.toString().trim());
		}
		buf.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// Appended because one element's text may arrive in several calls.
		buf.append(ch, start, length);
	}
}
