package com.braratro.ws.horseracingtips;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric against the stand-in data server named by -Dserver, then prints
 * the screen, and again after each tap of -Dtaps (comma separated: a view's id name, a visible
 * text, "menu" or "back"). Not a test: the default run leaves it out, see the README.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void run() {
		// Without -Dserver this uses port 8000. Unlike the tests, it starts no server of its own.
		AppRunner.pointAt(System.getProperty("server", "http://127.0.0.1:8000"));
		Activity act = AppRunner.start(MainActivity.class, null);
		System.out.println(AppRunner.screen(act));
		// An empty -Dtaps splits into one blank entry, which is then skipped.
		for (String target : System.getProperty("taps", "").split(",")) {
			if (target.trim().isEmpty()) continue;
			System.out.println("> " + target.trim());
			AppRunner.tap(act, target.trim());
			// Moves to any activity the tap started, such as the settings screen.
			act = AppRunner.follow(act);
			System.out.println(AppRunner.screen(act));
		}
	}
}
