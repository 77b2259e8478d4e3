/*
 * Maps response state codes to prompt text from a table filled once at class load; codes not in
 * the table give null.
 */
package com.lanmeno.controller;

import java.util.Hashtable;

/**
 * 提示用户的语句的类
 */
public class PromptResult
{
	
	private static Hashtable<String, String> _states = null;

	// 静态加载状态列表
	static {
		_states=new Hashtable<String,String>();
		_states.put("0", "");
	}

	// 获取状态码对应的提示语句
	public static String getResponseStatement(String code) {
		return _states.get(code);
	}
}
