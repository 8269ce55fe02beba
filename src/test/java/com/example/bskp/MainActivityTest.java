/*
 * Checks the menu without a receiver: each button must start its screen, and the settings screen
 * must show its defaults, keep saved values for a new instance, and carry the custom title whose
 * back button finishes it.
 */
package com.example.bskp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachButtonOpensItsScreenAndCloseFinishes() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		int[] buttons = {R.id.lanshou, R.id.chuku, R.id.lixian, R.id.shezhi};
		Class<?>[] screens = {LanShouActivity.class, ChuKuActivity.class, LiXianActicity.class, LJSZActivity.class};
		// getNextStartedActivity consumes the intent, so each pass sees only the screen its own
		// click started.
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
		main.findViewById(R.id.close).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void settingsShowDefaultsAndKeepWhatIsSaved() {
		LJSZActivity settings = Robolectric.setupActivity(LJSZActivity.class);
		TextView ip = settings.findViewById(R.id.ljszeditText1);
		TextView port = settings.findViewById(R.id.ljszeditText2);
		assertEquals("192.168.1.100", ip.getText().toString());
		assertEquals("55405", port.getText().toString());
		ip.setText("127.0.0.1");
		port.setText("1234");
		settings.findViewById(R.id.ljszbutton1).performClick();

		// A new instance reads the values back, which shows that the save outlasts the screen that
		// made it.
		LJSZActivity again = Robolectric.setupActivity(LJSZActivity.class);
		assertEquals("127.0.0.1", ((TextView) again.findViewById(R.id.ljszeditText1)).getText().toString());
		assertEquals("1234", ((TextView) again.findViewById(R.id.ljszeditText2)).getText().toString());
		assertEquals("连接设置", ((TextView) again.findViewById(R.id.head_center_text)).getText().toString());
		again.findViewById(R.id.TitleBackBtn).performClick();
		assertTrue(again.isFinishing());
	}
}
