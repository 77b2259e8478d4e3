/*
 * Holds two linker values and two location values as text behind plain getters and setters;
 * nothing is checked or converted, and each value stays null until its setter runs.
 */
package com.lanmeno.net.request;

public class AsssitLinkRequestBean {

	private String Linker1 ;
	private String Linker2 ;
	private String upVehLoc ;
	private String upMobileLoc ;
	
	
	
	public String getLinker1() {
		return Linker1;
	}
	
	public void setLinker1(String linker1) {
		// The field name is capitalised, so the lowercase parameter does not hide it and no this.
		// is needed.
		Linker1 = linker1;
	}
	
	public String getLinker2() {
		return Linker2;
	}
	
	public void setLinker2(String linker2) {
		Linker2 = linker2;
	}
	
	public String getUpVehLoc() {
		return upVehLoc;
	}
	
	public void setUpVehLoc(String upVehLoc) {
		this.upVehLoc = upVehLoc;
	}
	
	public String getUpMobileLoc() {
		return upMobileLoc;
	}
	
	public void setUpMobileLoc(String upMobileLoc) {
		this.upMobileLoc = upMobileLoc;
	}
	
	
	
}
