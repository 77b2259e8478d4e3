/*
 * Builds a BaoyanListResponseBean from XML through SAX callbacks. A response tag creates the bean,
 * list attaches a list of ItemObject, each itemName tag adds a new ItemObject, itemList gives the
 * latest ItemObject its Item list, and each item tag adds an Item to that list. End tags copy the
 * trimmed text gathered in buf into the matching field of the object created most recently. The
 * tags must therefore arrive in that nesting order, since each step uses the object the previous
 * one created.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.BaoyanListResponseBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 车辆保养项目编号
 *
 */
public class BaoyanglistResponseBeanSax extends DefaultHandler{
	public BaoyanListResponseBean bean;
	StringBuffer buf = new StringBuffer(); 
	private ArrayList<BaoyanListResponseBean.ItemObject> itemObjectList;
	private ArrayList<BaoyanListResponseBean.Item> itemList;
	private BaoyanListResponseBean.ItemObject itemObject;
	private BaoyanListResponseBean.Item item;
	@Override
	public void startDocument() throws SAXException {
		
	}
	
	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
			throws SAXException {
		if(localName.equalsIgnoreCase("response")){
			bean = new BaoyanListResponseBean();
		}else if(localName.equalsIgnoreCase("list")){
			itemObjectList = new ArrayList<BaoyanListResponseBean.ItemObject>();
			bean.setItemObjectList(itemObjectList);
		}else if(localName.equalsIgnoreCase("itemName")){
			itemObject = new BaoyanListResponseBean.ItemObject();
			itemObjectList.add(itemObject);
		}else if(localName.equalsIgnoreCase("itemList")){
			itemList = new ArrayList<BaoyanListResponseBean.Item>();
			itemObject.setItemList(itemList);
		}
		else if(localName.equalsIgnoreCase("item")){
			item = new BaoyanListResponseBean.Item();
			itemList.add(item);
		}
		
		// buf is cleared here as well as in endElement, so only text after the latest tag is kept
		// and whitespace between tags never reaches a value.
		buf.setLength(0);
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if(localName.equalsIgnoreCase("errorCode")){
			bean.setErrorCode(buf.toString().trim());
		}else if(localName.equalsIgnoreCase("errorDesc")){
			bean.setErrorDesc(buf.toString().trim());
		}
		else if(localName.equalsIgnoreCase("name")){
			// name is written to the ItemObject opened by the last itemName tag, not to the bean.
			itemObject.setName(buf.toString().trim());
		}
		
		else if(localName.equalsIgnoreCase("project")){
			item.setProject(buf.toString().trim());
		}
		else if(localName.equalsIgnoreCase("remarkes")){
			item.setRemarkes(buf.toString().trim());
		}
		
		buf.setLength(0);
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		buf.append(ch,start,length);
	}
}
