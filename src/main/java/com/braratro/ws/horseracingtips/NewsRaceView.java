/*
 * Shows the news tips for a single race. The race id is taken from GlobalVar.RaceID when LoadView
 * runs, and tab 3 of the tab menu is drawn. For every NEWS entry returned by RaceHandler for that
 * race, it adds two rows built from the tr_newsrace layout. The first row holds only the media
 * name; the second holds the four tips.
 */
package com.braratro.ws.horseracingtips;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.braratro.ws.horseracingtips.api.NEWS;
import com.braratro.ws.horseracingtips.api.RaceHandler;

import java.util.List;

public class NewsRaceView{
	
	private String TAG = "HRT_NewsRaceView";
	
	private Activity RootAct;	
	
	TableLayout tblRaceList;
	
	int RaceID = 0;
	public void LoadView(Activity act)
	{
		act.setContentView(R.layout.view_newsrace);
		
		RootAct = act;
		
		// The title is replaced only when GlobalVar.AppTitle is non-empty.
		if (act != null && !GlobalVar.AppTitle.equals(""))
			act.setTitle(GlobalVar.AppTitle);
		
		// Copied once, so later changes to GlobalVar.RaceID do not affect this view.
		RaceID = GlobalVar.RaceID;
		tblRaceList = (TableLayout) act.findViewById(R.id.tblRaceList);
		
		TabMenu tabMenu = new TabMenu(3);
		tabMenu.showMenu(act);
		
		AssignData(act.getBaseContext());
	}
	
	private void AssignData(Context context){
		RaceHandler raceHandler = new RaceHandler(context);
		
		List<NEWS> NewsList = raceHandler.getNewsHorseList(RaceID);
		
		// A null or empty list leaves the table exactly as the layout defines it.
		if (NewsList!=null && NewsList.size()>0){
			//Clear Data
			tblRaceList.removeAllViews();
			
			for(int i=0; i<NewsList.size(); i++){
				NEWS newsTip = NewsList.get(i);
				
				// The same row layout serves as a media header, with only datTip1 filled; the
				// second inflation below holds the tips.
				TableRow tr = (TableRow) LayoutInflater.from(context).inflate(R.layout.tr_newsrace, null);
				TextView datMedia = (TextView) tr.findViewById(R.id.datTip1);
				datMedia.setText(""+newsTip.getMedia());
				tblRaceList.addView(tr);
						
				tr = (TableRow) LayoutInflater.from(context).inflate(R.layout.tr_newsrace, null);
				TextView datTip1 = (TextView) tr.findViewById(R.id.datTip1);
				TextView datTip2 = (TextView) tr.findViewById(R.id.datTip2);
				TextView datTip3 = (TextView) tr.findViewById(R.id.datTip3);
				TextView datTip4 = (TextView) tr.findViewById(R.id.datTip4);
				
				datTip1.setText(""+newsTip.getTip1());
				datTip2.setText(""+newsTip.getTip2());
				datTip3.setText(""+newsTip.getTip3());
				datTip4.setText(""+newsTip.getTip4());
				tblRaceList.addView(tr);
			}
		}
	}

}
