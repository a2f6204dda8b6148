/*
 * Loads a screen with the main layout and the tab bar with tab 2 selected. AssignData has no body.
 */
package com.braratro.ws.horseracingtips;

import android.app.Activity;
import android.content.Context;

public class HkjcRaceView {

	private Activity RootAct;
	private String TAG = "HRT_NewsView";

	public void LoadView(Activity act) {

		act.setContentView(R.layout.view_main);
		RootAct = act;

		TabMenu tabMenu = new TabMenu(2);		
		tabMenu.showMenu(act);
		
		AssignData(act.getBaseContext());
	}

	private void AssignData(Context context) {

	}
}
