/*
 * Reads an XML rank reply into one RankResponseBean exposed through the public bean field. The
 * response start tag creates the bean. On each closing tag, errorCode, errorDesc and the two max
 * and two rank tags get the trimmed buffered text, and the buffer is then cleared.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.RankResponseBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RankResponseBeanSax extends DefaultHandler {

    public RankResponseBean bean;

    StringBuffer buf = new StringBuffer();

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
            bean = new RankResponseBean();
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        if (localName.equalsIgnoreCase("errorCode")) {
            bean.setErrorCode(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("max100")) {
            bean.setMax100(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("max60")) {
            bean.setMax60(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("rank100")) {
            bean.setRank100(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("rank60")) {
            bean.setRank60(buf.toString().trim());
        }
        // Clearing here means each value holds only text since the previous closing tag.
        buf.setLength(0);
    }

}
