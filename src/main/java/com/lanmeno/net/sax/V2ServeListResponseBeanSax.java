/*
 * Builds a two-level V2ServeResponseBean from SAX events: a list of ServeItem entries, each of
 * which may hold its own list of UserItem entries. The start handler creates objects and links
 * each child to the most recently opened parent. The end handler routes trimmed text by element
 * name alone, not by depth. The required nesting is response, then list, then item, then userList,
 * then user.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.V2ServeResponseBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class V2ServeListResponseBeanSax extends DefaultHandler {
    public V2ServeResponseBean bean;
    /**
     * serveList and serveItem track the outer level, while userList and userItem track the inner
     * level, and each holds the one opened last.
     */
    private ArrayList<V2ServeResponseBean.ServeItem> serveList;
    private V2ServeResponseBean.ServeItem serveItem;
    private ArrayList<V2ServeResponseBean.UserItem> userList;
    private V2ServeResponseBean.UserItem userItem;
    StringBuffer buf = new StringBuffer();

    public V2ServeListResponseBeanSax() {
    }

    public void startDocument() throws SAXException {
    }

    public void endDocument() throws SAXException {
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        if (localName.equalsIgnoreCase("response")) {
            bean = new V2ServeResponseBean();
        } else if (localName.equalsIgnoreCase("list")) {
            // Each list element starts a new list, and later items join it.
            serveList = new ArrayList();
            bean.setServeList(serveList);
        } else if (localName.equalsIgnoreCase("item")) {
            serveItem = new V2ServeResponseBean.ServeItem();
            serveList.add(serveItem);
        } else if (localName.equalsIgnoreCase("userList")) {
            // Attaches the new user list to the ServeItem opened last, so userList must follow an
            // item.
            userList = new ArrayList();
            serveItem.setUserList(userList);
        } else if (localName.equalsIgnoreCase("user")) {
            userItem = new V2ServeResponseBean.UserItem();
            // Users are added to whichever userList opened most recently.
            userList.add(userItem);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if (localName.equalsIgnoreCase("errorCode")) {
            // errorCode and errorDesc go to the bean wherever they appear in the tree.
            bean.setErrorCode(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("errorDesc")) {
            bean.setErrorDesc(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("entId")) {
            // These names go to the current ServeItem even when they appear inside a user block,
            // because the match ignores position.
            serveItem.setEntId(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("entName")) {
            serveItem.setEntName(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("mobileNo")) {
            serveItem.setMobileNo(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("distance")) {
            serveItem.setDistance(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("address")) {
            serveItem.setAddress(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("remark")) {
            serveItem.setRemark(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("userId")) {
            // The comparison ignores case, so both username and userName set the user's name.
            userItem.setUserId(buf.toString().trim());
        } else if (localName.equalsIgnoreCase("username")) {
            userItem.setUserName(buf.toString().trim());
        }
        // Start tags leave the buffer alone, so whitespace before a value is removed only by trim.
        buf.setLength(0);
    }

    public void characters(char[] ch, int start, int length) {
        buf.append(ch, start, length);
    }
}
