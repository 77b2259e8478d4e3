package com.lanmeno.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.lanmeno.controller.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具: the local image folder Constant.ROOTPATH/images/, which BitmapCache reads.
 */
public class ImageUtil {

	/**
	 * 本地图片 by file name in the image folder, through BitmapCache; null when there is none
	 */
	public static Bitmap getImageFromLocal(Context context, String name) {
		return BitmapCache.getInstance().getBitmap(name, context);
	}

	/**
	 * 保存图片 into the image folder under the given name, as PNG when the name ends in ".png" and
	 * as JPEG otherwise. Returns the file's path, or null when there is no bitmap.
	 */
	public static String saveImage(String name, Bitmap bitmap) throws IOException {
		if (name == null || bitmap == null) {
			return null;
		}
		File dir = new File(Constant.ROOTPATH + "/images/");
		if (!dir.exists()) {
			// mkdirs also creates any missing parent folders of the image folder.
			dir.mkdirs();
		}
		File file = new File(dir, name);
		// The extension is compared in lower case, so "A.PNG" is saved as PNG. An existing file
		// with the name is overwritten.
		Bitmap.CompressFormat format = name.toLowerCase().endsWith(".png")
				? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
		FileOutputStream out = new FileOutputStream(file);
		try {
			// Quality 100 keeps JPEG at its best. PNG ignores the quality value.
			bitmap.compress(format, 100, out);
			out.flush();
		} finally {
			out.close();
		}
		return file.getAbsolutePath();
	}

	/**
	 * 旋转图片 clockwise by angle degrees; 0 returns the same bitmap
	 */
	public static Bitmap postRotate(Bitmap bitmap, int angle) {
		// Any multiple of 360, including negative ones such as -720, returns the input bitmap
		// itself, not a copy.
		if (angle % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(angle);
		// filter true smooths the rotated pixels. Width and height swap at 90 and 270 degrees.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
