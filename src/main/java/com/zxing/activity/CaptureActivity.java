/*
 * Scans continuously: every preview frame goes to onPreviewFrame, which decodes it and finishes
 * with the text on the first hit. The static decode, openCamera and closeCamera are shared with
 * ScannerActivity, so changing them changes both screens. The camera lives from surfaceCreated to
 * surfaceDestroyed, and onDestroy releases it if the surface callback did not.
 */
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.example.bskp.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * 相机扫码：解码预览帧中的条码或二维码，以 RESULT_OK 返回，文本在 extra "result" 中。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
	private Camera camera;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zxing_camera);
		((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
		findViewById(R.id.btn_cancel_scan).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** 解码一帧 YUV420SP 预览图像；没有条码时返回 null */
	public static String decode(byte[] data, int width, int height) {
		try {
			// Only the luminance is read: a crop at (0,0) over the full width and height uses the
			// first width*height bytes, which in YUV420SP are the grey levels; false leaves the
			// image unmirrored.
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
					new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)))).getText();
		} catch (NotFoundException e) {
			return null;
		}
	}

	/** 打开相机并在 holder 上预览，每一帧交给 callback（可为 null） */
	public static Camera openCamera(SurfaceHolder holder, Camera.PreviewCallback callback) {
		Camera camera = Camera.open();
		try {
			camera.setPreviewDisplay(holder);
		} catch (java.io.IOException e) {
			// Releasing before rethrowing leaves the camera free for the next open.
			camera.release();
			throw new RuntimeException(e);
		}
		camera.setPreviewCallback(callback);
		camera.startPreview();
		return camera;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		camera = openCamera(holder, this);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		closeCamera(camera);
		camera = null;
	}

	public void onPreviewFrame(byte[] data, Camera camera) {
		Camera.Size size = camera.getParameters().getPreviewSize();
		String text = decode(data, size.width, size.height);
		// A miss returns quietly and the next frame is tried.
		if (text != null) {
			setResult(RESULT_OK, new Intent().putExtra("result", text));
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		closeCamera(camera);
		camera = null;
		super.onDestroy();
	}

	public static void closeCamera(Camera camera) {
		if (camera != null) {
			// The callback is cleared before stopping, so no further frames reach a finishing
			// activity.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
		}
	}
}
