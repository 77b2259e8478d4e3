/*
 * Replays a recorded vehicle track on an AMap map. A background thread started by toStart walks
 * the points list, one point every sleepTime milliseconds, and posts each point to a Handler. On
 * the Handler's thread, the handler replaces the single car marker, recentres the camera when the
 * point nears the screen edge, and advances the seek bar. A bar inflated into the bottom of the
 * map layout holds pause, speed-up and speed-down buttons; these change isPause and sleepTime,
 * which the loop reads on its next pass. draw paints the track so far and the car bitmap onto a
 * canvas, and hidden or toStop end the loop.
 */
package com.lanmeno.map.amap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.zalreren.R;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/*
 * 自定义车辆行车轨迹
 */
public class StackOverlay implements Runnable {

	public static final int ERROR = 1001;

	Path path = null;
	Paint mPaint = null;

	/**
	 * Index of the next point the loop will send; draw also uses it as the count of points to
	 * trace.
	 */
	int progress = 0;
	int speedNum = 0;// 倍速档位
	/**
	 * Point count taken once in the constructor; later changes to the list are not seen.
	 */
	int len;
	List<LatLng> points = null;
	/**
	 * Read by setDateAndNum at the same index as points.
	 */
	ArrayList<Date> dates = null;

	int width;
	int height;

	Context context;
	private RelativeLayout mapLayout;
	AMap amap;
	/**
	 * Given in dp and turned into pixels in the constructor.
	 */
	int bar_view_height = 120;
	/**
	 * Delay in milliseconds between two points sent by run.
	 */
	int sleepTime = 800;
	boolean isRun = true;

	private Marker carMarker;

	boolean isPause = false;
	Bitmap car = null;

	private View bar;

	/**
	 * Set once every point has been sent; while it is true the pause button rewinds instead of
	 * toggling.
	 */
	boolean isPlayOver = false;

	/**
	 * carPoint is the last point the handler placed; oPoint is the one placed before it.
	 */
	LatLng carPoint;
	LatLng oPoint;

	public StackOverlay(Context context, AMap amap,
			RelativeLayout mapLayout, List<LatLng> points,
			ArrayList<Date> dates) {
		this.amap = amap;
		this.points = points;
		this.dates = dates;
		this.context = context;
		this.mapLayout = mapLayout;

		// Must be set before init, which uses len as the seek bar maximum.
		len = points.size();

		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		width = dm.widthPixels;
		height = dm.heightPixels;
		float density = dm.density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
		// Rounds dp to pixels, e.g. density 2.0 gives 120 * 2.0 + 0.5 = 240.5, cast to 240.
		bar_view_height = (int) (bar_view_height * density + 0.5f);

		init();

	}

	ImageButton pauseBtn;
	ImageButton speedUpBtn;
	ImageButton speedDownBtn;
	SeekBar skbProgress;

	final int reDraw = 10;

	/**
	 * A Handler built with no Looper binds to the constructing thread's Looper, so the overlay
	 * must be created on the main thread for the marker and view calls below to run there.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case reDraw:

				// Removing before adding keeps at most one car marker on the map.
				if (carMarker != null) {
					carMarker.remove();// 删除已经画好的Marker
				}

				LatLng geoPoint = (LatLng) msg.obj;

				if (carPoint != null) {
					oPoint = carPoint;
				}

				// The marker goes on the point the message carries (msg.obj, index msg.arg1).
				PoiItem poiItem = new PoiItem("",
						new LatLonPoint(geoPoint.latitude,
								geoPoint.longitude), "车位", "");
				addMarkers(poiItem, R.drawable.marker_ex1);

				// 判定点是否在屏幕内
				Point point = amap.getProjection().toScreenLocation(geoPoint);
				carPoint = geoPoint;
				// Moves only when the point leaves the inner screen area, keeping the current
				// zoom.
				if (!testPointOfMap(point)) {

					amap.moveCamera(CameraUpdateFactory.newLatLngZoom(
							geoPoint, amap.getCameraPosition().zoom));
				}

				// 设置seekBar
				skbProgress.setProgress(msg.arg1 + 1);
				break;
			default:
				break;
			}
		}
	};

	private void init() {
		car = BitmapFactory.decodeResource(this.context.getResources(),
				R.drawable.marker_ex1);
		path = new Path();
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(Color.RED);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStrokeWidth(6.0f);

		// 添加底部栏
		bar = LayoutInflater.from(context).inflate(R.layout.stack_bar, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, bar_view_height);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.ALIGN_RIGHT);

		this.mapLayout.addView(bar, params);

		pauseBtn = (ImageButton) bar.findViewById(R.id.stack_sotp_btn);
		pauseBtn.setOnClickListener(clickListener);
		speedUpBtn = (ImageButton) bar.findViewById(R.id.stack_speed_up);
		speedUpBtn.setOnClickListener(clickListener);
		speedDownBtn = (ImageButton) bar.findViewById(R.id.stack_speed_down);
		speedDownBtn.setOnClickListener(clickListener);

		skbProgress = (SeekBar) bar.findViewById(R.id.stack_progress_id);

		// With the handler setting arg1 + 1, the last point (index len - 1) fills the bar, e.g. 10
		// points gives 10 of 10.
		skbProgress.setMax(len);
		skbProgress
				.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {

					}
				});

	}

	public void hidden() {
		this.isRun = false;
		if (bar != null) {
			this.mapLayout.removeView(bar);
		}
		if (carMarker != null) {
			carMarker.remove();
		}

	}

	/**
	 * One listener serves all three buttons and tells them apart by identity.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (pauseBtn == v) {
				onPause();
			} else if (speedUpBtn == v) {
				toSpeedUp();
				setText();
			} else if (speedDownBtn == v) {
				toSpeedDown();
				setText();
			}
		}
	};

	private void onPause() {
		if (isPlayOver) {
			reset();
		} else {
			isPause = !isPause;
			if (isPause) {
				pauseBtn.setBackgroundResource(R.drawable.stop);
			} else {
				pauseBtn.setBackgroundResource(R.drawable.play_btn);
			}
		}
	}

	private void toSpeedUp() {
		// Halving integer milliseconds stops at 1 (800 → 400 → … → 3 → 1), so doubling can lower
		// the speed again.
		sleepTime = Math.max(1, sleepTime / 2);
		speedNum++;
	}

	private void toSpeedDown() {
		// Doubles without an upper bound, e.g. 800 becomes 1600.
		sleepTime *= 2;
		speedNum--;
	}

	public void toStop() {
		this.isRun = false;
	}

	private void playOver() {
		isPlayOver = true;
	}

	/**
	 * Setting progress to 0 lets a still-running loop resend from the first point; isPause is left
	 * as it is.
	 */
	private void reset() {
		progress = 0;
		sleepTime = 400;
		speedNum = 0;
		isPlayOver = false;
		path.reset();
	}

	/**
	 * Each call starts another thread on this same object, and all of them share progress and the
	 * flags.
	 */
	public void toStart() {
		new Thread(this).start();
	}

	private void setText() {
		if (speedNum == 0) {
		}
	}

	public void draw(Canvas canvas, AMap view, boolean shadow) {

		if (!isRun) {
			return;
		}

		// The path is rebuilt on every call because panning or zooming changes each point's pixel
		// position.
		path.reset();
		for (int i = 0; i < this.progress; i++) {
			LatLng gp = points.get(i);
			Point po = view.getProjection()
					.toScreenLocation(gp);
			if (i == 0) {
				path.moveTo(po.x, po.y);
			} else {
				path.lineTo(po.x, po.y);
			}
		}

		canvas.drawPath(path, mPaint);

		// Both are set only after the handler has placed at least two points.
		if (carPoint != null && oPoint != null) {
			canvas.save();
			Point carOnScreen = view.getProjection().toScreenLocation(
					carPoint);
			// Offsets the bitmap so its bottom edge sits on the point, 15 pixels to its left.
			canvas.drawBitmap(car, carOnScreen.x - 15, carOnScreen.y - car.getHeight(),
					null);
			canvas.restore();
		}
	}

	private Matrix rotateMatrix = new Matrix();

	private Matrix getMyMatrix(Matrix matrix, float rotate, int x, int y) {

		matrix.reset();

		// PI / (180 / rotate) equals rotate in radians, e.g. 90 gives PI / 2, so roX is 0 and roY
		// is 1; with 0, 180 / 0.0f is infinity and the matrix becomes a pure translation.
		float roX = (float) Math.cos((Math.PI / (180 / rotate))); // 计算变换顺时针旋转角度后对应x坐标的变换数值因子0---1
		float roY = (float) Math.sin((Math.PI / (180 / rotate))); // 计算变换顺时针旋转角度后对应y坐标的变换数值因子0---1

		// Row-major 3x3 values: rotation in the top-left 2x2, translation (x, y) in the last
		// column.
		float numb[] = new float[] { roX, -roY, x, roY, roX, y, 0.0f, 0.0f,
				1.0f };

		// 结果 顺时针旋转角度
		matrix.setValues(numb);

		return matrix;
	}

	private void setDateAndNum(int progress) {
		Date t = dates.get(progress);
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	}

	private void addMarkers(PoiItem item, int bitmapId) {
		if (amap != null) {
			MarkerOptions markerOptions = new MarkerOptions()
					.position(new LatLng(item.getLatLonPoint().getLatitude(),
							item.getLatLonPoint().getLongitude()))
					.title(item.getTitle()).snippet(item.getSnippet())
					.icon(BitmapDescriptorFactory.fromResource(bitmapId));
			carMarker = amap.addMarker(markerOptions);
		}
	}

	// 测试点是否在屏幕内
	private boolean testPointOfMap(Point pt) {
		int margin = 50;
		int scroll_bar_height = 100;
		// With a 1080x1920 screen, x must lie in 50..1030 and y in 50..1770, since the extra 100
		// pixels leave room for the bottom bar.
		if (pt.x >= margin && pt.x <= this.width - margin
				&& pt.y >= margin
				&& pt.y <= this.height - margin - scroll_bar_height) {
			return true;
		}
		return false;
	}

	@Override
	public void run() {
		try {
			// Once every point has been sent, the loop keeps sleeping instead of exiting, so a
			// reset can resume playback.
			while (isRun) {

				if (!isPause && progress < len) {
					Message message = new Message();
					message.what = reDraw;
					message.obj = points.get(progress);
					// progress advances here as each point is sent, so no point is sent twice
					// however far the handler lags behind.
					message.arg1 = progress++;

					handler.sendMessage(message);
				}

				if (progress >= len) {
					// 结束
					playOver();
				}
				Thread.sleep(sleepTime);
			}
		} catch (Exception ex) {

		}
	}

}
