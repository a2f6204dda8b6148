/*
 * Calls Utils helpers directly with sample inputs, covering the usual case and the fallback for
 * each.
 */
package com.braratro.ws.horseracingtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	@Test
	public void datesAreReformattedAndUnparsableOnesGiveEmpty() {
		assertEquals("13/12", Utils.getDateDDMM("2026-12-13", "yyyy-MM-dd"));
		assertEquals("07/03", Utils.getDateDDMM("2015-03-07 13:30:00"));
		// A date that does not match the pattern gives an empty string. getDateHHmm also needs a
		// time part, so a bare date gives an empty string too.
		assertEquals("", Utils.getDateDDMM("13 Dec", "yyyy-MM-dd"));
		assertEquals("18:30", Utils.getDateHHmm("2026-12-12 18:30:00"));
		assertEquals("", Utils.getDateHHmm("2026-12-12"));
	}

	@Test
	public void iconsFallBackOutsideTheirRange() {
		assertEquals(R.drawable.icon_voting_3, Utils.getVotingRating(3));
		// Voting icons clamp: -1 gives 0 and 12 gives 10. Horse number icons give 0 past 15, and
		// star icons give 0 at 11.
		assertEquals(R.drawable.icon_voting_0, Utils.getVotingRating(-1));
		assertEquals(R.drawable.icon_voting_10, Utils.getVotingRating(12));
		assertEquals(R.drawable.icon_hr_no_15, Utils.getIconHrNo(15));
		assertEquals(R.drawable.icon_hr_no_0, Utils.getIconHrNo(16));
		assertEquals(R.drawable.icon_star_0, Utils.getStarIcon(11));
		assertEquals(R.drawable.icon_rating_10, Utils.getStarRating(10));
		// getResId looks up a drawable by name and returns 0 when none exists, as for race 13.
		assertEquals(R.drawable.icon_race_12, Utils.getResId("icon_race_12", R.drawable.class));
		assertEquals(0, Utils.getResId("icon_race_13", R.drawable.class));
	}

	@Test
	public void raceClassColourTakesHongKongBeforeGroupAndRestForUnknown() {
		// A name holding both Hong Kong and Group gets the Hong Kong colour, and unknown names get
		// the rest colour.
		assertEquals(R.color.raceclass_hk, Utils.getColorRaceClass("Hong Kong Group 1"));
		assertEquals(R.color.raceclass_g, Utils.getColorRaceClass("Group 3"));
		assertEquals(R.color.raceclass_5, Utils.getColorRaceClass("Class 5"));
		assertEquals(R.color.raceclass_r, Utils.getColorRaceClass("Griffin"));
	}

	@Test
	public void jsonIsValidAsAnObjectOrAnArray() {
		// Objects and arrays both count as JSON, while the server's 404 text body does not.
		assertTrue(Utils.isJSONValid("{\"V\":\"ST\"}"));
		assertTrue(Utils.isJSONValid("[1]"));
		assertFalse(Utils.isJSONValid("not found"));
	}
}
