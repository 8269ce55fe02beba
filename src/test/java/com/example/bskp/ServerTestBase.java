/*
 * Each test gets a fresh receiver, a started MainActivity and settings that point at the receiver,
 * in that order, since saveSettings goes through the main menu. open, waitFor and the small
 * readers below give subclasses one way to move between screens and to wait for replies that
 * arrive on other threads.
 */
package com.example.bskp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import receiver.ReceivingServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Starts the server replacement on 127.0.0.1 and points the app at it through the settings. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
	protected ReceivingServer server;
	protected MainActivity main;

	@Before
	public void startServer() throws Exception {
		// The settings below use getPort rather than the 0 passed here.
		server = new ReceivingServer(0, "张三,李四", "一网点,二网点");
		server.start();
		main = Robolectric.setupActivity(MainActivity.class);
		// Drops any intent recorded while MainActivity was set up, so that open reads only the one
		// its click starts.
		shadowOf(main).clearNextStartedActivities();
		saveSettings("127.0.0.1", String.valueOf(server.getPort()));
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
	}

	protected void saveSettings(String ip, String port) throws Exception {
		LJSZActivity settings = open(main, R.id.shezhi);
		((TextView) settings.findViewById(R.id.ljszeditText1)).setText(ip);
		((TextView) settings.findViewById(R.id.ljszeditText2)).setText(port);
		settings.findViewById(R.id.ljszbutton1).performClick();
		settings.finish();
	}

	/** Clicks the view and starts the screen that the click asks for. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T open(Activity from, int viewId) throws Exception {
		from.findViewById(viewId).performClick();
		// Robolectric only records the started intent; building the activity from it is what runs
		// the new screen, extras included.
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	protected LanShouActivity openScanIn() throws Exception {
		LanShouActivity in = open(main, R.id.lanshou);
		waitFor(() -> filled(in, R.id.lanshouSpinner01) && filled(in, R.id.lanshouSpinner02));
		return in;
	}

	protected static boolean filled(Activity a, int spinner) {
		return ((Spinner) a.findViewById(spinner)).getCount() > 0;
	}

	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 5000;
		while (true) {
			// Runs the messages that background threads posted to the main thread; without this,
			// handlers and toasts for replies would never run.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// Fails five seconds after the first check.
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
		}
	}

	protected static void waitForToast(String text) throws InterruptedException {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static void pressEnter(Activity a, int field) {
		a.findViewById(field).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	/** The newest entry of a scan screen's log. */
	protected static String lastLogLine(Activity a) {
		// The newest entry sits on top, entries are separated by CRLF, so the first piece is the
		// latest.
		return text(a, R.id.tv12).split("\r\n")[0];
	}

	protected static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
