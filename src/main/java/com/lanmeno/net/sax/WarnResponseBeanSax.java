/*
 * Builds a WarnResponseBean from SAX events. The bean holds error fields, maintenance and
 * inspection dates, a list of ECU strings and a list of specialWarn entries. The start handler
 * creates the bean and each list, linking the lists as they open. The end handler appends ecu text
 * to the string list, writes the maintenance fields to the bean, and fills the latest warnItem
 * with warnDate and warnContent.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.WarnResponseBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class WarnResponseBeanSax extends DefaultHandler {
    public WarnResponseBean bean;
    /**
     * Holds plain strings, one per ecu element, in document order.
     */
    private ArrayList<String> ecuList;
    private ArrayList<WarnResponseBean.specialWarn> specialList;
    private WarnResponseBean.specialWarn warn;
    StringBuffer buf = new StringBuffer();

    public WarnResponseBeanSax() {
    }

    public void startDocument() throws SAXException {
    }

    public void endDocument() throws SAXException {
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.equalsIgnoreCase("response")) {
            bean = new WarnResponseBean();
        } else if (localName.equals("ecuList")) {
            ecuList = new ArrayList<String>();
            bean.setEcuList(ecuList);
        } else if (localName.equals("specialWarnList")) {
            // A new list is created for each specialWarnList, and warnItems join the one opened
            // last.
            specialList = new ArrayList<WarnResponseBean.specialWarn>();
            bean.setSpecialWarnList(specialList);
        } else if (localName.equals("warnItem")) {
            warn = new WarnResponseBean.specialWarn();
            specialList.add(warn);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.equalsIgnoreCase("errorCode")) {
            bean.setErrorCode(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("ecu")) {
            // Adds the trimmed text as a new entry rather than setting a field. For example, two
            // ecu elements give a two-element list.
            ecuList.add(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("jiyouTime")) {
            // Maintenance and inspection fields go directly to the bean.
            bean.setJiyouTime(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("maintainMileage")) {
            bean.setMaintainMileage(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("maintainTime")) {
            bean.setMaintainTime(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("maintainContent")) {
            bean.setMaintainContent(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("yearCheck")) {
            bean.setYearCheck(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("insureTime")) {
            bean.setInsureTime(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("warnDate")) {
            // warnDate and warnContent fill the warn entry opened most recently.
            warn.setWarnDate(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("warnContent")) {
            warn.setWarnContent(buf.toString().trim());
        }
        // The only reset, since start tags keep the buffer, and trim removes whitespace gathered
        // between tags.
        buf.setLength(0);
    }

    public void characters(char[] ch, int start, int length) {
        buf.append(ch, start, length);
    }
}
