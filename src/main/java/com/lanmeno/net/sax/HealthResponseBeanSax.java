/*
 * Builds a HealthResponseBean from XML with SAX. The errorCode, errorDesc, checkTime and online
 * tags set fields on the bean. An ecuList start tag attaches a new list, and each ecu start tag
 * opens a HealthBean. Its child tags name, status, key, hexCode and ecuId fill that HealthBean,
 * and the ecu end tag appends it to the list, so an entry joins only once its closing tag is seen.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.HealthResponseBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 车辆体检报告实体类映射
 *
 */
public class HealthResponseBeanSax  extends DefaultHandler{
	public HealthResponseBean bean;
	StringBuffer buf = new StringBuffer(); 
	private HealthResponseBean.HealthBean healthBean;
	private ArrayList<HealthResponseBean.HealthBean> beanList;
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
			bean = new HealthResponseBean();
		}else if(localName.equals("ecuList")){
			beanList = new ArrayList<HealthResponseBean.HealthBean>();
			bean.setBeanList(beanList);
		}else if(localName.equalsIgnoreCase("ecu")){
			healthBean = new HealthResponseBean.HealthBean();
		}
		
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if(localName.equalsIgnoreCase("errorCode")){
			bean.setErrorCode(buf.toString().trim());
		}else if(localName.equalsIgnoreCase("errorDesc")){
			bean.setErrorDesc(buf.toString().trim());
		}else if(localName.equalsIgnoreCase("checkTime")){
			bean.setCheckTime(buf.toString().trim());
		}else if(localName.equalsIgnoreCase("online")){
			bean.setOnline(buf.toString().trim());
		}else if(localName.equalsIgnoreCase("ecu")){
			// Appends the finished HealthBean; the next ecu start tag replaces healthBean with a
			// new object, so each list entry is distinct.
			beanList.add(healthBean);
		}else if(localName.equalsIgnoreCase("name")){
			healthBean.setName(buf.toString().trim());
		}else if(localName.equalsIgnoreCase("status")){
			healthBean.setStatus(buf.toString().trim());
		}else if(localName.equalsIgnoreCase("key")){
			healthBean.setKey(buf.toString().trim());
		}else if(localName.equalsIgnoreCase("hexCode")){
			healthBean.setHexCode(buf.toString().trim());
		}else if(localName.equalsIgnoreCase("ecuId")){
			healthBean.setEcuId(buf.toString().trim());
		}
		
		buf.setLength(0);
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		buf.append(ch,start,length);
	}
}
