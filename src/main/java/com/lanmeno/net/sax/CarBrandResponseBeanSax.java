/*
 * Turns a car-brand XML response into a CarBrandResponseBean via SAX. A response tag creates the
 * bean, list attaches an empty brand list, and each item tag appends a new CarBrandItem. The
 * brandId and name end tags fill the item appended most recently, while errorCode and errorDesc go
 * to the bean itself.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.CarBrandResponseBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class CarBrandResponseBeanSax extends DefaultHandler{
	public CarBrandResponseBean bean;
	StringBuffer buf = new StringBuffer(); 
	private ArrayList<CarBrandResponseBean.CarBrandItem> carBrandList;
	private CarBrandResponseBean.CarBrandItem item;
	@Override
	public void startDocument() throws SAXException {
		
	}

	@Override
	public void endDocument() throws SAXException {
	}

	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
			throws SAXException {
		// Unlike endElement, this method does not clear buf, so text between tags collects until
		// the next end tag; the trim on each read removes that whitespace.
		if(localName.equalsIgnoreCase("response")){
			bean = new CarBrandResponseBean();
		}else if(localName.equalsIgnoreCase("list")){
			 carBrandList = new ArrayList<CarBrandResponseBean.CarBrandItem>();
			bean.setCarBrandList(carBrandList);
		}else if(localName.equalsIgnoreCase("item")){
			item = new CarBrandResponseBean.CarBrandItem();
			carBrandList.add(item);
		}
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if(localName.equalsIgnoreCase("errorCode")){
			bean.setErrorCode(buf.toString().trim());
		}else if(localName.equalsIgnoreCase("errorDesc")){
			bean.setErrorDesc(buf.toString().trim());
		}else if(localName.equalsIgnoreCase("brandId")){
			item.setBrandId(buf.toString().trim());
		}
		else if(localName.equalsIgnoreCase("name")){
			item.setName(buf.toString().trim());
		}
		buf.setLength(0);
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		buf.append(ch,start,length);
	}
}
