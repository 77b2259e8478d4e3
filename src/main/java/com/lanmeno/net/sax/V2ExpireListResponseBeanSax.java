/*
 * Builds a V2ExpireListResponseBean from SAX events. startElement creates the bean on response,
 * attaches the handler's list on specList and appends a new ExpireItem for each item. characters
 * gathers text, and endElement trims it and routes it by element name: top-level fields go to the
 * bean, while mileage and content go to the item opened last. The response element must open
 * before any other recognised element, and callers read the result from the public bean field once
 * parsing ends.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.V2ExpireListResponseBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class V2ExpireListResponseBeanSax extends DefaultHandler {
    public V2ExpireListResponseBean bean;
    /**
     * Created once with the handler rather than on specList, so items are added to this same
     * instance, which the bean holds by reference from the moment specList opens.
     */
    private ArrayList<V2ExpireListResponseBean.ExpireItem> expireList = new ArrayList();
    private V2ExpireListResponseBean.ExpireItem item;
    StringBuffer buf = new StringBuffer();

    public V2ExpireListResponseBeanSax() {
    }

    public void startDocument() throws SAXException {
    }

    public void endDocument() throws SAXException {
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.equalsIgnoreCase("response")) {
            bean = new V2ExpireListResponseBean();
        } else if (localName.equalsIgnoreCase("specList")) {
            bean.setExpireList(expireList);
        } else if (localName.equalsIgnoreCase("item")) {
            item = new V2ExpireListResponseBean.ExpireItem();
            expireList.add(item);
        }
        // Clearing on each start tag keeps text that came before an element out of that element's
        // value.
        buf.setLength(0);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.equalsIgnoreCase("errorCode")) {
            bean.setErrorCode(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("jiyouTime")) {
            bean.setJiyouTime(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("maintainMileage")) {
            bean.setMaintainMileage(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("yearCheck")) {
            bean.setYearCheck(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("delayTime")) {
           bean.setDelayTime(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("insureTime")) {
            bean.setInsureTime(buf.toString().trim());
        }else if (localName.equalsIgnoreCase("mileage")) {
            // Targets the item opened last, so mileage and content must sit inside an item that
            // has already started.
            item.setMileage(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("content")) {
            item.setContent(buf.toString().trim());
        }
        buf.setLength(0);
    }

    /**
     * One text node may arrive in several chunks, so chunks are appended and only read at the end
     * tag.
     */
    public void characters(char[] ch, int start, int length) {
        buf.append(ch, start, length);
    }
}
