/*
 * Drives both camera screens end to end: startCamera opens a screen from a button and calls its
 * surface callbacks by hand, feed passes a built frame to the Robolectric camera's preview
 * callback, and returnResult delivers the finished screen's result to the screen that opened it.
 * frame draws a ZXing-encoded QR code into the luminance plane of an otherwise white image.
 */
package com.example.bskp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.CheckBox;

import com.example.bskp.shibie.ScannerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zxing.activity.CaptureActivity;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class CameraTest extends ServerTestBase {

	/** A 640x480 YUV420SP preview frame, white, with a QR code of the text when it is given. */
	private static byte[] frame(String text) throws Exception {
		// YUV420SP holds width*height luminance bytes plus half as many chroma bytes: 640*480*3/2
		// = 460800.
		byte[] yuv = new byte[640 * 480 * 3 / 2];
		Arrays.fill(yuv, (byte) 255);
		if (text != null) {
			BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
			for (int y = 0; y < 300; y++) {
				for (int x = 0; x < 300; x++) {
					if (qr.get(x, y)) {
						// The offsets centre the 300x300 code: (640-300)/2 = 170 across and
						// (480-300)/2 = 90 down; only luminance bytes are written, which is all
						// that decode reads.
						yuv[(y + 90) * 640 + x + 170] = 0;
					}
				}
			}
		}
		return yuv;
	}

	/** Opens the camera screen that the button asks for and plays the preview surface's arrival. */
	private <T extends Activity> T startCamera(Activity from, int button, int surface) throws Exception {
		T camera = open(from, button);
		SurfaceHolder holder = shadowOf((SurfaceView) camera.findViewById(surface)).getFakeSurfaceHolder();
		// Calls every registered callback, so the screen's own surfaceCreated opens the camera as
		// it would on a device.
		for (SurfaceHolder.Callback callback : ((org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		return camera;
	}

	private static void feed(Activity screen, byte[] frame) throws Exception {
		// Both screens keep their Camera in a private field named camera; renaming it breaks this
		// lookup.
		Field field = screen.getClass().getDeclaredField("camera");
		field.setAccessible(true);
		shadowOf((Camera) field.get(screen)).invokePreviewCallback(frame);
	}

	private static void returnResult(Activity from, Activity camera) {
		ShadowActivity shadow = shadowOf(camera);
		Intent request = camera.getIntent();
		// Hands the result to the opener with the intent that started the camera screen, as the
		// system would on return.
		shadowOf(from).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
	}

	@Test
	public void cameraScanIsSubmittedAndTheCameraReopens() throws Exception {
		LanShouActivity in = openScanIn();
		CaptureActivity capture = startCamera(in, R.id.lanshoubutton4, R.id.preview_view);
		feed(capture, frame("500001"));
		assertTrue(capture.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
		returnResult(in, capture);
		assertEquals("500001 +1", lastLogLine(in));
		waitForToast("扫描成功");
		// The accepted result makes the scan-in screen start another camera screen by itself.
		assertEquals(CaptureActivity.class.getName(), shadowOf(in).getNextStartedActivity().getComponent().getClassName());

		((CheckBox) in.findViewById(R.id.rkcheckBox1)).setChecked(true);
		capture = startCamera(in, R.id.lanshoubutton4, R.id.preview_view);
		feed(capture, frame("500002"));
		returnResult(in, capture);
		assertEquals("500002", text(in, R.id.lanshoueditText1));
		assertEquals("500001 +1", lastLogLine(in));
		assertNull(shadowOf(in).getNextStartedActivity());
	}

	@Test
	public void frameWithoutCodeGivesNoResultAndCancelReturnsNothing() throws Exception {
		ChuKuActivity out = open(main, R.id.chuku);
		CaptureActivity capture = startCamera(out, R.id.chukubutton4, R.id.preview_view);
		feed(capture, frame(null));
		assertFalse(capture.isFinishing());
		capture.findViewById(R.id.btn_cancel_scan).performClick();
		assertTrue(capture.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
		assertNull(shadowOf(capture).getResultIntent());
	}

	@Test
	public void recognisedPhoneNumberFillsThePhoneField() throws Exception {
		LanShouActivity in = openScanIn();
		ScannerActivity shibie = startCamera(in, R.id.lanshoubutton14, R.id.surfaceview);
		shibie.findViewById(R.id.take).performClick();
		// The click armed a one-shot callback, so this empty frame is the only one decoded for
		// that tap.
		feed(shibie, frame(null));
		assertFalse(shibie.isFinishing());
		assertEquals("未识别到二维码", text(shibie, R.id.tv1));

		shibie.findViewById(R.id.take).performClick();
		feed(shibie, frame("13900000000"));
		assertEquals("13900000000", text(shibie, R.id.tv1));
		assertEquals(20, shadowOf(shibie).getResultCode());
		returnResult(in, shibie);
		assertEquals("13900000000", text(in, R.id.lanshoueditText13));
	}
}
