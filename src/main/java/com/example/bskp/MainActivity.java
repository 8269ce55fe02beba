/*
 * Wires each menu button through open to the screen class it starts, asks for the camera
 * permission when created, and finishes on close.
 */
package com.example.bskp;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 主界面：扫描入库、扫描出库、数据上传、设置、关闭
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// No result handler is defined in this class, so the buttons start their screens whatever
		// the user answers.
		requestPermissions(new String[]{Manifest.permission.CAMERA}, 0);
		open(R.id.lanshou, LanShouActivity.class);
		open(R.id.chuku, ChuKuActivity.class);
		open(R.id.lixian, LiXianActicity.class);
		open(R.id.shezhi, LJSZActivity.class);
		findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void open(int id, final Class<?> screen) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, screen));
			}
		});
	}
}
