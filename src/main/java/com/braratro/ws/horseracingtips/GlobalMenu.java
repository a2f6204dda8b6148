/*
 * Routes menu selections and in-app navigation to screens, keyed by string resource IDs. Each
 * known ID builds a new view object whose LoadView replaces the activity's content. The three
 * top-level pages also record themselves in GlobalVar.GoBackPageID. Unknown IDs return false so
 * the caller can handle them.
 */
package com.braratro.ws.horseracingtips;

import android.app.Activity;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

public class GlobalMenu {

	/**
	 * Adds a single titled submenu and returns the same menu object.
	 */
	public static Menu onCreateOptionsMenu(Menu menu, Context c) {

		menu.addSubMenu("MENU 目錄");
		return menu;
	}

	public static boolean onOptionsItemSelected(MenuItem item, Activity act, int selItemID) {
		// A page ID of 0 matches no case, so an absent item with no positive ID falls through to
		// default and returns false.
		int goPageID = 0;
		boolean res = false;
		
		// A real menu item takes priority. With a null item, the caller's ID is used, for example
		// R.string.mainmenu_main from the disclaimer screen.
		if (item == null && selItemID > 0)
			goPageID = selItemID;
		else if (item != null)
			goPageID = item.getItemId();
		
		switch (goPageID) {
		case R.string.mainmenu_main:
			MainView mainView = new MainView();
			mainView.LoadView(act);
			res = true;
			break;

		case R.string.mainmenu_tips:
			TipsView tipsView = new TipsView();
			tipsView.LoadView(act);
			// Only the tips, hkjc and news pages set the back target. The sub-pages leave it
			// pointing at the page that opened them.
			GlobalVar.GoBackPageID = R.string.mainmenu_tips;
			res = true;
			break;
			
		case R.string.mainmenu_hkjc:
			HkjcView hkjcView = new HkjcView();
			hkjcView.LoadView(act);
			GlobalVar.GoBackPageID = R.string.mainmenu_hkjc;
			res = true;
			break;
			
		case R.string.mainmenu_news:
			NewsView newsView = new NewsView();
			newsView.LoadView(act);
			GlobalVar.GoBackPageID = R.string.mainmenu_news;
			res = true;
			break;
	
		case R.string.submenu_tips_horse:
			TipsHorseView tipsHorseView = new TipsHorseView();
			tipsHorseView.LoadView(act);
			res = true;
			break;
			
		case R.string.submenu_hkjc_race:
			HkjcRaceView hkjcRaceView = new HkjcRaceView();
			hkjcRaceView.LoadView(act);
			res = true;
			break;
			
		case R.string.submenu_news_race:
			NewsRaceView newsRaceView = new NewsRaceView();
			newsRaceView.LoadView(act);
			res = true;
			break;
		
		case R.string.menubar_disclaim:
			DisclaimView disclaimView = new DisclaimView();
			disclaimView.LoadView(act);
			res = true;
			break;
			
		case R.string.menubar_guide:
			GuideView guideView = new GuideView();
			guideView.LoadView(act);
			res = true;
			break;
			
		case R.string.menubar_refresh:
			res = true;
			break;
			
		case R.string.menubar_exit:
			// Closing the activity ends the current screen. The result is still reported as
			// handled.
			act.finish();
			res = true;
			break;		
			
		default:
			res = false;
		}

		return res;
	}
}
