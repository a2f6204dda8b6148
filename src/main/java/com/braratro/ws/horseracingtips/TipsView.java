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

/**
 * Builds the tips table: one row per race, with the first tip of a race placed in datTip1 and
 * every later one in datTip2.
 */
public class TipsView {
        
	//setup a log tag for later use
    private String TAG = "HRT_TipsView";
    private Activity RootAct;
    TableLayout tblRaceList;
	
    public void LoadView(Activity act) 
    {
        //Load Tips View
        act.setContentView(R.layout.view_tips);
        // Kept for the click handlers, which need an activity rather than the base context used to
        // inflate views.
        RootAct = act;
        if(act != null && !GlobalVar.AppTitle.equals("")) act.setTitle(GlobalVar.AppTitle);

        //Table Layout
        tblRaceList = (TableLayout) act.findViewById(R.id.tblRaceList);
        //Create New Tab Menu
        TabMenu tabMenu = new TabMenu(1);
        // Drawn before the data loads, so the tab bar shows even when there are no tips.
        tabMenu.showMenu(act);
        
        //add data
        AssignData(act.getBaseContext());
    }

    /**
     * If the tips list is null or empty the table is left untouched, including any rows from the
     * layout.
     */
    private void AssignData(Context context) {
    	//Create Handler
        RaceHandler raceHandler = new RaceHandler(context);
        
        //Race List
        List<RACE> RaceList = raceHandler.getRaceList();
        //Horse List
        List<HORSE> HorseList = raceHandler.getHorseTipsList();
        
        //One row per race, tips of the same race share the row
        
        if (HorseList != null && HorseList.size() > 0) {
            //Remove All ViewRow
            tblRaceList.removeAllViews();
            //Race ID 
            int curRaceID = 0;
            //Use new table row instead
            TableRow tr = new TableRow(context);
            //Set Tip Item View
            LinearLayout tipItem = new LinearLayout(context);
            //allocate memory for tip model
            GlobalVar.TipHorse = new String[HorseList.size()];
            // Together with TipHorse, records that the tip list was built from the tips screen.
            GlobalVar.TipSrc = R.string.mainmenu_tips;

            // Relies on tips arriving grouped by race; a race id seen again after another race
            // starts a second row for it.
            for (int i=0; i<HorseList.size(); i++) {
            	HORSE Horse = HorseList.get(i);
            	//Save Race No and Horse No
            	final int RaceID = Horse.getRaceID();  
            	final int HorseID = Horse.getHorseID();
            	
            	// Race and horse ids are zero-padded to two digits, e.g. race 3, horse 7 gives
            	// "03_07".
            	GlobalVar.TipHorse[i] = String.format("%02d_%02d", RaceID, HorseID);
            	
            	//If It is New Race Add Title
                boolean isFirst;
            	// curRaceID starts at 0, so race ids must be positive for the first tip to open a
            	// row.
            	if (Horse.getRaceID() != curRaceID) {
            		// A row is added only when the next race begins; the last row is added after
            		// the loop.
            		if (curRaceID > 0) tblRaceList.addView(tr);
            		curRaceID = Horse.getRaceID(); 
                    isFirst = true;
                    //New Row
                    tr = (TableRow) LayoutInflater.from(context).inflate(R.layout.tr_tips, null);
                    //Set Race Class Color
                    int RacePos = curRaceID - 1;
                    // Race ids are used as 1-based positions in the race list, e.g. race 4 reads
                    // index 3, so the list must hold every race in order.
                    tr.setBackgroundResource(Utils.getColorRaceClass(RaceList.get(RacePos).getRaceClass()));
                    //Set Race Icon
                    ImageView datRaceID = (ImageView) tr.findViewById(R.id.imgRaceID);
        		    // The icon is looked up by name, prefix plus race id; an unknown name gives 0
        		    // and the icon is skipped.
        		    String tmpRaceID = GlobalVar.ResIconRace + curRaceID;
        		    int resImg = Utils.getResId(tmpRaceID, R.drawable.class);
        		    if (resImg != 0 && datRaceID!=null)  datRaceID.setBackgroundResource(resImg); 
        		}     	
            	else {
            		isFirst = false;
            	}
            	
                //get first item
                if (isFirst) {
                	tipItem = (LinearLayout) tr.findViewById(R.id.datTip1);
                } else {
                	// Every tip after the first of a race goes into the same datTip2 container,
                	// stacking there.
                	tipItem = (LinearLayout) tr.findViewById(R.id.datTip2);
                }
                //Load Horse View
	            LinearLayout tdHorse = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.td_tips_horse, null);
	
	            LinearLayout layout = (LinearLayout) tdHorse.findViewById(R.id.llHorseBg);
	            TextView datHorseNo = (TextView) tdHorse.findViewById(R.id.datHorseNo);
	            ImageView imgHorseNo = (ImageView) tdHorse.findViewById(R.id.imgHorseNo);
	            TextView datHorse = (TextView) tdHorse.findViewById(R.id.datHorse);
	            TextView datDraw = (TextView) tdHorse.findViewById(R.id.datDraw);            
	            TextView datJockey = (TextView) tdHorse.findViewById(R.id.datJockey);
	            TextView datTrainer = (TextView) tdHorse.findViewById(R.id.datTrainer);
	            ImageView datRating = (ImageView) tdHorse.findViewById(R.id.datRating);
	            datHorseNo.setText("" + Horse.getHorseID());
	            datHorse.setText(" " + Horse.getHorseName());
	            datDraw.setText(" " + Horse.getDraw());
	            datJockey.setText("" + Horse.getJockeyName());
	            datTrainer.setText("" + Horse.getTrainerName());
	            imgHorseNo.setBackgroundResource(Utils.getIconHrNo(Horse.getHorseID()));
	            //Set Star Rating
	            int rating = Utils.getStarIcon(Horse.getStarRating());
	            datRating.setBackgroundResource(rating);
            
	            //Add horse view into tip item
	            tipItem.addView(tdHorse);
	            
	            //Click will go to tips horse page
	            tdHorse.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
        	            //Horse Detail save race no / horse no
        	            GlobalVar.RaceID = RaceID;
        	            GlobalVar.HorseID = HorseID;
        	            GlobalMenu.onOptionsItemSelected(null, RootAct, R.string.submenu_tips_horse);
                    }
        	    });
            }
            
            //last one add
            tblRaceList.addView(tr);
        }        
    }
}
