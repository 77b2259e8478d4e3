/*
 * Fills one flat V2MainInfoBean from SAX events, with no lists or nested items. The start handler
 * only creates the bean when response opens. Every other recognised element is handled at its end
 * tag, which copies the trimmed text collected by characters into the matching setter and then
 * empties the buffer. Because of this, response has to open before any value element closes.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.V2MainInfoBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class V2MainInfoBeanSax extends DefaultHandler {

    public V2MainInfoBean bean;
    StringBuffer buf = new StringBuffer();

    public V2MainInfoBeanSax() {
    }

    public void startDocument() throws SAXException {
    }

    public void endDocument() throws SAXException {
    }

    /**
     * The buffer is not cleared here, so whitespace between the previous end tag and this
     * element's text stays in it until trim removes it in endElement.
     */
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        // Names are read from localName, which SAX parsers fill only when namespace-aware, and the
        // test ignores case, so RESPONSE also matches.
        if (localName.equalsIgnoreCase("response")) {
            bean = new V2MainInfoBean();
        }
    }

    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // Every branch writes to the bean created on response, so a value closing before response
        // opens would find no bean.
        if (localName.equalsIgnoreCase("errorCode")) {
            bean.setErrorCode(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("oneCount")) {
            bean.setOneCount(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("twoCount")) {
            bean.setTwoCount(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("threeCount")) {
            bean.setThreeCount(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("complexCount")) {
            bean.setComplexCount(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("oil")) {
            bean.setOil(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("maintainCount")) {
            bean.setMaintainCount(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("todo")) {
            bean.setTodo(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("lowOil")) {
            bean.setLowOil(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("lowTire")) {
            bean.setLowTire(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("issueCount")) {
            bean.setIssueCount(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("alarmCount")) {
            bean.setAlarmCount(buf.toString().trim());
        }
        // The only reset point. For example, text chunks "1" and "2 " give "12 ", stored as "12".
        buf.setLength(0);
    }

    /**
     * Appends because a single text node may be delivered over several calls.
     */
    public void characters(char[] ch, int start, int length) {
        buf.append(ch, start, length);
    }

}
