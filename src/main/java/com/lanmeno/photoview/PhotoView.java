package com.lanmeno.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms: the picture is fitted into the view, a pinch scales it up to three
 * times, a double tap zooms to twice and back, and a drag moves a zoomed picture within its edges.
 * While zoomed it keeps its drags from the pager it sits in.
 */
public class PhotoView extends ImageView {
	private static final float MAX_SCALE = 3f;

	/** The fitted picture, and the zoom over it. */
	private final Matrix base = new Matrix();
	private final Matrix zoom = new Matrix();
	private final Matrix shown = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector gestureDetector;

	public PhotoView(Context context) {
		super(context);
		// setImageMatrix has an effect only under the MATRIX scale type.
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The zoom is clamped to 1–3 times the fitted size. For example, at 2.5 a pinch
				// factor of 1.5 asks for 3.75, is capped at 3, and is applied as 3 / 2.5 = 1.2.
				float scale = Math.max(1f, Math.min(MAX_SCALE, scale() * detector.getScaleFactor()));
				float factor = scale / scale();
				zoom.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				show();
				return true;
			}
		});
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// Any zoom above the fit resets to the fit. At the fit, a double tap doubles the
				// size around the tapped point.
				if (scale() > 1f) {
					zoom.reset();
				} else {
					zoom.postScale(2f, 2f, e.getX(), e.getY());
				}
				show();
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// Scroll distances point opposite to the finger, hence the negation. show() then
				// pulls the picture back within its edges.
				zoom.postTranslate(-distanceX, -distanceY);
				show();
				return true;
			}
		});
	}

	/**
	 * zoom only ever scales evenly and translates, so MSCALE_X alone is the zoom factor.
	 */
	private float scale() {
		float[] values = new float[9];
		zoom.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		// A new picture always starts at the plain fit, with no zoom.
		zoom.reset();
		show();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		show();
	}

	/** Fits the picture, applies the zoom, and keeps the picture over the view (centred where smaller). */
	private void show() {
		Drawable drawable = getDrawable();
		// There is nothing to fit before layout, or for a drawable without an intrinsic size such
		// as a plain colour.
		if (drawable == null || getWidth() == 0 || getHeight() == 0 || drawable.getIntrinsicWidth() <= 0
				|| drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		RectF picture = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		base.setRectToRect(picture, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		shown.set(base);
		shown.postConcat(zoom);
		shown.mapRect(picture);
		// The correction is written into zoom itself, so the next gesture starts from the
		// corrected position.
		zoom.postTranslate(shift(picture.left, picture.right, getWidth()), shift(picture.top, picture.bottom, getHeight()));
		shown.set(base);
		shown.postConcat(zoom);
		setImageMatrix(shown);
	}

	/** How far a picture spanning start..end must move to centre it, or to close a gap at an edge. */
	private static float shift(float start, float end, int size) {
		if (end - start <= size) {
			// For example, a picture 600 wide lying at 100..700 in a 1000 view moves by (1000 -
			// 600) / 2 - 100 = 100.
			return (size - (end - start)) / 2 - start;
		}
		// For example, a picture at 50..1550 in a 1000 view moves by -50 to close the left gap.
		return start > 0 ? -start : end < size ? size - end : 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		gestureDetector.onTouchEvent(event);
		if (getParent() != null) {
			// While zoomed, the pager may not intercept, so drags pan the photo. At the fit,
			// swipes turn the page.
			getParent().requestDisallowInterceptTouchEvent(scale() > 1f);
		}
		return true;
	}
}
