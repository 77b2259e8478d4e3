/*
 * Turns an XML count-list response into a V2CountListResponseBean through SAX. Start tags create
 * the bean, its count list and a CountItem per item tag, and each start tag also clears buf.
 * characters gathers text, and end tags store the trimmed text. errorCode, errorDesc and headImg
 * go to the bean; the rest go to the latest CountItem. Item fields therefore need an item start
 * before them, and all handled tags need response first.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.V2CountListResponseBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class V2CountListResponseBeanSax extends DefaultHandler {
    // bean
    public V2CountListResponseBean bean;
    // item
    private V2CountListResponseBean.CountItem countItem;
    private ArrayList<V2CountListResponseBean.CountItem> countList;
    // stringBuffer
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
        // A second response start tag replaces the bean and, with it, any list already built.
        if (localName.equalsIgnoreCase("response")) {
            bean = new V2CountListResponseBean();

        } else if (localName.equalsIgnoreCase("list")) {
            // Created on list start and attached at once, so items added below show up in the
            // bean.
            countList = new ArrayList<V2CountListResponseBean.CountItem>();
            bean.setCountList(countList);

        } else if (localName.equalsIgnoreCase("item")) {
            // Added before its fields arrive; later end tags fill this same object in place.
            countItem = new V2CountListResponseBean.CountItem();
            countList.add(countItem);
        }
        // Clearing here, unlike the sibling handlers, leaves only text after the last start tag,
        // e.g. an item start, then an entId start, then 12 padded with spaces gives 12.
        buf.setLength(0);
    }


    @Override
    public void endElement(String namespaceURI, String localName,
                           String qName) throws SAXException {
        if (localName.equalsIgnoreCase("errorCode")) {
            bean.setErrorCode(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("headImg")) {
            // headImg belongs to the whole response, not to an item, even if it appears inside
            // one.
            bean.setHeadImg(buf.toString().trim());

        }  else if (localName.equalsIgnoreCase("entId")) {
            // Each item field goes to the CountItem created by the latest item start tag.
            countItem.setEntId(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("entName")) {
            countItem.setEntName(buf.toString().trim());

        }   else if (localName.equalsIgnoreCase("lon")) {
            countItem.setLon(buf.toString().trim());

        }   else if (localName.equalsIgnoreCase("lat")) {
            countItem.setLat(buf.toString().trim());

        }  else if (localName.equalsIgnoreCase("linker")) {
            countItem.setLinker(buf.toString().trim());

        }   else if (localName.equalsIgnoreCase("mobileNo")) {
            countItem.setMobileNo(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("address")) {
            countItem.setAddress(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("assistTel")) {
            countItem.setAssistTel(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("star")) {
            countItem.setStar(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("img")) {
            countItem.setImg(buf.toString().trim());

        }  else if (localName.equalsIgnoreCase("distance")) {
            // distance and the fields below stay raw trimmed strings; no parsing happens here.
            countItem.setDistance(buf.toString().trim());

        }    else if (localName.equalsIgnoreCase("count")) {
            countItem.setCount(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("type")) {
            // type and state are written per item, so repeating them in one item keeps the last
            // value.
            countItem.setType(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("state")) {
            countItem.setState(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("ident")) {
            countItem.setIdent(buf.toString().trim());

        } else {
            // buf is also cleared at start tags, so this reset mostly drops text found between
            // closing tags.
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
