/*
 * Shows the disclaimer screen in the chosen language and waits for the user to accept or leave.
 * LoadView puts the layout on the given activity and wires both buttons. Agreeing clears the
 * shared flag GlobalVar.blnShowDisclaimer, saves it to the default preferences, and then hands
 * control to GlobalMenu to load the main screen. Leaving sets the flag back to true and closes the
 * activity.
 */
package com.braratro.ws.horseracingtips;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class DisclaimView {

	/**
	 * Kept so the click listeners, which run after LoadView returns, can reach the activity to
	 * save preferences, navigate or finish.
	 */
	private Activity RootAct;
	private String TAG = "HRT_DisclaimView";
	TextView datContent;
	Button btnAgree, btnLeave;

	public void LoadView(Activity act) {

		act.setContentView(R.layout.view_disclaim);
		RootAct = act;

		datContent = (TextView) act.findViewById(R.id.datContent);
		btnAgree  = (Button) act.findViewById(R.id.btnAgree);
		btnLeave  = (Button) act.findViewById(R.id.btnLeave);
		
		btnAgree.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The flag is updated in memory and written to disk, so the choice holds for this
				// session and is saved under the prefDisclaim key.
				GlobalVar.blnShowDisclaimer = false;
				
				SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(RootAct.getBaseContext());
				SharedPreferences.Editor editor = sharedPrefs.edit();
				editor.putBoolean(GlobalVar.prefDisclaim, GlobalVar.blnShowDisclaimer);
				// commit() writes before returning, so the saved value is in place before the main
				// screen loads.
				editor.commit();
				
				// Passing a null item makes GlobalMenu use the given ID to pick the page, here the
				// main screen.
				GlobalMenu.onOptionsItemSelected(null, RootAct, R.string.mainmenu_main);
			}
		});

		btnLeave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The flag stays true, so the disclaimer is still pending because nothing is
				// saved.
				GlobalVar.blnShowDisclaimer = true;
				RootAct.finish();
			}
		});
		
		String disContent;
	    // English text is used only when strLang exactly equals strLangEN. Any other value,
	    // including an unset one, gets the Chinese text.
	    if (GlobalVar.strLang.equals(GlobalVar.strLangEN))
	    	disContent = "<h1>Gamble in a controlled way as a form of leisure and entertainment.</h1><br>" +
	    				 "The tips may or may not be correct, they are only for your reference.<br><br>" +
	    				 "<u>Play Responsibly</u><br>" +
	    				 "'Horse Racing Tips' (the app) is a freeware and open resource from internet, so  can not ensure that the data on time to download.<br><br>" +
	    				 "<u>Disclaimer</u><br><br>" +
	    				 "We disclaim any responsibility and accept no liability for any direct or indirect loss or damage arising from any inaccuracies, " +
	    				 "omissions or typographical errors that may be contained in this application. We also do not warrant the accuracy, " +
	    				 "completeness, timeliness or fitness for purpose of the information contained in this application. <br><br><br>" + 
	    				 "<h1><font color='red'>If you disagree, please uninstall this application.</font></h1><br>" +
	    				 "Don't gamble your life away. Call <font color='blue'><tel>1834633</tel></font> if you need help or counseling<br><br>";
		else
			disContent = "<h1>賽馬作為消遣娛樂， 請不要沉迷賭博!!!</h1><br>本軟件之數據只作參考，不要盡信，採用時懇請三思。<br><br>" +
			             "<u>注意</u><br>《 賽馬貼士》 是免費軟件，採用網上免費資源，因此不能確保資料準時下載，敬請諒解。<br><br>" +
			             "<u>免責聲明</u><br><br>本軟件所載的資料如有任何不確之處、遺漏或誤植錯字，並引致任何直接或間接的損失或虧損，"+
					     "本製作團隊概不負責，亦不會作出任何賠償。<br><br>此外，本製作團隊並不保證所載的資料乃屬正確無誤及完整無缺，亦不擔保可以及時將資料上網及內容適合有關用途。"+
					     "<br><br><br>" + 
		                 "<h1><font color='red'>若不同意，請立即刪除軟件。</font></h1><br>"+
					     "切勿沉迷賭博，如需尋求輔導協助，可致電 <font color='blue'><tel>1834633</tel></font>。<br><br>";
		    
	    // Html.fromHtml turns the headings, underlines, colours and line breaks in the string into
	    // styled text for the TextView.
	    datContent.setText(Html.fromHtml(disContent));

		AssignData(act.getBaseContext());
	}

	private void AssignData(Context context) {
		
	}
}
