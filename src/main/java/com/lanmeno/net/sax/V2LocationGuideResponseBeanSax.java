/*
 * Turns a SAX event stream into a V2LocationGuideResponseBean. Opening response creates the bean,
 * opening list attaches the handler's guide list, and each item appends a fresh GuideItem that
 * later fields fill in. Text collected by characters is trimmed at each end tag and routed by
 * element name. errorCode, errorDesc, lowOil and lowTire go to the bean, and type, name and count
 * go to the current item.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.V2LocationGuideResponseBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class V2LocationGuideResponseBeanSax extends DefaultHandler {
    public V2LocationGuideResponseBean bean;
    /**
     * Built together with the handler and handed to the bean when list opens, so items appended
     * afterwards show up in the bean.
     */
    private ArrayList<V2LocationGuideResponseBean.GuideItem> guideList = new ArrayList();
    private V2LocationGuideResponseBean.GuideItem item;
    StringBuffer buf = new StringBuffer();

    public V2LocationGuideResponseBeanSax() {
    }

    public void startDocument() throws SAXException {
    }

    public void endDocument() throws SAXException {
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.equalsIgnoreCase("response")) {
            bean = new V2LocationGuideResponseBean();
        } else if (localName.equalsIgnoreCase("list")) {
            bean.setGuideList(guideList);
        } else if (localName.equalsIgnoreCase("item")) {
            item = new V2LocationGuideResponseBean.GuideItem();
            guideList.add(item);
        }
        buf.setLength(0);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.equalsIgnoreCase("errorCode")) {
            bean.setErrorCode(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("lowOil")) {
            bean.setLowOil(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("lowTire")) {
            bean.setLowTire(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("type")) {
            // type, name and count go to the GuideItem opened most recently, so each new item
            // redirects these fields.
            item.setType(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("name")) {
            item.setName(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("count")) {
            item.setCount(buf.toString().trim());
        }
        // Reset after every end tag, recognised or not. For example, "<count> 3 </count>" buffers
        // " 3 " and stores "3".
        buf.setLength(0);
    }

    public void characters(char[] ch, int start, int length) {
        buf.append(ch, start, length);
    }
}
