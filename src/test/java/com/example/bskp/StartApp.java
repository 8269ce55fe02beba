/*
 * Keeps a stack of live screens with the top last: each step acts on the top screen, a click that
 * starts a screen pushes one built from the recorded intent, and finished screens are popped and
 * printed after every step. The main menu is never popped, so there is always a screen to act on.
 */
package com.example.bskp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app at MainActivity under Robolectric and goes through the steps of -Dapp.steps,
 * separated by ';': a word clicks the view that shows it, hint=text types into a field, wait lets
 * one second of replies arrive. Each screen is printed as it is left and at the end.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void run() throws Exception {
		List<Activity> screens = new ArrayList<>();
		screens.add(Robolectric.setupActivity(MainActivity.class));
		shadowOf(screens.get(0)).clearNextStartedActivities();
		for (String step : System.getProperty("app.steps", "").split(";")) {
			Activity screen = screens.get(screens.size() - 1);
			if (step.equals("wait")) {
				// 50 rounds of 20 ms make the one second, running main-thread messages each round.
				for (int i = 0; i < 50; i++) {
					shadowOf(Looper.getMainLooper()).idle();
					Thread.sleep(20);
				}
			} else if (step.contains("=")) {
				// The limit of 2 keeps any '=' inside the typed text.
				String[] field = step.split("=", 2);
				((TextView) find(screen.getWindow().getDecorView(), field[0], true)).setText(field[1]);
			} else if (!step.isEmpty()) {
				// Throws NullPointerException when no view shows that word.
				find(screen.getWindow().getDecorView(), step, false).performClick();
				// Only a click that starts a screen pushes one; clicks that finish the top screen
				// are handled by the pop below.
				Intent next = shadowOf(screen).getNextStartedActivity();
				if (next != null) {
					print(screen);
					Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
					screens.add(Robolectric.buildActivity(c, next).setup().get());
				}
			}
			// Pops every finished screen, so a back button that closes a nested screen uncovers
			// the one beneath it.
			while (screens.size() > 1 && screens.get(screens.size() - 1).isFinishing()) {
				print(screens.remove(screens.size() - 1));
			}
		}
		print(screens.get(screens.size() - 1));
	}

	/**
	 * Depth-first, first match wins: a TextView matches by its text or its hint, any other view by
	 * its content description.
	 */
	private static View find(View view, String word, boolean hint) {
		CharSequence shown = view instanceof TextView
				? (hint ? ((TextView) view).getHint() : ((TextView) view).getText()) : view.getContentDescription();
		if (word.equals(String.valueOf(shown))) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), word, hint);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void print(Activity screen) {
		StringBuilder out = new StringBuilder("== " + screen.getClass().getSimpleName() + " ==\n");
		texts(screen.getWindow().getDecorView(), out);
		System.out.println(out + "toast: " + ShadowToast.getTextOfLatestToast());
	}

	private static void texts(View view, StringBuilder out) {
		// Buttons also extend TextView, so they print as [hint] text lines too.
		if (view instanceof TextView) {
			TextView t = (TextView) view;
			out.append("  [").append(t.getHint() == null ? "" : t.getHint()).append("] ").append(t.getText()).append('\n');
		} else if (view instanceof Spinner) {
			out.append("  spinner: ").append(((Spinner) view).getSelectedItem()).append('\n');
		} else if (view.getContentDescription() != null) {
			out.append("  (").append(view.getContentDescription()).append(")\n");
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			texts(((ViewGroup) view).getChildAt(i), out);
		}
	}
}
