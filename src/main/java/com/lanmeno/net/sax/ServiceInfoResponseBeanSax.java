/*
 * Builds a ServiceInfoResponseBean from an XML response as the SAX parser calls back. startElement
 * creates the bean, then its service list, then one Service per item tag. characters gathers text
 * into buf. endElement copies the trimmed text into the bean or into the latest Service and then
 * empties buf. The response start tag must come before every other handled tag, since those
 * branches write through bean or the list hung off it.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.ServiceInfoResponseBean;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ServiceInfoResponseBeanSax extends DefaultHandler {
    // ServiceInfo 对应的bean
    public ServiceInfoResponseBean bean;
    // item
    private ServiceInfoResponseBean.Service service;
    // list
    private List<ServiceInfoResponseBean.Service> serviceList;


    // 接收元素数据
    StringBuffer buf = new StringBuffer();

    @Override
    public void startDocument() throws SAXException {

    }

    @Override
    public void endDocument() throws SAXException {

    }

    @Override
    public void startElement(String namespaceURI, String localName, String qName,
                             Attributes atts) throws SAXException {
        if (localName.equalsIgnoreCase("response")) {
            bean = new ServiceInfoResponseBean();

        } else if (localName.equalsIgnoreCase("itemList")) {
            serviceList = new ArrayList<ServiceInfoResponseBean.Service>();
            // The list is attached at once, so Services added later are already visible through
            // the bean.
            bean.setServiceinfoList(serviceList);

        } else if (localName.equalsIgnoreCase("item")) {

            service = new ServiceInfoResponseBean.Service();
            // Added while still empty; later date and content end tags fill this same object in
            // place.
            serviceList.add(service);

        }
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {
        if (localName.equalsIgnoreCase("errorCode")) {
            // Trim drops the whitespace left between tags, e.g. a newline and spaces before 0 give
            // the code 0.
            bean.setErrorCode(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("date")) {
            service.setDate(buf.toString().trim());

        } else if (localName.equalsIgnoreCase("content")) {
            service.setContent(buf.toString().trim());

        } else {
            // Unhandled end tags also empty buf, so their text never leaks into the next value.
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
