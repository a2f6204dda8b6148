/*
 * Drives MainActivity end to end through AppRunner against the loopback server that AppTestBase
 * starts. pointAt resets GlobalVar and clears Requests and Replies before each test. Each test
 * starts the activity, taps by id name or visible text, lets the downloads settle, and then checks
 * views, colours, drawable resource ids, preferences, toasts and the paths the server saw. Most
 * tests start through startMain, which stores the disclaimer as agreed. The first two start
 * directly so the disclaimer appears. Several tests tap a horse name to reach the horse view, so
 * the expected values depend on the stub data.
 */
package com.braratro.ws.horseracingtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

public class MainActivityTest extends AppTestBase {

	@Test
	public void firstStartShowsDisclaimerAndAgreeOpensMainScreen() {
		// No disclaimer preference is written here, so the disclaimer content is shown first.
		MainActivity act = AppRunner.start(MainActivity.class, null);
		assertTrue(text(act, R.id.datContent).startsWith("賽馬作為消遣娛樂"));

		AppRunner.tap(act, "btnAgree");

		// The read defaults to true, so the check passes only if agreeing stored false.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
				.getBoolean(GlobalVar.prefDisclaim, true));
		assertEquals("※※※沙田※※※", text(act, R.id.datVenue));
		assertEquals("2026-12-13", text(act, R.id.datDate));
		assertEquals("18:30", text(act, R.id.datTS));
		assertEquals("3", text(act, R.id.datRaces));
		// The title joins the date as day/month, the venue and the race count. For example,
		// 2026-12-13 gives 13/12.
		assertEquals("13/12 ※沙田※ (3)", act.getTitle().toString());
		assertEquals("資料已更新", ShadowToast.getTextOfLatestToast());
		// Agreeing replaces the disclaimer layout, so its button is no longer in the view tree.
		assertNull(act.findViewById(R.id.btnAgree));
	}

	@Test
	public void leaveFinishesAndTheDisclaimerShowsUntilAgreed() {
		MainActivity act = AppRunner.start(MainActivity.class, null);
		AppRunner.tap(act, "btnLeave");
		assertTrue(act.isFinishing());

		// Leaving did not agree, so this start shows the disclaimer again. Only an agree carries
		// over to the next start.
		act = AppRunner.start(MainActivity.class, null);
		AppRunner.tap(act, "btnAgree");
		act = AppRunner.start(MainActivity.class, null);
		assertNull(act.findViewById(R.id.btnAgree));
		assertEquals("※※※沙田※※※", text(act, R.id.datVenue));
	}

	@Test
	public void mainScreenTakesTheNextSourceAndKeepsRaceDataUntilTheDateChanges() {
		// These paths are absent from the server, so they answer 404 and the activity must move on
		// to the next URL. The containsAll check below shows that both the failed path and the
		// fallback path were requested.
		GlobalVar.RaceHeaderJson_API_SITE = base + "/moved/RaceHeader.json";
		GlobalVar.RaceJson_API_SITE = base + "/moved/Race.json";
		MainActivity act = startMain();
		assertEquals("2026-12-13", text(act, R.id.datDate));
		assertTrue(AppRunner.Requests.containsAll(Arrays.asList("/moved/RaceHeader.json", "/RaceHeader.json", "/moved/Race.json", "/Race.json")));
		// The downloaded race JSON is stored in preferences. The Class 4 text shows it is the real
		// stub body.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(act).getString(GlobalVar.RaceJson_PREF, "").contains("Class 4"));

		// The second start sees the same header date, so only the header is fetched and Race.json
		// is not requested again.
		AppRunner.Requests.clear();
		act = AppRunner.start(MainActivity.class, null);
		assertEquals("2026-12-13", text(act, R.id.datDate));
		assertTrue(AppRunner.Requests.contains("/RaceHeader.json"));
		assertFalse(AppRunner.Requests.contains("/Race.json"));
	}

	@Test
	public void offlineStartShowsTheCachedData() {
		startMain();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the empty Requests check shows nothing was fetched. The three
		// rows come from what the first startMain stored.
		shadowOf(cm).setActiveNetworkInfo(null);
		AppRunner.Requests.clear();

		MainActivity act = AppRunner.start(MainActivity.class, null);
		AppRunner.tap(act, "tabTips");
		assertTrue(AppRunner.Requests.isEmpty());
		assertEquals(3, ((TableLayout) act.findViewById(R.id.tblRaceList)).getChildCount());
		assertNotNull(AppRunner.find(act, "金光閃閃"));
	}

	/**
	 * Returns the i-th tip view inside one cell container of a race row.
	 */
	private static View tip(ViewGroup row, int cell, int i) {
		return ((ViewGroup) row.findViewById(cell)).getChildAt(i);
	}

	@Test
	public void tipsTabHasARowPerRaceColouredByClassAndSkipsMalformedEntries() throws Exception {
		JSONObject race = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("www.dir"), "Race.json")), "UTF-8"));
		// Appends an extra entry to the stub's tips array and serves it through Replies. The table
		// must still have exactly three rows.
		race.getJSONArray("tips").put("3_2");
		AppRunner.Replies.put("/Race.json", race.toString());
		MainActivity act = startMain();
		AppRunner.tap(act, "tabTips");

		// The selected tab shows its label in light green and its icon in the highlighted form.
		assertEquals(act.getResources().getColor(R.color.bg_green_light), ((TextView) act.findViewById(R.id.lblTips)).getCurrentTextColor());
		assertEquals(R.drawable.icon_hot_over, shadowOf(((ImageView) act.findViewById(R.id.imgTips)).getDrawable()).getCreatedFromResId());
		TableLayout table = (TableLayout) act.findViewById(R.id.tblRaceList);
		assertEquals(3, table.getChildCount());
		ViewGroup row1 = (ViewGroup) table.getChildAt(0);
		// Row backgrounds come from the race class, using the mapping that UtilsTest checks. Here
		// the first race is Class 4 and the second is a Group race.
		assertEquals(act.getResources().getColor(R.color.raceclass_4), ((ColorDrawable) row1.getBackground()).getColor());
		assertEquals(act.getResources().getColor(R.color.raceclass_g), ((ColorDrawable) table.getChildAt(1).getBackground()).getColor());
		assertEquals(R.drawable.icon_race_1, shadowOf(row1.findViewById(R.id.imgRaceID).getBackground()).getCreatedFromResId());
		View first = tip(row1, R.id.datTip1, 0);
		// The horse and draw texts start with a space, as the row builds them.
		assertEquals(" 勝利之星", text(first, R.id.datHorse));
		assertEquals(" 1", text(first, R.id.datDraw));
		assertEquals("何宇", text(first, R.id.datJockey));
		assertEquals("陳健", text(first, R.id.datTrainer));
		// The horse number and rating are drawn as drawable resources, which are checked through
		// the id each was created from.
		assertEquals(R.drawable.icon_hr_no_3, shadowOf(first.findViewById(R.id.imgHorseNo).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.icon_star_9, shadowOf(first.findViewById(R.id.datRating).getBackground()).getCreatedFromResId());
		assertEquals(" 金光閃閃", text(tip(row1, R.id.datTip2, 0), R.id.datHorse));
		// The third race has no second tip, so its datTip2 container stays empty.
		assertEquals(0, ((ViewGroup) table.getChildAt(2).findViewById(R.id.datTip2)).getChildCount());

		// Tapping a horse name opens that horse in the same activity, titled with the race, then
		// the number, then the name.
		AppRunner.tap(act, "閃電俠");
		assertEquals("第2場 2號 閃電俠", text(act, R.id.datName));
	}

	@Test
	public void hkjcTabShowsBothTipRatesAndTheIndexLabels() {
		MainActivity act = startMain();
		AppRunner.tap(act, "tabHKJC");
		assertEquals(act.getResources().getColor(R.color.bg_green_light), ((TextView) act.findViewById(R.id.lblHKJC)).getCurrentTextColor());
		assertEquals("指數來源：香港賽馬會", text(act, R.id.lblIndexTitle));
		ViewGroup row1 = (ViewGroup) ((TableLayout) act.findViewById(R.id.tblRaceList)).getChildAt(0);
		View first = tip(row1, R.id.datTip1, 0);
		assertEquals(" 金光閃閃", text(first, R.id.datHorse));
		// Each HKJC tip carries two rates, one shown in each rate field.
		assertEquals("3.5", text(first, R.id.datTipRate1));
		assertEquals("4.0", text(first, R.id.datTipRate2));
		assertEquals("5.0", text(tip(row1, R.id.datTip2, 0), R.id.datTipRate1));
		AppRunner.tap(act, "閃電俠");
		assertEquals("第2場 2號 閃電俠", text(act, R.id.datName));
	}

	@Test
	public void newsTabShowsTheVotingIconOfTheNewsRate() {
		MainActivity act = startMain();
		AppRunner.tap(act, "tabNews");
		ViewGroup row1 = (ViewGroup) ((TableLayout) act.findViewById(R.id.tblRaceList)).getChildAt(0);
		View first = tip(row1, R.id.datTip1, 0);
		assertEquals(" 金光閃閃", text(first, R.id.datHorse));
		// The news rate selects a voting icon, here number 8.
		assertEquals(R.drawable.icon_voting_8, shadowOf(first.findViewById(R.id.datRating).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.icon_news_o, shadowOf(((ImageView) act.findViewById(R.id.imgNews)).getDrawable()).getCreatedFromResId());
		AppRunner.tap(act, "閃電俠");
		assertEquals("第2場 2號 閃電俠", text(act, R.id.datName));
	}

	@Test
	public void everyTipInTheThreeTabsFitsTheScreenInEnglish() {
		// Lang_PREF "2" selects English before the start. Each tab's table is then checked against
		// the decor width.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(GlobalVar.Lang_PREF, "2").commit();
		MainActivity act = startMain();
		int width = act.getWindow().getDecorView().getWidth();
		for (String tab : Arrays.asList("tabTips", "tabHKJC", "tabNews")) {
			AppRunner.tap(act, tab);
			assertFits(act.findViewById(R.id.tblRaceList), width);
		}
	}

	/**
	 * Walks the tree. Each leaf that shows something, either a TextView with text or another view
	 * with a background, must have positive width and end within width. For example, left 300 plus
	 * width 200 passes at width 500.
	 */
	private static void assertFits(View v, int width) {
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) assertFits(((ViewGroup) v).getChildAt(i), width);
		} else if (v instanceof TextView ? ((TextView) v).length() > 0 : v.getBackground() != null) {
			int[] at = new int[2];
			v.getLocationInWindow(at);
			assertTrue(v + " at " + at[0] + "+" + v.getWidth(), v.getWidth() > 0 && at[0] + v.getWidth() <= width);
		}
	}

	@Test
	public void menuItemsDoWhatTheyName() {
		MainActivity act = startMain();
		AppRunner.tap(act, "menu");
		// The options menu is a dialog list, so the ListView is the parent of the first label's
		// TextView, and its rows are read in order.
		ListView list = (ListView) AppRunner.find(act, "更新資料").getParent();
		String[] items = {"更新資料", "使用指南", "免責聲明", "設定", "離開", "關閉"};
		for (int i = 0; i < items.length; i++)
			assertEquals(items[i], ((TextView) list.getChildAt(i)).getText().toString());
		AppRunner.tap(act, "關閉");
		// The close item only dismisses the menu, leaving no dialog showing.
		assertTrue(AppRunner.showing().isEmpty());

		AppRunner.tap(act, "menu");
		AppRunner.tap(act, "免責聲明");
		assertNotNull(act.findViewById(R.id.datContent));
		AppRunner.Requests.clear();
		AppRunner.tap(act, "menu");
		AppRunner.tap(act, "更新資料");
		// The refresh item downloads Race.json again, and the time field still shows the stub
		// value.
		assertTrue(AppRunner.Requests.contains("/Race.json"));
		assertEquals("18:30", text(act, R.id.datTS));
		AppRunner.tap(act, "menu");
		AppRunner.tap(act, "使用指南");
		assertNotNull(act.findViewById(R.id.thTopicA));
		AppRunner.tap(act, "menu");
		AppRunner.tap(act, "設定");
		// The settings item finishes this activity and starts UserSettingActivity, as the next
		// started intent shows.
		assertTrue(act.isFinishing());
		assertEquals(UserSettingActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

		// A fresh start is needed because the previous activity is finishing.
		act = AppRunner.start(MainActivity.class, null);
		AppRunner.tap(act, "menu");
		AppRunner.tap(act, "離開");
		assertTrue(act.isFinishing());
	}

	@Test
	public void guideShowsTheFiveTopics() {
		MainActivity act = startMain();
		// Calls the menu handler directly with the guide's string id and a null menu item.
		GlobalMenu.onOptionsItemSelected(null, act, R.string.menubar_guide);
		int[] ids = {R.id.thTopicA, R.id.thTopicB, R.id.thTopicC, R.id.thTopicD, R.id.thTopicE};
		String[] topics = {"精選貼士", "馬匹資料", "馬會指數", "馬經貼士", "更新資料"};
		for (int i = 0; i < ids.length; i++)
			assertEquals(topics[i], text(act, ids[i]));
		assertTrue(text(act, R.id.tdTopicE).contains("更新資料"));
	}

	@Test
	public void backFromAHorseReturnsToTheTabItWasOpenedFrom() {
		MainActivity act = startMain();
		AppRunner.tap(act, "tabNews");
		AppRunner.tap(act, "閃電俠");
		AppRunner.tap(act, "back");
		// Back returns from the horse view to the list of the tab it came from. That tab stays
		// highlighted and the activity does not finish.
		assertNull(act.findViewById(R.id.datName));
		assertNotNull(AppRunner.find(act, "閃電俠"));
		assertEquals(act.getResources().getColor(R.color.bg_green_light), ((TextView) act.findViewById(R.id.lblNews)).getCurrentTextColor());
		assertFalse(act.isFinishing());
	}
}
