/*
 * Lists the horses picked in the news, with one table row per race. The first horse of each race
 * goes into the datTip1 column and the rest into datTip2. Each row's background comes from that
 * race's class, and it shows a race-number icon. The view records every listed horse as "RR_HH" in
 * GlobalVar.TipHorse, with the news screen as TipSrc. Tapping a horse stores its race and horse
 * ids in GlobalVar and opens the horse tips screen.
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

public class NewsView{
	
	private String TAG = "HRT_NewsView";
	
	private Activity RootAct;
	
	TableLayout tblRaceList;
	
	public void LoadView(Activity act)
	{
		act.setContentView(R.layout.view_news);
		
		RootAct = act;
		
		if (act != null && !GlobalVar.AppTitle.equals(""))
			act.setTitle(GlobalVar.AppTitle);
		
		tblRaceList = (TableLayout) act.findViewById(R.id.tblRaceList);
		
		TabMenu tabMenu = new TabMenu(3);
		tabMenu.showMenu(act);
		
		AssignData(act.getBaseContext());
	}
	
	private void AssignData(Context context){
		RaceHandler raceHandler = new RaceHandler(context);
		
		List<RACE> RaceList = raceHandler.getRaceList();
		List<HORSE> HorseList = raceHandler.getNewsTipsList();
		
		// A null or empty horse list leaves the table untouched.
		if (HorseList!=null && HorseList.size()>0){
			//Clear Data
			tblRaceList.removeAllViews();
			
			// A value of 0 means no row is open yet, so the first horse starts a row without
			// adding an empty one.
			int curRaceID = 0;
			TableRow tr = new TableRow(context);
			LinearLayout datTip = new LinearLayout(context);
			
			// One key per horse, in list order, replacing any previous array.
			GlobalVar.TipHorse = new String[HorseList.size()];
			GlobalVar.TipSrc = R.string.mainmenu_news;
			
			for(int i=0; i<HorseList.size(); i++){
				HORSE Horse = HorseList.get(i);
				
				final int RaceID = Horse.getRaceID();
				final int HorseID = Horse.getHorseID();
				// For race 3 and horse 7, the key is "03_07".
				GlobalVar.TipHorse[i] = String.format("%02d_%02d", RaceID, HorseID);
				
				boolean isFirst = false;				
				// A row is flushed only when the race id changes between consecutive horses. If
				// one race's horses are not contiguous in the list, that race gets more than one
				// row.
				if (Horse.getRaceID() != curRaceID){
					if (curRaceID > 0){						
						tblRaceList.addView(tr);
					}
					
					curRaceID = Horse.getRaceID();					
					isFirst = true;
					
					tr = (TableRow) LayoutInflater.from(context).inflate(R.layout.tr_news, null);
					
					// Races are looked up by position id minus 1, so race 1 is index 0. RaceList
					// must be non-null and must hold every race id that appears.
					int RacePos = curRaceID - 1;
					tr.setBackgroundResource(Utils.getColorRaceClass(RaceList.get(RacePos).getRaceClass()));
					
					ImageView datRaceID = (ImageView) tr.findViewById(R.id.imgRaceID);
					// The drawable is found by its name, made from the ResIconRace prefix plus the
					// race number. A result of 0 means no match, and the icon is then left unset.
					String tmpRaceID = GlobalVar.ResIconRace + curRaceID;
					int resImg = Utils.getResId(tmpRaceID, R.drawable.class);
					if (resImg != 0 && datRaceID != null){
						datRaceID.setBackgroundResource(resImg);
					}
				}
				
				// Only the first horse seen for a race goes into datTip1; every later horse is
				// added to datTip2 of the same row.
				if (isFirst)
					datTip = (LinearLayout) tr.findViewById(R.id.datTip1);
				else
					datTip = (LinearLayout) tr.findViewById(R.id.datTip2);
				
				//Hard Coding
				LinearLayout tdHorse = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.td_tips_horse, null);
				
				LinearLayout layout = (LinearLayout)tdHorse.findViewById(R.id.llHorseBg);
		        
		        TextView datHorseNo = (TextView)tdHorse.findViewById(R.id.datHorseNo);
		        ImageView imgHorseNo = (ImageView)tdHorse.findViewById(R.id.imgHorseNo);
		        TextView datHorse = (TextView)tdHorse.findViewById(R.id.datHorse);
		        TextView datDraw = (TextView)tdHorse.findViewById(R.id.datDraw);
		        TextView datJockey = (TextView)tdHorse.findViewById(R.id.datJockey);
		        TextView datTrainer = (TextView)tdHorse.findViewById(R.id.datTrainer);
		        ImageView datRating = (ImageView)tdHorse.findViewById(R.id.datRating);
		        	
		        datHorseNo.setText("" + Horse.getHorseID());
		        datHorse.setText(" " +Horse.getHorseName());//Only one HorseNum
		        datDraw.setText(" " +Horse.getDraw());
		        datJockey.setText("" +Horse.getJockeyName());
		        datTrainer.setText("" +Horse.getTrainerName());
		        
		        imgHorseNo.setBackgroundResource(Utils.getIconHrNo(Horse.getHorseID()));
		        // The news rate is scaled by 10 and truncated before choosing the rating image; a
		        // rate of 3.75 becomes 37.
		        int rating = Utils.getVotingRating((int)(Horse.getNewsRate() * 10));
		        datRating.setBackgroundResource(rating);
		        
	        	datTip.addView(tdHorse);
	        	
	        	
	        	// Each horse's own view opens that horse.
	        	tdHorse.setOnClickListener(new View.OnClickListener() { 

	        				// RaceID and HorseID are final per-iteration copies, so each click
	        				// opens the horse it was built for.
	        				public void onClick(View v) { 
	        					GlobalVar.RaceID = RaceID;
	        					GlobalVar.HorseID = HorseID;
	        					GlobalMenu.onOptionsItemSelected(null, RootAct, R.string.submenu_tips_horse);	        					
	        				}
	        	});
	        	
			}
			// The last race's row is added here, because inside the loop a row is only added when
			// the next race begins.
			tblRaceList.addView(tr);
		}
	}

}
