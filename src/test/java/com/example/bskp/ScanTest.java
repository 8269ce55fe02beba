/*
 * Exercises the scan screens against the test receiver: numbers go in through the button, the
 * Enter key or the hardware scanner's listener, and each test waits for the toast the screen shows
 * once the reply comes back. Several tests send lines with server.answer before opening a screen,
 * and some compare a later server.answer with a fixed reply to check what earlier scans left on
 * the receiver.
 */
package com.example.bskp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import com.zltd.industry.ScannerManager;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class ScanTest extends ServerTestBase {

	private static void type(Activity a, int field, String number) {
		((TextView) a.findViewById(field)).setText(number);
	}

	@Test
	public void scanInSendsByButtonAndEnterAndRejectsRepeatsAndShortNumbers() throws Exception {
		LanShouActivity in = openScanIn();
		assertEquals("张三", ((Spinner) in.findViewById(R.id.lanshouSpinner01)).getSelectedItem());
		assertEquals("一网点", ((Spinner) in.findViewById(R.id.lanshouSpinner02)).getSelectedItem());
		type(in, R.id.lanshoueditText1, "100001");
		type(in, R.id.lanshoueditText13, "13800000000");
		in.findViewById(R.id.lanshoubutton1).performClick();
		// A sent scan clears both the number and the phone field for the next item.
		assertEquals("", text(in, R.id.lanshoueditText1));
		assertEquals("", text(in, R.id.lanshoueditText13));
		assertEquals("100001 +1", lastLogLine(in));
		waitForToast("扫描成功");
		assertEquals("1106", server.answer("2005|100001|张三|"));

		type(in, R.id.lanshoueditText1, "100002");
		pressEnter(in, R.id.lanshoueditText1);
		assertEquals("100002 +1", lastLogLine(in));
		waitForToast("扫描成功");

		// Repeating a number that was already scanned ends in the failure toast.
		type(in, R.id.lanshoueditText1, "100002");
		in.findViewById(R.id.lanshoubutton1).performClick();
		waitForToast("扫描失败");

		// A five-digit number gives the input-error toast at once, without any wait, and stays in
		// the field.
		type(in, R.id.lanshoueditText1, "12345");
		in.findViewById(R.id.lanshoubutton1).performClick();
		assertEquals("输入错误", ShadowToast.getTextOfLatestToast());
		assertEquals("12345", text(in, R.id.lanshoueditText1));
	}

	@Test
	public void scanOutTakesOnlyNumbersThatAreIn() throws Exception {
		// Sent before the screen opens, so 200001 is known to the receiver while 299999 is not.
		server.answer("1005|200001|张三|一网点|");
		ChuKuActivity out = open(main, R.id.chuku);
		waitFor(() -> filled(out, R.id.chukuSpinner01));
		type(out, R.id.chukueditText1, "200001");
		pressEnter(out, R.id.chukueditText1);
		assertEquals("200001 +1", lastLogLine(out));
		waitForToast("扫描成功");

		type(out, R.id.chukueditText1, "299999");
		out.findViewById(R.id.chukubutton1).performClick();
		waitForToast("扫描失败");
	}

	@Test
	public void deleteSendsByTitleFromEachScanScreen() throws Exception {
		server.answer("1005|300001|张三|一网点|");
		server.answer("1005|300002|张三|一网点|");
		server.answer("2005|300002|张三|");

		DeleteActivity deleteIn = open(openScanIn(), R.id.lanshoubutton3);
		assertEquals("删除入库", text(deleteIn, R.id.deletetextView1));
		// The delete screen has no spinners to wait on, so the test waits for its connection
		// thread to set revHandler before sending.
		waitFor(() -> deleteIn.clientThread.revHandler != null);
		type(deleteIn, R.id.deleteeditText2, "300001");
		deleteIn.findViewById(R.id.deletebutton3).performClick();
		waitForToast("删除成功");
		assertEquals("1106", server.answer("1005|300001|张三|一网点|"));
		deleteIn.findViewById(R.id.deletebuttonfanhui).performClick();
		assertTrue(deleteIn.isFinishing());

		ChuKuActivity out = open(main, R.id.chuku);
		DeleteActivity deleteOut = open(out, R.id.chukubutton3);
		assertEquals("删除出库", text(deleteOut, R.id.deletetextView1));
		waitFor(() -> deleteOut.clientThread.revHandler != null);
		type(deleteOut, R.id.deleteeditText2, "300002");
		pressEnter(deleteOut, R.id.deleteeditText2);
		waitForToast("删除成功");
		assertEquals("1106", server.answer("2005|300002|张三|"));
	}

	@Test
	public void hardwareScannerFeedsOnlyTheScreenInFrontAndClosingTheScreenClosesItsConnection() throws Exception {
		List<ScannerManager.IScannerStatusListener> listeners = listeners();
		// ScannerManager is a process-wide singleton, so listeners left by earlier tests are
		// cleared first.
		listeners.clear();
		ActivityController<LanShouActivity> screen = Robolectric.buildActivity(LanShouActivity.class).setup();
		LanShouActivity in = screen.get();
		waitFor(() -> filled(in, R.id.lanshouSpinner01) && filled(in, R.id.lanshouSpinner02));
		assertEquals(1, listeners.size());
		// Plays the device's part by calling the registered listener with the scanned bytes.
		listeners.get(0).onScannerResultChanage("400001".getBytes(StandardCharsets.UTF_8));
		waitForToast("扫描成功");
		assertEquals("400001 +1", lastLogLine(in));

		// Pausing must unregister the listener and resuming must register it again, so only the
		// screen in front gets scans.
		screen.pause();
		assertTrue(listeners.isEmpty());
		screen.resume();
		assertEquals(1, listeners.size());

		assertEquals(1, server.connections());
		// Destroying the screen must close its socket; the receiver notices later, hence the wait.
		screen.pause().stop().destroy();
		waitFor(() -> server.connections() == 0);
	}

	/** The listeners that the device would call: those that the screens registered. */
	@SuppressWarnings("unchecked")
	private static List<ScannerManager.IScannerStatusListener> listeners() throws Exception {
		// Reads ScannerManager's private list by reflection, as the class has no getter for it.
		Field field = ScannerManager.class.getDeclaredField("listeners");
		field.setAccessible(true);
		return (List<ScannerManager.IScannerStatusListener>) field.get(ScannerManager.getInstance());
	}

	@Test
	public void portThatIsNotANumberFailsToConnect() throws Exception {
		// Integer.parseInt cannot read this port, and the screen must report a failed connection
		// with a toast instead.
		saveSettings("127.0.0.1", "abc");
		open(main, R.id.chuku);
		assertEquals("接收端连接失败！", ShadowToast.getTextOfLatestToast());
	}
}
