/*
 * Builds a V2ErrorListResponseBean from an XML error-list response through SAX. Start tags create
 * the bean, its error list and one V2ErrorItem per item tag, each listed before its fields are
 * set. characters fills buf. Each end tag stores the trimmed text and clears buf. errorCode,
 * errorDesc and msg go to the bean; name, code, descs, process, status and ecuId go to the latest
 * item, so they must follow an item start tag.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.V2ErrorListResponseBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class V2ErrorListResponseBeanSax extends DefaultHandler {
    // ErrorList 对应的bean
    public V2ErrorListResponseBean bean;
    // item
    private V2ErrorListResponseBean.V2ErrorItem item;
    /**
     * Null until a list start tag; item tags before it have no list to join.
     */
    private ArrayList<V2ErrorListResponseBean.V2ErrorItem> errorList;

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

        if (localName.equalsIgnoreCase("response")) {
            bean = new V2ErrorListResponseBean();

        } else if (localName.equalsIgnoreCase("list")) {
            errorList = new ArrayList<V2ErrorListResponseBean.V2ErrorItem>();
            // Attached to the bean right away, so items added later are visible through it.
            bean.setErrorList(errorList);

        } else if (localName.equalsIgnoreCase("item")) {
            item = new V2ErrorListResponseBean.V2ErrorItem();
            // The list holds this same object, so the setters below change the stored entry.
            errorList.add(item);
        }
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {
        if (localName.equalsIgnoreCase("errorCode")) {
            bean.setErrorCode(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("msg")) {
            // msg is always written to the bean, even when it appears inside an item.
            bean.setMsg(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("name")) {
            // A name inside one item replaces any earlier name set on that same item.
            item.setName(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("code")) {
            item.setCode(buf.toString().trim());

        }  else if (localName.equalsIgnoreCase("descs")) {
            item.setDescs(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("process")) {
            // process and status stay as trimmed strings.
            item.setProcess(buf.toString().trim());

        }  else if (localName.equalsIgnoreCase("status")) {
            item.setStatus(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("ecuId")) {
            item.setEcuId(buf.toString().trim());

        } else {
            // Other end tags reset buf, so only text after the last end tag reaches the next
            // field.
            buf.setLength(0);
            return;
        }
        buf.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        buf.append(ch, start, length);
    }
}
