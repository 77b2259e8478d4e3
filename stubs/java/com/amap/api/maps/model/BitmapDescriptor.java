// Stand-in for the map SDK's BitmapDescriptor: a marker image given by a drawable resource id. The
// image is decoded only when a map first draws it, with the map view's context.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptor {
	private final int resourceId;
	private Bitmap bitmap;
	private boolean decoded;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}

	/**
	 * Used by the stand-in's MapView when it draws the marker (the app never calls it). Decodes the
	 * resource the first time; a drawable that is not a bitmap (a shape or selector) is rendered at
	 * its own size. Returns null when the resource cannot be turned into an image, and the map then
	 * draws its plain marker.
	 */
	public Bitmap getBitmap(Context context) {
		if (!decoded) {
			decoded = true;
			try {
				bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
				if (bitmap == null) {
					Drawable drawable = context.getResources().getDrawable(resourceId, context.getTheme());
					int width = drawable.getIntrinsicWidth();
					int height = drawable.getIntrinsicHeight();
					if (width > 0 && height > 0) {
						bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
						Canvas canvas = new Canvas(bitmap);
						drawable.setBounds(0, 0, width, height);
						drawable.draw(canvas);
					}
				}
			} catch (RuntimeException e) {
				bitmap = null;
			}
		}
		return bitmap;
	}
}
