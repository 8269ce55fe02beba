/*
 * Keeps one process-wide SoundPool behind a lazily created singleton; init fills it on the first
 * call, and later calls leave it as it is.
 */
package com.example.bskp;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * 提示音：成功（R.raw.success）与失败（R.raw.beep）
 */
public class SoundUtils {
	private static SoundUtils instance;
	private SoundPool soundpool;

	public static synchronized SoundUtils getInstance() {
		if (instance == null) {
			instance = new SoundUtils();
		}
		return instance;
	}

	/** Loads the sounds once; each screen that opens calls this again. */
	public void init(Context context) {
		if (soundpool == null) {
			soundpool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 100);
			// Loading through the application context keeps the singleton from holding on to the
			// screen that called init.
			soundpool.load(context.getApplicationContext(), R.raw.success, 1);
			soundpool.load(context.getApplicationContext(), R.raw.beep, 1);
		}
	}
}
