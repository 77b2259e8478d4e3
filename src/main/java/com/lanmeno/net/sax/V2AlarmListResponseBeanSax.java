/*
 * Builds a V2AlarmResponseBean from an XML alarm-record response using SAX callbacks. The response
 * start tag creates the bean together with its empty alarm list. normal and alarm start tags set a
 * section flag. Each type end tag then creates one AlarmItem, marks it by the most recent section
 * flag and appends it. errorCode and errorDesc go to the bean. Text is gathered in buf and cleared
 * after every end tag.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.V2AlarmResponseBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 报警记录列表对应的Bean
 */
public class V2AlarmListResponseBeanSax extends DefaultHandler {
    // AlarmList 对应的bean
    public V2AlarmResponseBean bean;
    // item
    private V2AlarmResponseBean.AlarmItem alarmItem;
    private ArrayList<V2AlarmResponseBean.AlarmItem> alarmList;

    /**
     * Set by the last normal or alarm start tag; it is never reset when those elements close.
     */
    private int type = -1;  // 0-normal 1-alarm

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
            bean = new V2AlarmResponseBean();
            // The list exists from the start, so a response with no type tags yields an empty list
            // rather than null.
            alarmList = new ArrayList<V2AlarmResponseBean.AlarmItem>();
            bean.setAlarmList(alarmList);

        } else if (localName.equalsIgnoreCase("normal")) {
            type = 0;
        } else if (localName.equalsIgnoreCase("alarm")) {
            type = 1;
        }
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {
        if (localName.equalsIgnoreCase("errorCode")) {
            bean.setErrorCode(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("type")) {
            alarmItem = new V2AlarmResponseBean.AlarmItem();
            // With type still -1, because no normal or alarm tag came first, setAlarm is not
            // called and the item keeps its default.
            if (type == 1) {
                alarmItem.setAlarm(true);
            } else if (type == 0) {
                alarmItem.setAlarm(false);
            }

            // One item per type element, e.g. two type tags after an alarm tag give two items both
            // marked as alarms.
            alarmItem.setType(buf.toString().trim());
            alarmList.add(alarmItem);

        }  else {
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
