/*
 * Turns an XML fault-reading reply into a ReadFaultResponseBean holding a list of Item entries.
 * Opening response creates both the bean and its item list. Each item tag appends a new Item, and
 * name and descs tags fill the last one added. Error tags fill the bean itself, and every closing
 * tag clears the shared text buffer.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.ReadFaultResponseBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ReadFaultResponseBeanSax extends DefaultHandler {

    public ReadFaultResponseBean bean;

    StringBuffer buf = new StringBuffer();

    // 保存子项的list
    private ArrayList<ReadFaultResponseBean.Item> itemList;

    // 保存单个的项的对象
    private ReadFaultResponseBean.Item item;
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
            bean = new ReadFaultResponseBean();
            // The list is created together with the bean, so a reply with no item tags still
            // yields an empty list rather than none.
            itemList = new ArrayList<ReadFaultResponseBean.Item>();
            bean.setItemList(itemList);
        } else if (localName.equalsIgnoreCase("item")) {
            // Appended on open, so items keep document order and a later name or descs lands in
            // this entry.
            item = new ReadFaultResponseBean.Item();
            itemList.add(item);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        if (localName.equalsIgnoreCase("errorCode")) {
            bean.setErrorCode(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("name")) {
            item.setName(buf.toString().trim());
        }else if (localName.equalsIgnoreCase("descs")) {
            item.setDescs(buf.toString().trim());
        }
        buf.setLength(0);
    }

}
