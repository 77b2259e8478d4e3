/*
 * Parses an XML reply into one ExperiResponseBean using SAX. The response start tag creates the
 * bean, and each end tag listed below stores the trimmed text gathered since the previous end tag
 * into the field of the same name. Tags not listed are read and then discarded, because buf is
 * cleared after every end tag.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.ExperiResponseBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 体验数据返回xml解析
 *
 */
public class ExperiResponseBeanSax extends DefaultHandler{
	public ExperiResponseBean bean;
	StringBuffer buf = new StringBuffer(); 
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
			bean = new ExperiResponseBean();
		}
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		// Matching uses equalsIgnoreCase on the whole tag name, so acceler100Rank never falls into
		// the acceler100 branch, and letter case in the XML does not matter.
		if(localName.equalsIgnoreCase("errorCode")){
			bean.setErrorCode(buf.toString().trim());
		}else if(localName.equalsIgnoreCase("errorDesc")){
			bean.setErrorDesc(buf.toString().trim());
		}  else if(localName.equalsIgnoreCase("acceler100")){
			bean.setAcceler100(buf.toString().trim());
		}  else if(localName.equalsIgnoreCase("acceler100Rank")){
			bean.setAcceler100Rank(buf.toString().trim());
		}
		else if(localName.equalsIgnoreCase("acceler60")){
			bean.setAcceler60(buf.toString().trim());
		}else if(localName.equalsIgnoreCase("acceler60Rank")){
			bean.setAcceler60Rank(buf.toString().trim());
		}
		
		
		buf.setLength(0);
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		buf.append(ch,start,length);
	}
}
