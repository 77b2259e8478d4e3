/*
 * Fills a UseInfoResponseBean from a flat XML response as a SAX handler. response creates the
 * bean. Text collects in buf through characters. Each known end tag hands the trimmed text to a
 * setter and clears buf. Every field belongs to the single bean, so the response start tag must
 * appear before any of them.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.UseInfoResponseBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class UseInfoResponseBeanSax extends DefaultHandler {
    // UseInfo 对应的bean
    public UseInfoResponseBean bean;

    // 接收元素数据
    StringBuffer buf = new StringBuffer();

    @Override
    public void startDocument() throws SAXException {

    }

    @Override
    public void endDocument() throws SAXException {

    }

    @Override
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes atts) throws SAXException {

        // A new bean per response start tag; a second response in one stream discards the first
        // bean's values.
        if (localName.equalsIgnoreCase("response")) {
            bean = new UseInfoResponseBean();

        }
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {
        if (localName.equalsIgnoreCase("errorCode")) {
            // An empty errorCode element stores an empty string, because buf was cleared at the
            // previous end tag.
            bean.setErrorCode(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("mileage")) {
            bean.setMileage(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("allMileage")) {
            bean.setAllMileage(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("maxSpeed")) {
            bean.setMaxSpeed(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("lastMonth")) {
            bean.setLastMonth(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("staticsDate")) {
            bean.setStaticsDate(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("proportionValue")) {
            // equalsIgnoreCase compares whole names, so proportionValue and proportion stay
            // separate fields whichever test runs first.
            bean.setProportionValue(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("proportion")) {
            bean.setProportion(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("autoValue")) {
            // autoValue and auto are likewise distinct full-name matches.
            bean.setAutoValue(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("auto")) {
            bean.setAuto(buf.toString().trim());
        } else {
            // Unknown end tags only reset buf, keeping stray whitespace out of the next value.
            buf.setLength(0);
            return;
        }
        buf.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // Text chunks from one element are joined here until its end tag reads them.
        buf.append(ch, start, length);
    }
}
