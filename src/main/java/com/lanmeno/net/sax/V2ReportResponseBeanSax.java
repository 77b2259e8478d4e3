/*
 * Builds a V2ReportResponseBean from SAX callbacks. The start handler creates the bean on
 * response, attaches the prepared list on list, and appends a new ReportItem for each item. The
 * end handler trims the text collected by characters: it stores errorCode, errorDesc and type on
 * the bean, and day and value on the current item.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.V2ReportResponseBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class V2ReportResponseBeanSax extends DefaultHandler {
    public V2ReportResponseBean bean;
    /**
     * Allocated with the handler and shared by reference with the bean once list opens.
     */
    private ArrayList<V2ReportResponseBean.ReportItem> reportList = new ArrayList();
    private V2ReportResponseBean.ReportItem reportItem;
    StringBuffer buf = new StringBuffer();

    public V2ReportResponseBeanSax() {
    }

    public void startDocument() throws SAXException {
    }

    public void endDocument() throws SAXException {
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.equalsIgnoreCase("response")) {
            bean = new V2ReportResponseBean();
        } else if (localName.equalsIgnoreCase("list")) {
            bean.setList(reportList);
        } else if (localName.equalsIgnoreCase("item")) {
            reportItem = new V2ReportResponseBean.ReportItem();
            reportList.add(reportItem);
        }
        // Starting every element with an empty buffer keeps earlier text out of the value.
        buf.setLength(0);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.equalsIgnoreCase("errorCode")) {
            bean.setErrorCode(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("type")) {
            // type belongs to the whole response, not to an item.
            bean.setType(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("day")) {
            // The day element's text becomes the item's name. For example, "<day> 12 </day>" calls
            // setName("12").
            reportItem.setName(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("value")) {
            reportItem.setValue(buf.toString().trim());
        }
        // Cleared after each end tag so that values never run together.
        buf.setLength(0);
    }

    public void characters(char[] ch, int start, int length) {
        buf.append(ch, start, length);
    }
}
