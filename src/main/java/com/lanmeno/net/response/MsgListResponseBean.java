/*
 * Adds a list of Strings, named htmlList, to BaseResponseBean's values; the getter returns the
 * stored list itself, which is null until set.
 */
package com.lanmeno.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class MsgListResponseBean extends BaseResponseBean implements Serializable{

	private ArrayList<String> htmlList ;

	public ArrayList<String> getHtmlList() {
		return htmlList;
	}

	public void setHtmlList(ArrayList<String> htmlList) {
		this.htmlList = htmlList;
	}
	
	
	
	
}
