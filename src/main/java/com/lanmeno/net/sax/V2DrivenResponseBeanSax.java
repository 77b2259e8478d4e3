/*
 * Reads a flat driving-statistics XML response into one V2DrivenResponseBean using SAX. response
 * creates the bean. characters buffers text. Each recognised end tag passes the trimmed buffer to
 * the matching setter and then empties buf. Every field lives on the single bean, so the response
 * start tag must precede any of them.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.V2DrivenResponseBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 驾驶统计数据对应的Bean
 */
public class V2DrivenResponseBeanSax extends DefaultHandler {
    // Driven 对应的bean
    public V2DrivenResponseBean bean;

    // 接收元素数据
    StringBuffer buf = new StringBuffer();

    /**
     * No state is reset here; a reused handler keeps the old bean until a response start tag
     * replaces it.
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
        // Only response triggers work on start tags; every other element is handled when it
        // closes.
        if (localName.equalsIgnoreCase("response")) {
            bean = new V2DrivenResponseBean();

        }
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {
        if (localName.equalsIgnoreCase("errorCode")) {
            // Trim removes whitespace gathered since the last end tag, e.g. a newline and spaces
            // before 0 give 0.
            bean.setErrorCode(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("msg")) {
            // msg is stored as a separate text alongside errorDesc; both can be present.
            bean.setMsg(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("complexCount")) {
            // Counts, rates and times below are kept as strings; conversion is up to the reader of
            // the bean.
            bean.setComplexCount(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("highRate")) {
            bean.setHighRate(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("maxSpeed")) {
            bean.setMaxSpeed(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("fastTurn")) {
            bean.setFastTurn(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("fastSpeed")) {
            bean.setFastSpeed(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("fastSkid")) {
            bean.setFastSkid(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("mileage")) {
            bean.setMileage(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("accOnTime")) {
            bean.setAccOnTime(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("rateOnTime")) {
            bean.setRateOnTime(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("realOil")) {
            bean.setRealOil(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("carRightOuter")) {
            // Outer and inner are separate full-name matches, since equalsIgnoreCase compares
            // whole names.
            bean.setCarRightOuter(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("carRightInner")) {
            bean.setCarRightInner(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("idlingOnTime")) {
            bean.setIdlingOnTime(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("continueCarHour")) {
            // A repeated tag overwrites the earlier value, so the last occurrence wins.
            bean.setContinueCarHour(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("coldBootCount")) {
            bean.setColdBootCount(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("hotBootCount")) {
            bean.setHotBootCount(buf.toString().trim());
        } else {
            // Other end tags only clear buf, so wrapper whitespace does not reach the next field.
            buf.setLength(0);
            return;
        }
        buf.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // Several chunks of one element's text are joined here until its end tag reads buf.
        buf.append(ch, start, length);
    }
}
