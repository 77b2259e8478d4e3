/*
 * Builds a QueryResponseBean from an XML reply whose opinion entries become a list of OptionBean
 * objects. Start tags build the structure: response creates the bean, opinionList attaches a fresh
 * list, and each opinion appends a new entry. Closing tags copy trimmed text either to the bean
 * (error fields) or to the entry added last. The buffer is shared and emptied after every closing
 * tag.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.QueryResponseBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class QueryResponseBeanSax extends DefaultHandler {

    public QueryResponseBean bean;

    StringBuffer buf = new StringBuffer();

    // 保存子项的list
    private ArrayList<QueryResponseBean.OptionBean> opinionList;
    // 保存单个的项的对象
    private QueryResponseBean.OptionBean optionBean;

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
            bean = new QueryResponseBean();
        } else if (localName.equalsIgnoreCase("opinionList")) {
            // Requires the response tag to have opened first, since the list is attached to the
            // bean at once; a second opinionList tag replaces the earlier list.
            opinionList = new ArrayList<QueryResponseBean.OptionBean>();
            bean.setOptionList(opinionList);
        } else if (localName.equalsIgnoreCase("opinion")) {
            // The entry is added before its fields close, so list order follows document order,
            // for example three opinion tags give indexes 0, 1 and 2.
            optionBean = new QueryResponseBean.OptionBean();
            opinionList.add(optionBean);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        if (localName.equalsIgnoreCase("errorCode")) {
            bean.setErrorCode(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("opinionId")) {
            optionBean.setOpinionId(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("content")) {
            optionBean.setContent(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("reply")) {
            optionBean.setReply(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("time")) {
            optionBean.setTime(buf.toString().trim());
        }
        buf.setLength(0);
    }

}
