/*
 * Builds a table of tipped horses grouped by race, using the tips list from RaceHandler. LoadView
 * sets the layout, labels and tab bar, then AssignData loads the race list and tips list.
 * AssignData then turns each run of horses with the same race ID into one table row. As it goes,
 * it records every tipped horse in GlobalVar.TipHorse and tags the source as
 * R.string.mainmenu_hkjc. Tapping a horse stores its race and horse IDs in GlobalVar and asks
 * GlobalMenu for the horse detail page.
 */
package com.braratro.ws.horseracingtips;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.braratro.ws.horseracingtips.api.HORSE;
import com.braratro.ws.horseracingtips.api.RACE;
import com.braratro.ws.horseracingtips.api.RaceHandler;

import java.util.List;

public class HkjcView {
	private Activity RootAct;
	TableLayout tblRaceList;
	TextView lblIndexTitle, lblIndexStart, lblIndexDate, lblIndexContent;
	private String TAG = "HRT_HkjcView";

	public void LoadView(Activity act) {

		act.setContentView(R.layout.view_hkjc);
		RootAct = act;

		// A custom title is applied only when one has been set. Otherwise the activity keeps its
		// current title.
		if (act!=null && !GlobalVar.AppTitle.equals(""))
			act.setTitle(GlobalVar.AppTitle);
		
		tblRaceList = (TableLayout)  act.findViewById(R.id.tblRaceList);
		lblIndexTitle = (TextView)  act.findViewById(R.id.lblIndexTitle);
		lblIndexStart = (TextView)  act.findViewById(R.id.lblIndexStart);
		lblIndexDate = (TextView)  act.findViewById(R.id.lblIndexDate);
		lblIndexContent = (TextView)  act.findViewById(R.id.lblIndexContent);
		
		lblIndexTitle.setText(R.string.lbl_index_source);
		lblIndexStart.setText(R.string.lbl_index_initial);
		lblIndexDate.setText(R.string.lbl_index_raceday);
		lblIndexContent.setText(R.string.lbl_index_update);
		
		TabMenu tabMenu = new TabMenu(2);		
		tabMenu.showMenu(act);
		
		AssignData(act.getBaseContext());
	}

	private void AssignData(Context context) {

		ImageView datRaceID;
		String tmpRaceID;
		int resImg;
		
		// Both lists come from the same handler. The race list supplies each row's class colour,
		// and the tips list supplies the horses.
		RaceHandler raceHandler = new RaceHandler(context);
		List<RACE> RaceList = raceHandler.getRaceList();
		List<HORSE> HorseList = raceHandler.getHKJCTipsList();

		// With a null or empty tips list, the table is left as the layout defined it and
		// GlobalVar.TipHorse is not replaced.
		if (HorseList != null && HorseList.size() > 0) {

			tblRaceList.removeAllViews();
			
			// curRaceID starts at 0, so the first horse always opens a new row, and its
			// placeholder row is never added.
			int curRaceID = 0;
			boolean blnFirst = false;
			TableRow tr = new TableRow(context);
			LinearLayout datTip = new LinearLayout(context);
			
			// The array has exactly one slot per horse, filled in list order.
			GlobalVar.TipHorse = new String[HorseList.size()];
			GlobalVar.TipSrc = R.string.mainmenu_hkjc;
			
			for (int i = 0; i < HorseList.size(); i++) {
				HORSE Horse = HorseList.get(i);
				// Final copies are needed so each click listener captures this horse's own IDs.
				final int RaceID = Horse.getRaceID();
				final int HorseID = Horse.getHorseID();
				GlobalVar.TipHorse[i] = String.format("%02d_%02d",RaceID, HorseID);
				
				// Rows are cut whenever the race ID changes, so horses must arrive grouped by
				// race. A race that appears twice with other races in between gets two rows.
				if (Horse.getRaceID() != curRaceID) {
					// The finished row for the previous race is added only once a later race
					// begins.
					if (curRaceID > 0) 
						tblRaceList.addView(tr);
					
					curRaceID = Horse.getRaceID();	
					blnFirst = true;
					tr = (TableRow) LayoutInflater.from(context).inflate(R.layout.tr_hkjc, null);
					
					// Race IDs are 1-based and the race list is 0-based, so race 3 reads index 2.
					// The race list must cover every race ID in the tips.
					int RacePos = curRaceID - 1;
					tr.setBackgroundResource(Utils.getColorRaceClass(RaceList.get(RacePos).getRaceClass()));
					datRaceID = (ImageView) tr.findViewById(R.id.imgRaceID);
					tmpRaceID = GlobalVar.ResIconRace + curRaceID;
					// The icon is looked up by name. A result of 0 means no such drawable, and the
					// icon is then left unset.
					resImg = Utils.getResId(tmpRaceID,R.drawable.class);
					if (resImg != 0 && datRaceID != null)
						datRaceID.setBackgroundResource(resImg);
				} else
					blnFirst= false;
					
				// The first horse of a race goes in the datTip1 container, and every later horse
				// of that race goes in datTip2.
				if (blnFirst == true)
					datTip = (LinearLayout) tr.findViewById(R.id.datTip1); //Race 1st-tip
				else
					datTip = (LinearLayout) tr.findViewById(R.id.datTip2); //Race other tips

				final LinearLayout tdHorse = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.td_hkjc_horse, null);
				LinearLayout layout = (LinearLayout) tdHorse.findViewById(R.id.llHorseBg);
				TextView datHorseNo = (TextView) tdHorse.findViewById(R.id.datHorseNo);
				ImageView imgHorseNo = (ImageView) tdHorse.findViewById(R.id.imgHorseNo);
				TextView datHorse = (TextView) tdHorse.findViewById(R.id.datHorse);
				TextView datDraw = (TextView) tdHorse.findViewById(R.id.datDraw);
				TextView datJockey = (TextView) tdHorse.findViewById(R.id.datJockey);
				TextView datTrainer = (TextView) tdHorse.findViewById(R.id.datTrainer);
				TextView datTipRate1 = (TextView) tdHorse.findViewById(R.id.datTipRate1);
				TextView datTipRate2 = (TextView) tdHorse.findViewById(R.id.datTipRate2);
					
				datHorseNo.setText(""+Horse.getHorseID());
				datHorse.setText(" "+Horse.getHorseName());
				datDraw.setText(" " + Horse.getDraw());
				datJockey.setText("" + Horse.getJockeyName());
				datTrainer.setText("" + Horse.getTrainerName());
				datTipRate1.setText("" + Horse.getTip1());
				datTipRate2.setText("" + Horse.getTip2());
				
				// The horse number is shown both as text and as a numbered icon chosen by Utils.
				imgHorseNo.setBackgroundResource(Utils.getIconHrNo(Horse.getHorseID()));
			
				datTip.addView(tdHorse);
				
				// Each horse's own view opens that horse.
				tdHorse.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						GlobalVar.RaceID = RaceID;
						GlobalVar.HorseID = HorseID;
						GlobalMenu.onOptionsItemSelected(null, RootAct, R.string.submenu_tips_horse);
					}
				});

			}//for
			
			// The loop only adds a row when the next race starts, so this call adds the last
			// race's row.
			tblRaceList.addView(tr);
			
	    } //if

	}
}
