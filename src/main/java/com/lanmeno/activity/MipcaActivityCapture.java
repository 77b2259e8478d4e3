package com.lanmeno.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalreren.R;
import com.lanmeno.widget.onclickListener.ScreenBackOnClickListener;

/**
 * 扫一扫: reads a QR code from the camera's preview frames with ZXing, one frame at a time, and
 * returns RESULT_OK with the code's text (the plate) under "result". The preview area of the
 * screen is a plain frame to aim with.
 */
public class MipcaActivityCapture extends Activity implements Camera.PreviewCallback {
	private Camera camera;
	private final QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_mipca_capture);
		TextView title = (TextView) findViewById(R.id.layout_top_title_id);
		title.setText("扫一扫");
		Button back = (Button) findViewById(R.id.back_id);
		back.setOnClickListener(new ScreenBackOnClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Camera.open() throws a RuntimeException when the camera is busy or can't be reached,
			// and returns null when the device has no back-facing camera. Both cases end the
			// screen.
			camera = Camera.open();
		} catch (RuntimeException e) {
			camera = null;
		}
		if (camera == null) {
			Toast.makeText(this, "无法打开摄像头", Toast.LENGTH_LONG).show();
			finish();
			return;
		}
		camera.startPreview();
		// The callback is one-shot, so only one frame is decoded at a time. Each failed frame asks
		// for the next one in onPreviewFrame.
		camera.setOneShotPreviewCallback(this);
	}

	@Override
	protected void onPause() {
		if (camera != null) {
			// The callback is cleared before release so that no frame is delivered for a camera
			// that is already released.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
		super.onPause();
	}

	/**
	 * Decodes the frame's luminance (the Y plane that leads the preview's YUV data); a frame with
	 * no readable code asks for the next one.
	 */
	@Override
	public void onPreviewFrame(byte[] data, Camera frameCamera) {
		// A frame that arrives after onPause released the camera is dropped.
		if (camera == null) {
			return;
		}
		Camera.Size size = camera.getParameters().getPreviewSize();
		// Only the first width*height bytes are read, which is the Y plane. For example, a 640x480
		// preview uses bytes 0..307199.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			Intent intent = new Intent();
			intent.putExtra("result", result.getText());
			setResult(RESULT_OK, intent);
			finish();
		} catch (ReaderException e) {
			// The reader is reset so nothing carries over from the failed frame into the next
			// decode.
			reader.reset();
			camera.setOneShotPreviewCallback(this);
		}
	}
}
