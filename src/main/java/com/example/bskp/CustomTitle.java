/*
 * Builds a screen's title bar from the custom_title layout: the feature is requested, the decor is
 * forced, the layout is set, and only then can findViewById reach the title text and the back
 * button.
 */
package com.example.bskp;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

/**
 * 自定义标题栏（custom_title）：显示标题，返回按钮关闭界面。在 setContentView 之前调用。
 */
public class CustomTitle {

	public static void getCustomTitle(final Activity activity, String title) {
		activity.requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		// Installing the window's decor now lets the title layout go in before setContentView.
		activity.getWindow().getDecorView();
		activity.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title);
		((TextView) activity.findViewById(R.id.head_center_text)).setText(title);
		activity.findViewById(R.id.TitleBackBtn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				activity.finish();
			}
		});
	}
}
