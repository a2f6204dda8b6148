/*
 * Opens the per-race news view by setting GlobalVar.RaceID to 1 and calling GlobalMenu with
 * submenu_news_race. It then checks the source rows and their four tips.
 */
package com.braratro.ws.horseracingtips;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TableLayout;

import org.junit.Test;

public class NewsRaceViewTest extends AppTestBase {

	@Test
	public void raceNewsListsEachSourceOfThatRaceWithItsFourTips() {
		Activity act = startMain();
		GlobalVar.RaceID = 1;
		GlobalMenu.onOptionsItemSelected(null, act, R.string.submenu_news_race);

		TableLayout table = (TableLayout) act.findViewById(R.id.tblRaceList);
		assertEquals(4, table.getChildCount());
		// Each source takes two rows: a name row with the source in datTip1 and the other cells
		// blank, then a row with its four tips.
		String[][] rows = {{"東方", "", "", ""}, {"3", "1", "2", "4"}, {"星島", "", "", ""}, {"1", "3", "4", "2"}};
		int[] ids = {R.id.datTip1, R.id.datTip2, R.id.datTip3, R.id.datTip4};
		for (int r = 0; r < rows.length; r++) {
			View row = table.getChildAt(r);
			for (int c = 0; c < ids.length; c++)
				assertEquals(rows[r][c], text(row, ids[c]));
		}
	}
}
