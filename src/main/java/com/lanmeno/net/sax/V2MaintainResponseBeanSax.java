/*
 * Parses a SAX stream into a V2MaintainResponseBean made of error fields plus a list of
 * MaintainItem entries. Opening response creates the bean, opening list creates a new list and
 * attaches it, and each item is appended to that list. At end tags, errorCode and errorDesc go to
 * the bean and key and name go to the latest item.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.V2MaintainResponseBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class V2MaintainResponseBeanSax extends DefaultHandler {
    public V2MaintainResponseBean bean;
    /**
     * Only created when list opens, so item elements must come inside a list.
     */
    private ArrayList<V2MaintainResponseBean.MaintainItem> maintainList;
    private V2MaintainResponseBean.MaintainItem item;
    StringBuffer buf = new StringBuffer();

    public V2MaintainResponseBeanSax() {
    }

    public void startDocument() throws SAXException {
    }

    public void endDocument() throws SAXException {
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.equalsIgnoreCase("response")) {
            bean = new V2MaintainResponseBean();
        } else if (localName.equalsIgnoreCase("list")) {
            // A new list for each list element. Items join whichever list opened last, and the
            // bean keeps that latest list.
            maintainList = new ArrayList();
            bean.setMaintainList(maintainList);
        } else if (localName.equalsIgnoreCase("item")) {
            item = new V2MaintainResponseBean.MaintainItem();
            maintainList.add(item);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.equalsIgnoreCase("errorCode")) {
            bean.setErrorCode(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("key")) {
            // key and name fill the item opened most recently.
            item.setKey(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("name")) {
            item.setName(buf.toString().trim());
        }
        // Start tags never clear the buffer, so whitespace gathered before a value's text is
        // dropped only by trim.
        buf.setLength(0);
    }

    public void characters(char[] ch, int start, int length) {
        buf.append(ch, start, length);
    }
}
