/*
 * Loads a bitmap by name, trying local storage for names not starting with "http", and downloading
 * and saving a copy when that yields nothing.
 */
package com.lanmeno.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lanmeno.net.HttpDataService;
import com.lanmeno.utils.ImageUtil;

/**
 * 下载图片的类
 */
public class RequestManager
{
	public static Bitmap getResource(Context context,String imageName) throws Exception {
		Bitmap bmp = null;
		if (imageName != null && !imageName.equals("")) {
			String name = null;
			// Names shorter than four characters make substring throw before any loading.
			if (!"http".equals(imageName.substring(0, 4))) {
				bmp = ImageUtil.getImageFromLocal(context,imageName);
			}
			// The saved copy is keyed by the name's hashCode in decimal; "abc" hashes to 96354 and
			// is saved as "96354".
			name = java.lang.Integer.toString(imageName.hashCode());
			if(imageName!=null && !"".equals(imageName)){
			}
			
			if (bmp == null) {
				try {
					byte[] bit = HttpDataService.getResource(imageName);
					if (bit != null) {
						BitmapFactory.Options opts = new BitmapFactory.Options();
						// RGB_565 uses two bytes per pixel and has no alpha, half the memory of
						// ARGB_8888.
						opts.inPreferredConfig = Bitmap.Config.RGB_565;
						bmp = BitmapFactory.decodeByteArray(bit, 0,
								bit.length, opts);
						if(imageName!=null && !"".equals(imageName)){
							ImageUtil.saveImage(name, bmp);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// The cause is dropped, so callers see only a plain Exception.
					throw new Exception();
				}
			}

		}
		return bmp;
	}
}
