/*
 * Feeds camera preview frames to the scanner screen by hand and checks that it stays open on a
 * blank picture. It then checks that it finishes with the text of a QR code drawn into view.
 */
package com.lanmeno.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanmeno.AppTest;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** The scanner, fed preview frames (640x480 YUV) as the camera would. */
public class MipcaActivityCaptureTest extends AppTest {

	@Test
	public void scannerReturnsThePlateOfTheCodeInView() throws Exception {
		MipcaActivityCapture screen = Robolectric.setupActivity(MipcaActivityCapture.class);
		Camera camera = ReflectionHelpers.getField(screen, "camera");
		// A 640x480 YUV 4:2:0 frame has one luminance byte per pixel (307200 bytes) plus half as
		// many again for colour, 460800 bytes in all. Filling it with 255 gives a plain white
		// picture with no code in it.
		byte[] frame = new byte[640 * 480 * 3 / 2];
		Arrays.fill(frame, (byte) 255);
		// A clone is passed so the buffer can still be drawn on below; the blank frame must leave
		// the screen running.
		shadowOf(camera).invokePreviewCallback(frame.clone());
		assertFalse(screen.isFinishing());

		BitMatrix code = new QRCodeWriter().encode("粤B12345", BarcodeFormat.QR_CODE, 300, 300,
				Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		// The 300x300 code goes into the luminance plane, centred in the frame. It starts 90 =
		// (480 - 300) / 2 rows down and 170 = (640 - 300) / 2 columns across, with dark modules
		// written as 0 and light ones as 255.
		for (int y = 0; y < 300; y++) {
			for (int x = 0; x < 300; x++) {
				frame[(y + 90) * 640 + x + 170] = code.get(x, y) ? 0 : (byte) 255;
			}
		}
		shadowOf(camera).invokePreviewCallback(frame);
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("粤B12345", shadowOf(screen).getResultIntent().getStringExtra("result"));
	}
}
