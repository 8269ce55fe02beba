/*
 * Shows a camera preview with no per-frame callback and decodes only the frame taken after each
 * tap of take, using CaptureActivity's static helpers to open, decode and close the camera. The
 * camera exists only between surfaceCreated and surfaceDestroyed, so a tap before the surface is
 * ready does nothing.
 */
package com.example.bskp.shibie;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.example.bskp.R;
import com.zxing.activity.CaptureActivity;

/**
 * 识别二维码（手机号）：点 take 解码当前帧，识别到则显示并以结果码 20 返回，文本在 extra "result" 中。
 */
public class ScannerActivity extends Activity implements SurfaceHolder.Callback {
	private Camera camera;
	private TextView tv1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shibie);
		((SurfaceView) findViewById(R.id.surfaceview)).getHolder().addCallback(this);
		tv1 = findViewById(R.id.tv1);
		findViewById(R.id.take).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (camera != null) {
					// A one-shot callback delivers a single frame and then clears itself, so a
					// miss needs another tap.
					camera.setOneShotPreviewCallback(takeCallback);
				}
			}
		});
	}

	private Camera.PreviewCallback takeCallback = new Camera.PreviewCallback() {
		public void onPreviewFrame(byte[] data, Camera camera) {
			Camera.Size size = camera.getParameters().getPreviewSize();
			String text = CaptureActivity.decode(data, size.width, size.height);
			if (text == null) {
				tv1.setText("未识别到二维码");
			} else {
				tv1.setText(text);
				// 20 is a custom code rather than RESULT_OK, so the caller has to test for 20 to
				// read the number.
				setResult(20, new Intent().putExtra("result", text));
				finish();
			}
		}
	};

	public void surfaceCreated(SurfaceHolder holder) {
		camera = CaptureActivity.openCamera(holder, null);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		CaptureActivity.closeCamera(camera);
		camera = null;
	}

	@Override
	protected void onDestroy() {
		// closeCamera skips null, so a camera already released in surfaceDestroyed is not released
		// a second time.
		CaptureActivity.closeCamera(camera);
		camera = null;
		super.onDestroy();
	}
}
