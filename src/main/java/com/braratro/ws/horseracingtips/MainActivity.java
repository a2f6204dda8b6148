/*
 * Starts the app and routes it to its first screen. It reads the saved language and applies it as
 * the locale. It copies the cached race, horse, tips, news and date strings from shared
 * preferences into GlobalVar. It then either shows the disclaimer view or asks GlobalMenu for the
 * main screen. An icon popup menu, opened from the action-bar "Menu" item, sends each choice
 * through one click listener. That listener switches screens via GlobalMenu, clears the cached
 * data on refresh, opens settings or finishes the activity.
 */
package com.braratro.ws.horseracingtips;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.braratro.ws.horseracingtips.api.HORSE;
import com.braratro.ws.horseracingtips.api.RaceHandler;

import java.util.List;
import java.util.Locale;

public class MainActivity extends ActionBarActivity {
	
	private String TAG = "HRT_Main";
	
	/**
	 * Holds this activity so the anonymous popup listener can pass it to GlobalMenu and finish it.
	 */
	Activity RootAct;
	
	/**
	 * The same id is given to IconContextMenu, passed to showDialog and matched in onCreateDialog,
	 * so all three must agree.
	 */
	private final int CONTEXT_MENU_ID = 1;
	private IconContextMenu iconContextMenu = null;
	
	RaceHandler raceHandler = null;
	List<HORSE> HorseList = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
				
		RootAct = this;
		
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

		// When nothing is stored, the default is strLangTC; any stored value other than "2" also
		// ends up as strLangTC.
		GlobalVar.strLang = sharedPrefs.getString(GlobalVar.Lang_PREF, ""+GlobalVar.strLangTC);
		// The stored value "2" means English, as in UserSettingActivity.
		if (GlobalVar.strLang.equals("2")) GlobalVar.strLang = GlobalVar.strLangEN;
		else GlobalVar.strLang = GlobalVar.strLangTC;
		// The locale is set as the JVM default and pushed into the resource configuration. It must
		// come before createpopMenu, which reads its item labels from resources, so those labels
		// appear in the chosen language.
		Locale locale = new Locale(GlobalVar.strLang.toLowerCase());  
		Locale.setDefault(locale);
		Configuration config = new Configuration();  
		config.locale = locale;  
		getResources().updateConfiguration(config, getResources().getDisplayMetrics());
		
		// permitAll turns off StrictMode's main-thread checks, so disk or network work on the UI
		// thread is not flagged.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		createpopMenu();
		
		// Defaults to true, so the disclaimer shows until a false value has been stored.
		GlobalVar.blnShowDisclaimer = sharedPrefs.getBoolean(GlobalVar.prefDisclaim, true);
		// Each cache is empty when never stored; these static fields outlive the activity within
		// one process.
		GlobalVar.RaceJson_RAM = sharedPrefs.getString(GlobalVar.RaceJson_PREF, "");
		GlobalVar.HorseJson_RAM = sharedPrefs.getString(GlobalVar.HorseJson_PREF, "");
		GlobalVar.TipsJson_RAM = sharedPrefs.getString(GlobalVar.TipsJson_PREF, "");
		GlobalVar.HKJCJson_RAM = sharedPrefs.getString(GlobalVar.HKJCJson_PREF, "");
		GlobalVar.NewsJson_RAM = sharedPrefs.getString(GlobalVar.NewsJson_PREF, "");
		GlobalVar.RaceDate_RAM = sharedPrefs.getString(GlobalVar.RaceDate_PREF, "");
		// Nulls the parsed lists so none left from an earlier activity instance in the same
		// process carry over.
		GlobalVar.ALLRaceList = null;
		GlobalVar.ALLHorseList = null;
		
		if (GlobalVar.blnShowDisclaimer){
			DisclaimView tmpView = new DisclaimView();
			tmpView.LoadView(this);
		} else {		
			// A null menu item with a string resource id makes GlobalMenu choose the screen by
			// that id alone.
			GlobalMenu.onOptionsItemSelected(null, RootAct, R.string.mainmenu_main);
			
			resumeMain = "MAIN";
		}			
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item is added by title only, with no id, so onOptionsItemSelected recognises it by
		// its title.
		MenuItemCompat.setShowAsAction(menu.add("Menu")
				.setIcon(android.R.drawable.ic_menu_more),
						MenuItem.SHOW_AS_ACTION_IF_ROOM);
		
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The settings id is consumed here and does nothing else.
		if (item.getItemId() == R.id.action_settings) {
			return true;
		}else if(item.getTitle()  == "Menu"){
			// The first showDialog call builds the dialog through onCreateDialog; later calls
			// reuse that same managed Dialog.
			showDialog(CONTEXT_MENU_ID);
		}

		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onBackPressed() {
		// Back does not close the activity; it navigates to whatever page id
		// GlobalVar.GoBackPageID holds at that moment.
		GlobalMenu.onOptionsItemSelected(null, this, GlobalVar.GoBackPageID);
	}
	
	private String resumeMain = null;
	
	@Override
	public void onResume(){
	    super.onResume();
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// Relies on createpopMenu having filled iconContextMenu, which onCreate does before any
		// dialog can be requested.
		return id == CONTEXT_MENU_ID ? iconContextMenu.createMenu("Menu 目錄")
				: super.onCreateDialog(id);
	}
	
	private AdapterView.OnItemLongClickListener itemLongClickHandler = new AdapterView.OnItemLongClickListener() {
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			showDialog(CONTEXT_MENU_ID);
			return true;
		}
	};
	
	private void createpopMenu()
	{
		final Resources res = getResources();
		iconContextMenu = new IconContextMenu(this, CONTEXT_MENU_ID);
		// Each item pairs a label and an icon with an action number, which the switch in the
		// listener below matches.
		iconContextMenu.addItem(res, R.string.menubar_refresh, R.drawable.icon_download,
				MENU_ITEM_1_ACTION);
		iconContextMenu.addItem(res, R.string.menubar_guide, R.drawable.icon_guide,
				MENU_ITEM_2_ACTION);
		iconContextMenu.addItem(res, R.string.menubar_disclaim, R.drawable.icon_disclaim,
				MENU_ITEM_3_ACTION);
		
		iconContextMenu.addItem(res, R.string.pref_update_setting, R.drawable.icon_setting,
				MENU_ITEM_6_ACTION);
		
		iconContextMenu.addItem(res, R.string.menubar_exit, R.drawable.icon_exit,
				MENU_ITEM_4_ACTION);
		
		iconContextMenu.addItem(res, R.string.menubar_close, R.drawable.icon_close,
				MENU_ITEM_5_ACTION);
		
		iconContextMenu.setOnClickListener(new IconContextMenu.IconContextMenuOnClickListener() {
			public void onClick(int menuId) {
				switch (menuId) {
				// Refresh sets the update flag and empties every in-memory cache and list, then
				// reopens the main screen. The stored preferences are left untouched.
				case MENU_ITEM_1_ACTION:
					//SingleUpdate
					GlobalVar.isRaceJsonUpdate = true;
					GlobalVar.RaceJson_RAM = "";
					GlobalVar.HorseJson_RAM = "";
					GlobalVar.TipsJson_RAM = "";
					GlobalVar.HKJCJson_RAM = "";
					GlobalVar.NewsJson_RAM = "";
					
					GlobalVar.RaceDate_RAM = "";
					GlobalVar.ALLRaceList = null;
					GlobalVar.ALLHorseList = null;
					
					GlobalMenu.onOptionsItemSelected(null, RootAct, R.string.mainmenu_main);
					break;
					
				case MENU_ITEM_2_ACTION:					
					GlobalMenu.onOptionsItemSelected(null, RootAct, R.string.menubar_guide);
					break;
				case MENU_ITEM_3_ACTION:
					GlobalMenu.onOptionsItemSelected(null, RootAct, R.string.menubar_disclaim);					
					break;
				// Settings is started with request code 1, and this activity finishes right away.
				case MENU_ITEM_6_ACTION:					
					Intent i = new Intent(RootAct, UserSettingActivity.class);	            
					RootAct.startActivityForResult(i, 1);
					RootAct.finish();
					break;
				case MENU_ITEM_4_ACTION:
					RootAct.finish();
					break;
				case MENU_ITEM_5_ACTION:
					// Closes the managed popup dialog, which was created under CONTEXT_MENU_ID.
					dismissDialog(CONTEXT_MENU_ID);
					break;
					
				// These cases take string resource ids as menu ids and open the matching
				// GlobalMenu screen.
				case R.string.mainmenu_tips:
					GlobalMenu.onOptionsItemSelected(null, RootAct, R.string.mainmenu_tips);					
					break;
					
				case R.string.mainmenu_hkjc:
					GlobalMenu.onOptionsItemSelected(null, RootAct, R.string.mainmenu_hkjc);					
					break;
					
				case R.string.mainmenu_news:
					GlobalMenu.onOptionsItemSelected(null, RootAct, R.string.mainmenu_news);					
					break;
				}
			}
		});
	}
	
	/**
	 * Action numbers that link popup items to switch cases; as switch labels they must stay
	 * distinct.
	 */
	private final int MENU_ITEM_1_ACTION = 1;
	private final int MENU_ITEM_2_ACTION = 2;
	private final int MENU_ITEM_3_ACTION = 3;
	private final int MENU_ITEM_4_ACTION = 4;
	private final int MENU_ITEM_5_ACTION = 5;
	private final int MENU_ITEM_6_ACTION = 6;

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		/**
		 * Fragments need a public no-argument constructor so the framework can recreate them.
		 */
		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// attachToRoot is false because the fragment manager attaches the returned view to the
			// container.
			View rootView = inflater.inflate(R.layout.fragment_main, container,
					false);
			return rootView;
		}
	}
	


}
