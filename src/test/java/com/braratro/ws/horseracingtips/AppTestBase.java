package com.braratro.ws.horseracingtips;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Serves stubs/www on loopback and points the app at it before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Static, so the server starts once per JVM and every test class shares it. Nothing here stops
	 * it.
	 */
	static String base;

	@Before
	public void pointAtServer() throws Exception {
		if (base == null) base = AppRunner.startServer();
		// This runs before every test, and it clears Requests and Replies.
		AppRunner.pointAt(base);
	}

	/** Starts MainActivity with the disclaimer already agreed, so it opens the main screen. */
	MainActivity startMain() {
		// A false value marks the disclaimer as agreed, matching what the agree button writes.
		// commit() writes it before the activity reads it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean(GlobalVar.prefDisclaim, false).commit();
		return AppRunner.start(MainActivity.class, null);
	}

	static String text(Activity act, int id) {
		// The view with this id must be a TextView, or the cast fails.
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
