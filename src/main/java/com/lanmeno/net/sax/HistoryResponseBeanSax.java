/*
 * Parses a history XML reply into a HistoryResponseBean via SAX. Each of four list tags creates a
 * list, attaches it to the bean and sets type, which picks the list that following records join: 0
 * is curMaintainList, 1 is maintainList, 2 is curRepairList and 3 is repairList. A maintain or
 * repair tag creates a record, adds it to the list chosen by type and sets isMaintainBean. That
 * flag then routes the time and content end tags to the right record.
 */
package com.lanmeno.net.sax;

import com.lanmeno.net.response.HistoryResponseBean;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 车辆历史报告返回sax解析
 *
 */
public class HistoryResponseBeanSax extends DefaultHandler{
	public HistoryResponseBean bean;
	StringBuffer buf = new StringBuffer(); 
	/**
	 * maintainbean and repairbean hold the record whose child tags are being read.
	 */
	private HistoryResponseBean.maintainBean maintainbean;
	private HistoryResponseBean.repairBean repairbean;
	private ArrayList<HistoryResponseBean.maintainBean> curMaintain;
	private ArrayList<HistoryResponseBean.repairBean> curRepair;
	private ArrayList<HistoryResponseBean.repairBean> repair;
	private ArrayList<HistoryResponseBean.maintainBean> maintain;
	/**
	 * Set only by the list start tags and never reset. A maintain tag while type is 2 or 3, or a
	 * repair tag while type is 0 or 1, creates a record that joins no list.
	 */
	private int type;
	private boolean isMaintainBean;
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
			bean = new HistoryResponseBean();
		}else if(localName.equals("maintain")){
			maintainbean = new HistoryResponseBean.maintainBean();
			// Example: inside maintainList type is 1, so each maintain record lands in maintain,
			// and its time text goes to that record because isMaintainBean is true.
			if(type ==0)
				curMaintain.add(maintainbean);
			else if(type ==1)
				maintain.add(maintainbean);
			isMaintainBean = true;
		}else if(localName.equals("repair")){
			repairbean = new HistoryResponseBean.repairBean();
			if(type ==2)
				curRepair.add(repairbean);
			else if(type ==3)
				repair.add(repairbean);
			isMaintainBean = false;
		}else if(localName.equals("curMaintainList")){
			 curMaintain = new ArrayList<HistoryResponseBean.maintainBean>();
			 bean.setCurMaintain(curMaintain);
			 type = 0;
		}
		
		else if(localName.equals("maintainList")){
			maintain = new ArrayList<HistoryResponseBean.maintainBean>();
			bean.setMaintain(maintain);
			type = 1;
		}else if(localName.equals("curRepairList")){
			curRepair = new ArrayList<HistoryResponseBean.repairBean>();
			bean.setCurRepair(curRepair);
			type = 2;
		}else if(localName.equals("repairList")){
			repair = new ArrayList<HistoryResponseBean.repairBean>();
			bean.setRepair(repair);
			type = 3;
		}
		
		
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		if(localName.equalsIgnoreCase("errorCode")){
			bean.setErrorCode(buf.toString().trim());
		}else if(localName.equalsIgnoreCase("errorDesc")){
			bean.setErrorDesc(buf.toString().trim());
		}else if(localName.equalsIgnoreCase("time")){
			// Both record kinds use the same time and content tag names, so the flag set by the
			// latest maintain or repair start tag decides which record receives the text.
			if(isMaintainBean)
				maintainbean.setTime(buf.toString().trim());
			else
				repairbean.setTime(buf.toString().trim());
		}else if(localName.equalsIgnoreCase("content")){
			if(isMaintainBean)
				maintainbean.setContent(buf.toString().trim());
			else
				repairbean.setContent(buf.toString().trim());
		}
		
		
		buf.setLength(0);
	}
	@Override
	public void characters(char[] ch, int start, int length) {
		buf.append(ch,start,length);
	}
	
}
