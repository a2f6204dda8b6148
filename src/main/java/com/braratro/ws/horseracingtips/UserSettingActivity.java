package com.braratro.ws.horseracingtips;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;

import java.util.Locale;

/**
 * PreferenceActivity with addPreferencesFromResource is the older preference API, hence the
 * suppression.
 */
@SuppressWarnings("deprecation")
public class UserSettingActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    private String tag = "HRTUserSettingActivity";
    ListPreference LanguagePref; 

    @SuppressWarnings("deprecation")
	@Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // Load the layout preference from XML
        addPreferencesFromResource(R.layout.setting);
        // Get the custom preference
        LanguagePref = (ListPreference) findPreference(GlobalVar.Lang_PREF);
        //set summary
        String langSummary = getResources().getString(R.string.pref_language_summary);
        // Any language other than English is summarised as Chinese.
        if (GlobalVar.strLang.equals(GlobalVar.strLangEN))
        	langSummary += getResources().getString(R.string.lbl_english);
        else
        	langSummary += getResources().getString(R.string.lbl_chinese);
        LanguagePref.setSummary(langSummary);
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    /** public interface
     * OnSharedPreferenceChangeListener
     * Called when a shared preference is changed, added, or removed. 
     * This may be called even if a preference is set to its existing value.
     * This callback will be run on your main thread.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) 
    {
        //only the language setting is handled
    	if (key.equals(GlobalVar.Lang_PREF)) {
    		//Language Selection
    		String lang = sharedPreferences.getString(key, GlobalVar.strLang + "");
            //Set Language
            if (lang.equals("2")) GlobalVar.strLang = GlobalVar.strLangEN;
            else GlobalVar.strLang = GlobalVar.strLangTC;
            //set summary
            String langSummary = getResources().getString(R.string.pref_language_summary);
            // The stored value "2" means English; any other value, including the default, selects
            // traditional Chinese.
            if (GlobalVar.strLang.equals(GlobalVar.strLangEN))
            	langSummary += getResources().getString(R.string.lbl_english);
            else
            	langSummary += getResources().getString(R.string.lbl_chinese);            
            //Refresh Setting Summary
            LanguagePref.setSummary(langSummary);

            // The locale is built from the lower-cased language code and applied to this
            // activity's resources and the process default.
            final Locale locale = new Locale(GlobalVar.strLang.toLowerCase());
            Locale.setDefault(locale);
            final Configuration config = new Configuration();
            config.locale = locale;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    	}
    }    

    /** On back key clear the cached data
     *  and return to the main activity
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Keys other than back are reported unhandled so the platform still processes them.
        boolean handled = false;

        if (keyCode == KeyEvent.KEYCODE_BACK) { 
    
            //action
        	GlobalVar.isRaceJsonUpdate = true;
        	// Clearing the cached JSON and lists and setting the update flag makes the main screen
        	// reload its data in the newly chosen language.
        	GlobalVar.RaceJson_RAM = "";
        	GlobalVar.HorseJson_RAM = "";
        	GlobalVar.TipsJson_RAM = "";
        	GlobalVar.HKJCJson_RAM = "";
        	GlobalVar.NewsJson_RAM = "";
        	GlobalVar.RaceDate_RAM = "";
        	GlobalVar.ALLRaceList = null;
        	GlobalVar.ALLHorseList = null;
            Intent MainActivity = new Intent(this, MainActivity.class);
            startActivityForResult(MainActivity, 1);
            // This screen is closed after starting the main activity, so back does not return to
            // the settings.
            finish();    
                
            handled = true; 
        } 
        
        return handled;
    }

}
