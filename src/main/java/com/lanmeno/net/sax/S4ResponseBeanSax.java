/*
 * Parses an XML reply listing S4 info entries into an S4ResponseBean. Start tags build the shape:
 * response creates the bean, infoList attaches a new list, and each info tag appends an S4Info.
 * Closing tags send trimmed text to the bean's error fields or to the latest S4Info. The shared
 * text buffer is emptied after each closing tag.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.S4ResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class S4ResponseBeanSax extends DefaultHandler {

    public S4ResponseBean bean;

    StringBuffer buf = new StringBuffer();

    /**
     * 保存子项的list
     */
    private List<S4ResponseBean.S4Info> s4InfoList;
    /**
     * 保存单个的项的对象
     */
    private S4ResponseBean.S4Info s4Info;

    @Override
    public void characters(char[] ch, int start, int length) {
        buf.append(ch, start, length);
    }

    @Override
    public void startDocument() throws SAXException {

    }

    @Override
    public void endDocument() throws SAXException {

    }

    // 开始解析标签
    @Override
    public void startElement(String uri, String localName, String qName,
                             Attributes attributes) throws SAXException {
        if (localName.equalsIgnoreCase("response")) {
            bean = new S4ResponseBean();
        } else if (localName.equalsIgnoreCase("infoList")) {
            // Needs the bean from an earlier response tag; the bean holds this same list object,
            // so later additions appear in it.
            s4InfoList = new ArrayList<S4ResponseBean.S4Info>();
            bean.setS4infoList(s4InfoList);
        } else if (localName.equalsIgnoreCase("info")) {
            // Appended when it opens, so entries keep document order and the seqNo, pubDate, type
            // and content tags that follow fill this one.
            s4Info = new S4ResponseBean.S4Info();
            s4InfoList.add(s4Info);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        if (localName.equalsIgnoreCase("errorCode")) {
            bean.setErrorCode(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("seqNo")) {
            s4Info.setSeqNo(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("pubDate")) {
            s4Info.setPubDate(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("type")) {
            s4Info.setType(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("content")) {
            s4Info.setContent(buf.toString().trim());
        }
        buf.setLength(0);
    }

}
