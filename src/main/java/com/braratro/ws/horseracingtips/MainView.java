/*
 * Shows the main race summary screen. It swaps the activity's layout, draws tab 0 of the tab menu
 * and starts loading an interstitial ad. It also opens a progress dialog and launches an AsyncTask
 * that reads the race header and downloads JSON when RaceHandler reports it is needed. When the
 * task finishes on the UI thread, it fills the venue, date, time and race-count labels and sets
 * the app title. It then dismisses the dialog and, if GlobalVar allows, shows the interstitial.
 */
package com.braratro.ws.horseracingtips;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.braratro.ws.horseracingtips.api.RACEHEADER;
import com.braratro.ws.horseracingtips.api.RaceHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainView {
	
	private String TAG = "HRT_MainView";
	
	private Activity RootAct;
	
	RACEHEADER raceHeader;
	RaceHandler raceHandler;
	
	TextView datVenue;
	TextView datDate;
	TextView datTS;
	TextView datRaces;
	
	/**
	 * The order matters: the views are looked up first, the ad load starts, and the progress
	 * dialog is created before the download task can report progress to it.
	 */
	public void LoadView(Activity act)
	{
		act.setContentView(R.layout.view_main);
		
		RootAct = act;
				
		datVenue = (TextView) act.findViewById(R.id.datVenue);
		datDate = (TextView) act.findViewById(R.id.datDate);
		datTS = (TextView) act.findViewById(R.id.datTS);
		datRaces = (TextView) act.findViewById(R.id.datRaces);
		
		TabMenu tabMenu = new TabMenu(0);
		tabMenu.showMenu(act);
		
		// Above API level 8, StrictMode's main-thread checks are lifted, as MainActivity also
		// does.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		}
		
		
		// The ad loads asynchronously; displayInterstitial later shows it only if loading has
		// finished by then.
		interstitial = new InterstitialAd(act);
		interstitial.setAdUnitId(GlobalVar.AdmobIDInterstitial);
		interstitial.setAdListener(new AdListener() {
		  @Override
		  public void onAdLoaded() {
		    Log.i(TAG, "onAdLoaded");
		  }
		 
		  @Override
		  public void onAdFailedToLoad(int errorCode) {
		    // Called when an ad request failed.
		    String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
		  }
		});
		
		AdRequest adRequests = new AdRequest.Builder().
				addTestDevice(AdRequest.DEVICE_ID_EMULATOR).
				addTestDevice("357841034223178").
				addTestDevice("356489055246438").
				addTestDevice("351522050842168").
				build();
		interstitial.loadAd(adRequests);
		
		// Calls this class's own onCreateDialog, not the activity's. It creates and shows
		// mProgressDialog, which onProgressUpdate and onPostExecute use, so it must run before
		// startDownload.
		onCreateDialog(DIALOG_DOWNLOAD_PROGRESS);
		startDownload();
	}
	
	/**
	 * After the ad is shown, GlobalVar.showAdmobBanner becomes false, so later completions of the
	 * download task skip the interstitial.
	 */
	public void displayInterstitial() {
	    if (interstitial.isLoaded()) {
	    	interstitial.show();
	    	GlobalVar.showAdmobBanner = false;
	    }
	}
	
	/**
	 * Maps the known ad error codes to text; any other code yields an empty string.
	 */
	private String getErrorReason(int errorCode) {
	    String errorReason = "";
	    switch(errorCode) {
	    case AdRequest.ERROR_CODE_INTERNAL_ERROR:
	      errorReason = "Internal error";
	      break;
	    case AdRequest.ERROR_CODE_INVALID_REQUEST:
	      errorReason = "Invalid request";
	      break;
	    case AdRequest.ERROR_CODE_NETWORK_ERROR:
	      errorReason = "Network Error";
	      break;
	    case AdRequest.ERROR_CODE_NO_FILL:
	      errorReason = "No fill";
	      break;
	    }
	    return errorReason;
	}
	
	/**
	 * With a null header, the labels and title keep their previous values. Any venue other than
	 * VenueST is shown as the other venue. For a header with 9 races, the title ends in "(9)".
	 */
	private void AssignData(Context context){
		String venue;
		
		if (raceHeader != null){
			if (raceHeader.getRaceVenue().equals(GlobalVar.VenueST)){				
				venue = context.getResources().getString(R.string.lbl_venue_st);
				GlobalVar.RaceVenue = context.getResources().getString(R.string.lbl_st);
			}else{
				venue = context.getResources().getString(R.string.lbl_venue_hv);
				GlobalVar.RaceVenue = context.getResources().getString(R.string.lbl_hv);
			}
			datVenue.setText(venue);
			datDate.setText(""+raceHeader.getRaceDate());
			String ts = Utils.getDateHHmm(raceHeader.getRaceTS());
			datTS.setText(""+ts);
			
			datRaces.setText(""+raceHeader.getRaceMax());
			
			// The date is parsed with the pattern yyyy-MM-dd and reformatted by Utils.getDateDDMM.
			// Each "※※※" in the venue label is shortened to a single "※" for the title.
			GlobalVar.AppTitle = Utils.getDateDDMM(raceHeader.getRaceDate(), "yyyy-MM-dd") + " " + venue.replace("※※※", "※") +" "+"("+ ""+raceHeader.getRaceMax() + ")";
			RootAct.setTitle(GlobalVar.AppTitle);
			
		}
	}
	
	private ProgressDialog mProgressDialog;
	private InterstitialAd interstitial;
    /** Show a Progress Dialog while downloading **/
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
 
    /** Start the download **/
    private void startDownload()
    {
         new staticDownload().execute();
    }
 
    /** Download AsyncTask **/
    public class staticDownload extends AsyncTask<String, String, String>
    {
               /** Show Progress bar before downloading **/
         @Override
         protected void onPreExecute() {
              super.onPreExecute();     
              // Asks the activity for its managed dialog with id 0; this is separate from
              // mProgressDialog, which was built earlier.
              RootAct.showDialog(DIALOG_DOWNLOAD_PROGRESS);
         }
 
              /** Downloading file in background thread **/
         @Override
         protected String doInBackground(String... codelist) {
        	 Log.i(TAG, "Step 2");
        	 
        	 // Runs off the UI thread. It stores raceHandler and raceHeader in fields, which
        	 // AsyncTask makes visible to onPostExecute. Progress goes to 50, then to 60 only when
        	 // a download is needed, then to 100.
        	 raceHandler = new RaceHandler(RootAct);
        	 raceHeader = raceHandler.decRaceHeader();
        	 if (raceHeader!=null)
        		 GlobalVar.RaceDate = raceHeader.getRaceDate();
        	 
        	 publishProgress("50");
        	 
        	 if (raceHandler.chkDownload()){
        		 publishProgress("60");
        		 raceHandler.DownloadJSon("", true);
        	 }

        	 publishProgress("100");
        	 
        	 return null;
         }
 
             /** Update the progress bar **/
         protected void onProgressUpdate(String... progress) {
              // setting progress percentage
              mProgressDialog.setProgress(Integer.parseInt(progress[0]));            
         }
 
         @Override
         protected void onPostExecute(String unused) {
        	 Log.i(TAG, "Step 3");
        	 // Runs on the UI thread after the background work, so the views can be updated from
        	 // the header read there.
        	 AssignData(RootAct.getBaseContext());
        	 
        	 Toast.makeText(RootAct.getApplicationContext(), R.string.lbl_update_msg, 1000).show();
        	 mProgressDialog.dismiss();
        	 
        	 if (GlobalVar.showAdmobBanner){
        		 displayInterstitial();
        	 }
         }
    }
    
    /**
     * Only id 0 builds a dialog, and it is shown at once. It is not cancelable, so the user cannot
     * dismiss it while the download runs.
     */
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case DIALOG_DOWNLOAD_PROGRESS: //we set this to 0
                mProgressDialog = new ProgressDialog(RootAct);
                mProgressDialog.setMessage("Download in progress ...");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                dialog = mProgressDialog;
                break;
            default:
                dialog = null;
        }
        return dialog;
    }
 
}
