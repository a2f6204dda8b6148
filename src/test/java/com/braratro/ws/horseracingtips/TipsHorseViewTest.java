/*
 * Opens the horse view in one of two ways and checks its info table, place statistics, span
 * colours, images, layout and swipe navigation. One way taps a tip name on the tips tab. The other
 * sets RaceID and HorseID and calls GlobalMenu directly. Race and horse numbers pick entries in
 * the stub race data, so the expected values follow those files.
 */
package com.braratro.ws.horseracingtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import org.junit.Test;

public class TipsHorseViewTest extends AppTestBase {

	/**
	 * The view opened depends on the tip name tapped, which must be visible on the tips tab.
	 */
	private Activity openTip(String name) {
		Activity act = startMain();
		AppRunner.tap(act, "tabTips");
		AppRunner.tap(act, name);
		return act;
	}

	/**
	 * GlobalVar is set before the menu call so that the call opens this race and horse.
	 */
	private Activity openHorse(int race, int horse) {
		Activity act = startMain();
		GlobalVar.RaceID = race;
		GlobalVar.HorseID = horse;
		GlobalMenu.onOptionsItemSelected(null, act, R.string.submenu_tips_horse);
		return act;
	}

	@Test
	public void tapOnTipShowsThatHorse() {
		Activity act = openTip("金光閃閃");

		assertEquals("第1場 1號 金光閃閃", text(act, R.id.datName));
		TableLayout info = (TableLayout) act.findViewById(R.id.tblInfoList);
		// Info rows in table order. The fifth row is the horse weight, which shows a dash when the
		// weight is zero.
		String[] values = {"4", "彭嘉倫", "方嘉誠", "133", "1105", "3/2/5/1/4/2"};
		for (int i = 0; i < values.length; i++)
			assertEquals(values[i], text(info.getChildAt(i), R.id.datValue));
		assertEquals(R.drawable.icon_rating_7, shadowOf(act.findViewById(R.id.datStarRate).getBackground()).getCreatedFromResId());
		assertEquals("沙田  草地  1200米  入位統計", text(act, R.id.datStatsTitle));
		assertEquals("冠軍次數: 3 亞軍次數: 2 季軍次數: 1 殿軍次數: 0 總出賽數: 12", text(act, R.id.datStatsHorse));
		assertEquals("東方 星島", text(act, R.id.datNewsExpert));
		assertEquals(View.VISIBLE, act.findViewById(R.id.LastRunBox).getVisibility());
		assertEquals("上仗備忘 (2026-11-29) ", text(act, R.id.datLastRunDate));
		assertEquals("末段勁追，值得留意。", text(act, R.id.datLastRun));
		assertEquals("早段居中，直路追前。", text(act, R.id.datComment));
		assertTrue(text(act, R.id.lblRemark).startsWith("\n備註 :"));
		assertNotNull(((ImageView) act.findViewById(R.id.datStatsImg)).getDrawable());
		assertNotNull(((ImageView) act.findViewById(R.id.chartRating)).getDrawable());
		// A non-null bitmap shows the downloaded colour image was decoded.
		assertNotNull(((BitmapDrawable) ((ImageView) act.findViewById(R.id.datHorseColor)).getDrawable()).getBitmap());
		assertEquals(1, ((LinearLayout) act.findViewById(R.id.lvAdView)).getChildCount());
		// The scroll view must have height, and the tab bar must end inside the window.
		assertTrue(act.findViewById(R.id.svTop).getHeight() > 0);
		View tabs = act.findViewById(R.id.tabTips);
		int[] at = new int[2];
		tabs.getLocationInWindow(at);
		assertTrue(at[1] + tabs.getHeight() <= act.getWindow().getDecorView().getHeight());

		// Tapping the stats image opens a dialog, and its dismiss button must close it.
		AppRunner.tap(act, "datStatsImg");
		Dialog dialog = AppRunner.showing().iterator().next();
		AppRunner.click(dialog.findViewById(R.id.btnDismiss));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void drawAndJockeyPlacePercentagesAreTruncated() {
		Activity act = openHorse(2, 1);
		// Percentages are truncated. 3/6 is exactly 50%, while 9/22 is 40.9 and shows as 40%.
		assertEquals("3 / 6 = 50%", text(act, R.id.datStatsDraw).trim());
		assertEquals("9 / 22 = 40%", text(act, R.id.datStatsJockey).trim());
	}

	@Test
	public void lastRunBoxIsHiddenWithoutAComment() {
		assertEquals(View.GONE, openHorse(1, 2).findViewById(R.id.LastRunBox).getVisibility());
	}

	@Test
	public void zeroHorseWeightAndZeroPlaceTotalShowDashes() {
		Activity act = openHorse(1, 2);
		TableLayout info = (TableLayout) act.findViewById(R.id.tblInfoList);
		// Zeros print a dash instead of a number or a percentage.
		assertEquals("-", text(info.getChildAt(4), R.id.datValue));
		assertEquals("冠軍次數: - 亞軍次數: - 季軍次數: - 殿軍次數: - 總出賽數: -", text(act, R.id.datStatsHorse));
		assertEquals("-", text(act, R.id.datStatsDraw));
		assertEquals("-", text(act, R.id.datStatsJockey));
	}

	@Test
	public void placeStatsColoursFollowTwoDigitCounts() {
		// This horse has a two-digit win count of 10. Each colour span must still start at its
		// label, so the offsets must account for the longer number.
		Activity act = openHorse(1, 3);
		Spanned stats = (Spanned) ((TextView) act.findViewById(R.id.datStatsHorse)).getText();
		assertTrue(stats.toString().startsWith("冠軍次數: 10 亞軍次數"));
		ForegroundColorSpan[] spans = stats.getSpans(0, stats.length(), ForegroundColorSpan.class);
		String[] labels = {"冠軍", "亞軍", "季軍", "殿軍", "總出"};
		for (int i = 0; i < labels.length; i++)
			assertEquals(stats.toString().indexOf(labels[i]), stats.getSpanStart(spans[i]));
	}

	/**
	 * Sends a down and then an up on svTop, 10 ms apart at the same height. Going from 500 to 100
	 * swipes leftward.
	 */
	private void swipe(Activity act, float fromX, float toX) {
		View sv = act.findViewById(R.id.svTop);
		sv.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		sv.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	@Test
	public void swipesWalkTheTipsInOrderAndLeaveAtEitherEnd() {
		// A leftward swipe moves to the next tip, across races, and a rightward swipe moves back.
		// One step before the first tip returns to the race list, and the tip tapped below is the
		// last one, so a leftward swipe there also returns to the list.
		Activity act = openTip("勝利之星");
		swipe(act, 500, 100);
		assertEquals("第2場 1號 天馬行空", text(act, R.id.datName));
		swipe(act, 100, 500);
		swipe(act, 100, 500);
		assertEquals("第1場 1號 金光閃閃", text(act, R.id.datName));
		swipe(act, 100, 500);
		assertNotNull(act.findViewById(R.id.tblRaceList));

		AppRunner.tap(act, "沙漠之狐");
		swipe(act, 500, 100);
		assertNotNull(act.findViewById(R.id.tblRaceList));
	}
}
