/*
 * Pairs a function name with two ints, an ID and an image value, all set at once by the
 * constructor; setters can change each one later.
 */
package com.lanmeno.bean;

public class FunctionBean {
	private String functionName;
	private int functionID;
	private int functionImage;
	public String getFunctionName() {
		return functionName;
	}
	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}
	public int getFunctionID() {
		return functionID;
	}
	public void setFunctionID(int functionID) {
		this.functionID = functionID;
	}
	public int getFunctionImage() {
		return functionImage;
	}
	public void setFunctionImage(int functionImage) {
		this.functionImage = functionImage;
	}
	/**
	 * With this constructor declared and no no-argument one, every instance must be built with all
	 * three values.
	 */
	public FunctionBean(String functionName, int functionID, int functionImage) {
		super();
		this.functionName = functionName;
		this.functionID = functionID;
		this.functionImage = functionImage;
	}
	
}
