/*
 * Checks how RaceHandler turns one horse's JSON into a HORSE, and when chkDownload asks for a
 * fresh download. Each test gives only the fields it exercises, and chkDownload is driven purely
 * through GlobalVar fields.
 */
package com.braratro.ws.horseracingtips.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braratro.ws.horseracingtips.GlobalVar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RaceHandlerTest {

	/** Parses one horse of race 1 with the given fields over a plain entry. */
	private HORSE parse(String fields) throws Exception {
		// Every rate starts as an empty string, so a rate counts only when a test overrides it.
		JSONObject horse = new JSONObject("{RaceID:1,HorseID:1,Draw:1,Weight:120,HorseWeight:1000,Rating:50,Gear:'',"
				+ "LastSixRuns:'',HorseCode:'A1',JockeyCode:'J',TrainerCode:'T',HorseName:'H',JockeyName:'J',TrainerName:'T',"
				+ "BirthYear:2020,rate_yr:'',rate_vtd:'',rate_jkc:'',rate_tra:'',rate_draw:''}");
		JSONObject extra = new JSONObject(fields);
		for (java.util.Iterator<String> k = extra.keys(); k.hasNext(); ) {
			String key = k.next();
			horse.put(key, extra.get(key));
		}
		GlobalVar.HorseJson_RAM = "[" + horse + "]";
		// Clearing the parsed list makes getHorse read the JSON just stored instead of a list from
		// an earlier call.
		GlobalVar.ALLHorseList = null;
		return new RaceHandler(RuntimeEnvironment.getApplication()).getHorse(1, 1);
	}

	@Test
	public void starRatingAveragesYearAndVtdRatesElseDrawJockeyAndTrainer() throws Exception {
		// 78 and 65 average 71.5, and the expected 7 is its tens digit; rate_draw is then ignored.
		assertEquals(7, parse("{rate_yr:'78',rate_vtd:'65',rate_draw:'10'}").getStarRating());
		assertEquals(9, parse("{rate_vtd:'95',rate_draw:'10'}").getStarRating());
		// Without year or vtd rates, 50, 60 and 70 average 60, giving 6.
		assertEquals(6, parse("{rate_draw:'50',rate_jkc:'60',rate_tra:'70'}").getStarRating());
		assertEquals(0, parse("{}").getStarRating());
		assertEquals(0, parse("{rate_yr:'high'}").getStarRating());
	}

	@Test
	public void placeRateNeedsNineCounts() throws Exception {
		// Of the nine counts, positions 1, 4, 5, 7 and 9 feed ST, TH, TTL, DrawTTL and JockeyTTL.
		HORSE horse = parse("{PlaceRate:'1,2,3,4,10,5,6,7,8'}");
		assertEquals(1, horse.getPlaceRateST());
		assertEquals(4, horse.getPlaceRateTH());
		assertEquals(10, horse.getPlaceRateTTL());
		assertEquals(6, horse.getPlaceRateDrawTTL());
		assertEquals(8, horse.getPlaceRateJockeyTTL());
		// With only five counts the whole field is dropped, so even the first count reads as 0.
		assertEquals(0, parse("{PlaceRate:'1,2,3,4,10'}").getPlaceRateST());
	}

	@Test
	public void reminderNeedsTimeFlagPositionAndWides() throws Exception {
		HORSE horse = parse("{ReminderTS:'2026-11-29,1,6-6-3,2'}");
		assertEquals("2026-11-29", horse.getLastRunTS());
		assertTrue(horse.isLastRunHigh());
		assertEquals("6-6-3", horse.getLastRunPosition());
		assertEquals("2", horse.getLastRunWides());
		assertFalse(parse("{ReminderTS:'2026-11-29,0,1-1,1'}").isLastRunHigh());
		// With fewer than four parts the date stays unset even though it is given first.
		assertEquals("", parse("{ReminderTS:'2026-11-29,1'}").getLastRunTS());
	}

	@Test
	public void ratingListKeepsASlotOfZeroForANonNumber() throws Exception {
		// The x keeps its place as 0, so later ratings stay at their index.
		assertArrayEquals(new float[] {60, 0, 65.5f}, parse("{RatingList:'60,x,65.5'}").getRatingList(), 0);
	}

	@Test
	public void downloadIsNeededForANewDateOrNoCacheElseOnlyWhenAnUpdateIsAsked() {
		RaceHandler handler = new RaceHandler(RuntimeEnvironment.getApplication());
		// The globals carry over between steps, so each assertion changes one field from the state
		// left above.
		GlobalVar.RaceDate = "2026-12-13";
		GlobalVar.RaceJson_RAM = "[]";
		GlobalVar.isRaceJsonUpdate = false;
		GlobalVar.RaceDate_RAM = "";
		assertTrue(handler.chkDownload());
		GlobalVar.RaceDate_RAM = "2026-12-10";
		assertTrue(handler.chkDownload());
		GlobalVar.RaceDate_RAM = "2026-12-13";
		// A matching date, non-empty JSON and no update flag together are the only case here that
		// skips the download.
		assertFalse(handler.chkDownload());
		GlobalVar.isRaceJsonUpdate = true;
		assertTrue(handler.chkDownload());
		GlobalVar.isRaceJsonUpdate = false;
		// An empty cached JSON forces a download even when the date matches.
		GlobalVar.RaceJson_RAM = "";
		assertTrue(handler.chkDownload());
	}
}
