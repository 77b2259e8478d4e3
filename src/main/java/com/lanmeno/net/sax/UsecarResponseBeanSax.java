/*
 * Parses an XML vehicle-use record list into a UsecarResponseBean with SAX. The response start tag
 * creates the bean. useList creates and attaches the list. Each userItem start adds a new UseItem.
 * End tags store the trimmed buf text either on the bean, for errorCode and errorDesc, or on the
 * latest UseItem, for date, addOil, price, totalCost and memo. buf is emptied after every end tag.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.UsecarResponseBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class UsecarResponseBeanSax extends DefaultHandler {
    // Usecar 对应的bean
    public UsecarResponseBean bean;
    // item
    private UsecarResponseBean.UseItem item;
    private ArrayList<UsecarResponseBean.UseItem> beanList;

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
            // Created first; the later branches write through it.
            bean = new UsecarResponseBean();

        } else if (localName.equals("useList")) {
            beanList = new ArrayList<UsecarResponseBean.UseItem>();
            // Matched only by the exact spelling useList, since this test uses equals rather than
            // equalsIgnoreCase.
            bean.setBeanList(beanList);

        } else if (localName.equalsIgnoreCase("userItem")) {
            // The item tag is userItem, not useItem; the new UseItem is listed at once and filled
            // as its child tags close.
            item = new UsecarResponseBean.UseItem();
            beanList.add(item);
        }
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {
        if (localName.equalsIgnoreCase("errorCode")) {
            bean.setErrorCode(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("date")) {
            // Applies to the most recent userItem, so date and the fields below must sit inside
            // one.
            item.setDate(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("addOil")) {
            item.setAddOil(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("price")) {
            item.setPrice(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("totalCost")) {
            item.setTotalCost(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("memo")) {
            // An empty memo element yields an empty string, since buf was cleared at the prior end
            // tag.
            item.setMemo(buf.toString().trim());

        } else {
            // Other end tags reset buf, dropping whitespace that would otherwise prefix the next
            // value.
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
