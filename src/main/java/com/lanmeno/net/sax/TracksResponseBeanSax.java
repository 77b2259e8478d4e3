/*
 * Reads a flat XML response into one TracksResponseBean through SAX callbacks. The response start
 * tag creates the bean. characters appends all text to buf. Each recognised end tag stores the
 * trimmed buffer through the matching setter and then resets buf. Since no lists are built, every
 * value lands directly on the bean, and the response start tag must precede all of them.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.TracksResponseBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TracksResponseBeanSax extends DefaultHandler {
    /**
     * Stays null until response opens; a document without that tag leaves it null.
     */
    public TracksResponseBean bean;

    // 接收元素数据
    StringBuffer buf = new StringBuffer();

    /**
     * Nothing is reset here, so reusing the handler keeps the previous bean until a new response
     * tag replaces it.
     */
    @Override
    public void startDocument() throws SAXException {

    }

    @Override
    public void endDocument() throws SAXException {

    }

    @Override
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes atts) throws SAXException {

        if (localName.equalsIgnoreCase("response")) {
            bean = new TracksResponseBean();

        }
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {
        if (localName.equalsIgnoreCase("errorCode")) {
            // Each field gets the text gathered since the previous end tag, trimmed, e.g. a
            // newline, tab and 3 become 3.
            bean.setErrorCode(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("driverTime")) {
            // A repeated tag of the same name overwrites the earlier value, so the last occurrence
            // wins.
            bean.setDriverTime(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("driverPercent")) {
            bean.setDriverPercent(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("state")) {
            bean.setState(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("mileage")) {
            // Values such as mileage and speeds stay strings; conversion is left to whoever reads
            // the bean.
            bean.setMileage(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("conOil")) {
            bean.setConOil(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("avgSpeed")) {
            bean.setAvgSpeed(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("highSpeed")) {
            bean.setHighSpeed(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("lowSpeed")) {
            bean.setLowSpeed(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("highAutoSpeed")) {
            bean.setHighAutoSpeed(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("water")) {
            bean.setWater(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("voltage")) {
            bean.setVoltage(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("tire")) {
            bean.setTire(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("oil")) {
            bean.setOil(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("interval")) {
            // Tag names are compared ignoring case, so Interval and INTERVAL also land here.
            bean.setInterval(buf.toString().trim());
        } else {
            // Unmatched end tags clear buf too, so only text after the last end tag reaches the
            // next recognised field.
            buf.setLength(0);
            return;
        }
        buf.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // The parser may deliver one element's text in several chunks; appending joins them before
        // endElement reads buf.
        buf.append(ch, start, length);
    }
}
