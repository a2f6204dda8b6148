/*
 * Switches the language to English through the settings screen and then back to Chinese. After
 * each return it checks that MainActivity restarted with the matching data files, labels and
 * texts. follow hands over to whichever activity the last tap started: first the settings screen,
 * then MainActivity.
 */
package com.braratro.ws.horseracingtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

public class UserSettingActivityTest extends AppTestBase {

	@Test
	public void choosingEnglishThenBackRestartsInEnglishAndChineseBringsItBack() {
		Activity act = startMain();
		AppRunner.tap(act, "menu");
		AppRunner.tap(act, "設定");
		act = AppRunner.follow(act);
		AppRunner.tap(act, "語言");
		AppRunner.tap(act, "English");
		// The summary updates at once to name the chosen language.
		assertEquals("目前語言：English", ((UserSettingActivity) act).LanguagePref.getSummary());

		AppRunner.Requests.clear();
		AppRunner.tap(act, "back");
		act = AppRunner.follow(act);
		// English makes the restart fetch the EN variants of both JSON files.
		assertTrue(AppRunner.Requests.contains("/RaceHeaderEN.json"));
		assertTrue(AppRunner.Requests.contains("/RaceEN.json"));
		assertEquals("※※※Sha Tin※※※", text(act, R.id.datVenue));
		assertEquals("Tips", text(act, R.id.lblTips));
		AppRunner.tap(act, "tabTips");
		AppRunner.tap(act, "GOLDEN GLOW");
		assertTrue(text(act, R.id.lblRemark).startsWith("\nRemark :"));
		AppRunner.tap(act, "menu");
		AppRunner.tap(act, "Disclaimer");
		assertTrue(text(act, R.id.datContent).startsWith("Gamble in a controlled way"));

		AppRunner.tap(act, "menu");
		AppRunner.tap(act, "Settings");
		act = AppRunner.follow(act);
		AppRunner.tap(act, "Language");
		AppRunner.tap(act, "中文");
		AppRunner.tap(act, "back");
		act = AppRunner.follow(act);
		assertEquals("※※※沙田※※※", text(act, R.id.datVenue));
		assertEquals("精選貼士", text(act, R.id.lblTips));
	}
}
