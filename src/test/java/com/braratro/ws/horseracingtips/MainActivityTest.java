package com.braratro.ws.horseracingtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

	@Test
	public void firstStartShowsDisclaimerAndAgreeOpensMainScreen() {
		MainActivity act = AppRunner.start(MainActivity.class, null);
		assertTrue(text(act, R.id.datContent).startsWith("賽馬作為消遣娛樂"));

		AppRunner.tap(act, "btnAgree");

		assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getBoolean(GlobalVar.prefDisclaim, true));
		assertEquals("※※※沙田※※※", text(act, R.id.datVenue));
		assertEquals("2026-12-13", text(act, R.id.datDate));
		assertEquals("18:30", text(act, R.id.datTS));
		assertEquals("3", text(act, R.id.datRaces));
		assertEquals("13/12 ※沙田※ (3)", act.getTitle().toString());
		assertEquals("資料已更新", ShadowToast.getTextOfLatestToast());
		assertNull(act.findViewById(R.id.btnAgree));
	}
}
