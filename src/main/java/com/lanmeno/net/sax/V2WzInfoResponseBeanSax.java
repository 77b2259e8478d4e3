/*
 * Builds a V2WzInfoResponseBean, which holds count totals and a list of wz entries, from SAX
 * events. Opening response creates the bean, opening wzList hands it the handler's list, and each
 * item appends a new wz. At end tags, the trimmed text from characters goes to the bean for the
 * counts and error fields, and to the latest wz for time, money, address, event, city and degree.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.V2WzInfoResponseBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class V2WzInfoResponseBeanSax extends DefaultHandler {

    public V2WzInfoResponseBean bean;
    /**
     * Created once with the handler and set on the bean by reference.
     */
    private ArrayList<V2WzInfoResponseBean.wz> wzList = new ArrayList();
    /**
     * The wz most recently added by item, which receives the per-entry fields.
     */
    private V2WzInfoResponseBean.wz _wz;
    StringBuffer buf = new StringBuffer();

    public V2WzInfoResponseBeanSax() {
    }

    public void startDocument() throws SAXException {
    }

    public void endDocument() throws SAXException {
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.equalsIgnoreCase("response")) {
            bean = new V2WzInfoResponseBean();
        } else if (localName.equalsIgnoreCase("wzList")) {
            // Attached at the start tag, so entries added later are already visible through the
            // bean.
            bean.setWzList(wzList);
        } else if (localName.equalsIgnoreCase("item")) {
            _wz = new V2WzInfoResponseBean.wz();
            wzList.add(_wz);
        }
        // Cleared so that no earlier text leaks into this element's value.
        buf.setLength(0);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.equalsIgnoreCase("errorCode")) {
            bean.setErrorCode(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("wzCount")) {
            bean.setWzCount(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("moneyCount")) {
            bean.setMoneyCount(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("degreeCount")) {
            bean.setDegreeCount(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("wzList")) {
            // Hands the same list instance to the bean again, so the bean's list reference does
            // not change.
            bean.setWzList(wzList);
        } else if (localName.equalsIgnoreCase("time")) {
            // These fields go to the current wz, so they must appear inside an item.
            _wz.setTime(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("money")) {
            _wz.setMoney(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("address")) {
            _wz.setAddress(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("event")) {
            _wz.setEvent(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("city")) {
            _wz.setCity(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("degree")) {
            _wz.setDegree(buf.toString().trim());
        }
        // Reset after every end tag. For example, "<money> 200 </money>" stores "200".
        buf.setLength(0);
    }

    public void characters(char[] ch, int start, int length) {
        buf.append(ch, start, length);
    }
}
