/*
 * Turns an XML shop-list response into a ShopListResponseBean during a SAX parse. Start tags
 * create the bean, its item list and one Item per item tag, each added to the list before its
 * fields arrive. characters fills buf, and each end tag stores the trimmed text through a setter
 * and then clears buf. errorCode and errorDesc go to the bean. id, name, city, lon and lat go to
 * the most recently started Item, so those tags must follow an item start.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.ShopListResponseBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ShopResponseBeanSax extends DefaultHandler {
    // ShopList 对应的bean
    public ShopListResponseBean bean;
    // item
    private ShopListResponseBean.Item item;
    private ArrayList<ShopListResponseBean.Item> itemList;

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
            bean = new ShopListResponseBean();

        } else if (localName.equals("itemList")) {
            // Reached only when the tag is spelled exactly itemList, because this test uses equals
            // while the others ignore case.
            itemList = new ArrayList<ShopListResponseBean.Item>();
            bean.setItemList(itemList);

        } else if (localName.equalsIgnoreCase("item")) {
            item = new ShopListResponseBean.Item();
            // The new Item is already in the list, so setters below change the stored entry.
            itemList.add(item);
        }
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {
        if (localName.equalsIgnoreCase("errorCode")) {
            bean.setErrorCode(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("id")) {
            // A repeated id inside one item overwrites the earlier value.
            item.setId(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("name")) {
            item.setName(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("city")) {
            item.setCity(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("lon")) {
            // lon and lat are kept as the trimmed text; no number parsing happens here.
            item.setLon(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("lat")) {
            item.setLat(buf.toString().trim());

        } else {
            // Clearing buf for every other end tag keeps wrapper text, such as the item element's
            // own whitespace, out of later fields.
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
