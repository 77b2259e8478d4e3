/*
 * Builds the ordered menu entries, each pairing a localized label with an icon and its original
 * slot number, then removes entries according to two stored plug-in flags. init must run before
 * any getter, because the list is created there. The getters copy names or icons into arrays in
 * list order, and getBean reads by list position.
 */
package com.lanmeno.controller;

import android.content.Context;

import com.zalreren.R;
import com.lanmeno.bean.FunctionBean;
import com.lanmeno.utils.SharedPreferencesUtil;

import java.util.ArrayList;

public class V2FunctionList {
	
	private ArrayList<FunctionBean> functionList;

    /**
     * Icon resources in menu order. init loops over this array's length and reads the label at the
     * same index, so this array and the labels from initName must keep the same count (six each).
     */
    private int[] normalImage = {R.drawable.v2_menu1, R.drawable.v2_menu2, R.drawable.v2_menu3, R.drawable.v2_menu4, R.drawable.v2_menu5, R.drawable.v2_menu6};
    
    /**
     * Static, so all instances share these labels, and each init call overwrites them using its
     * own Context.
     */
    private static String[] textString ;
    
	public V2FunctionList() {

    }

    public void init(Context context) {
        initName(context);
        functionList = new ArrayList<FunctionBean>();
        
        for ( int i = 0; i < normalImage.length; i ++ ) {
        	// The id is the slot number before any removal, so once an entry is dropped, ids and
        	// list positions no longer match from that point on.
        	functionList.add(new FunctionBean(textString[i], i, normalImage[i]));
        }
        
        SharedPreferencesUtil sharedPreference = SharedPreferencesUtil.getInstance(context);
        // 判断是否有安防地位
        if (sharedPreference.readBooleanData(SharedPreferencesUtil.PLUG_IN_MAP)) {
        	// Removes only the first entry whose label matches; the break ends the loop right
        	// after remove shifts the later entries down.
        	for ( int i =  0; i < functionList.size(); i ++ ) {
        		if (context.getResources().getString(R.string.string_main_aqdw).equals(functionList.get(i).getFunctionName())) {
        			functionList.remove(i);
	        		break;
        		}
        	}
        }

        // 判断是否有保险
        if (!sharedPreference.readBooleanData(SharedPreferencesUtil.PLUG_IN_SAFE)) {
        	// Makes the same single removal, but only when the safe flag reads false.
        	for ( int i =  0; i < functionList.size(); i ++ ) {
                if (context.getResources().getString(R.string.string_main_bx).equals(functionList.get(i).getFunctionName())) {
                	functionList.remove(i);
                	break;
                }
        	}
        }       
    }

    private static void initName(Context context) {
    	textString = new String[]{context.getResources().getString(R.string.v2_menu_home), 
    			context.getResources().getString(R.string.v2_menu_wxjl), 
    			context.getResources().getString(R.string.v2_menu_ckbg), 
    			context.getResources().getString(R.string.v2_menu_zxcs), 
    			context.getResources().getString(R.string.v2_menu_aqdw), 
    			context.getResources().getString(R.string.v2_menu_phone)};
    }
    
    
    public int[] getFunctionImages() {
    	int[] images = new int[functionList.size()];
    	for ( int i = 0; i < functionList.size(); i ++ ) {
    		images[i] = functionList.get(i).getFunctionImage();
    	}
    	return images;
    }
    
    public String[] getFunctionTexts() {
    	String[] texts = new String[functionList.size()];
    	for ( int i = 0; i < functionList.size(); i ++ ) {
    		texts[i] = functionList.get(i).getFunctionName();
    	}
    	return texts;
    }
    
    public FunctionBean getBean(int index) {
    	return functionList.get(index);
    }
}
