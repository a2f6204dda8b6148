/*
 * Shows a static help screen. LoadView sets the guide layout on the activity, finds five heading
 * and body text pairs, draws the tab bar, and fills each pair from string resources.
 */
package com.braratro.ws.horseracingtips;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

public class GuideView {

	private Activity RootAct;
	private String TAG = "HRT_GuideView";
	TextView thTopicA, thTopicB, thTopicC, thTopicD, thTopicE;
	TextView tdTopicA, tdTopicB, tdTopicC, tdTopicD, tdTopicE;
	
	public void LoadView(Activity act) {

		act.setContentView(R.layout.view_guide);
		RootAct = act;

		// Each th view is a topic heading and each td view is its explanation. The two are paired
		// by letter A to E.
		thTopicA = (TextView)  act.findViewById(R.id.thTopicA);
		tdTopicA = (TextView)  act.findViewById(R.id.tdTopicA);
		thTopicB = (TextView)  act.findViewById(R.id.thTopicB);
		tdTopicB = (TextView)  act.findViewById(R.id.tdTopicB);
		thTopicC = (TextView)  act.findViewById(R.id.thTopicC);
		tdTopicC = (TextView)  act.findViewById(R.id.tdTopicC);
		thTopicD = (TextView)  act.findViewById(R.id.thTopicD);
		tdTopicD = (TextView)  act.findViewById(R.id.tdTopicD);
		thTopicE = (TextView)  act.findViewById(R.id.thTopicE);
		tdTopicE = (TextView)  act.findViewById(R.id.tdTopicE);
		
		// TabMenu(0) highlights no tab for this screen.
		TabMenu tabMenu = new TabMenu(0);		
		tabMenu.showMenu(act);

		AssignData(act.getBaseContext());
	}

	/**
	 * Assigns fixed resource strings, so the text follows the device locale.
	 */
	private void AssignData(Context context) {
		thTopicA.setText(R.string.lbl_th_tips);
		tdTopicA.setText(R.string.lbl_guide_tips);
		thTopicB.setText(R.string.lbl_th_horse);
		tdTopicB.setText(R.string.lbl_guide_horse);
		thTopicC.setText(R.string.lbl_th_index);
		tdTopicC.setText(R.string.lbl_guide_index);
		thTopicD.setText(R.string.lbl_th_newspaper);
		tdTopicD.setText(R.string.lbl_guide_newspaper);
		thTopicE.setText(R.string.lbl_th_refresh);
		tdTopicE.setText(R.string.lbl_guide_refresh);
	}
}
