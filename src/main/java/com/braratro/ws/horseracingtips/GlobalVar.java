/*
 * Holds the app's process-wide static state, which every screen reads and writes directly. This
 * state includes remote JSON source addresses, preference keys, in-memory caches, the current race
 * and horse selection, resource-name prefixes and language settings. None of it is synchronized or
 * reset here, so values persist until another screen overwrites them. For example, HkjcView sets
 * RaceID and HorseID before GlobalMenu opens the horse page, and DisclaimView flips
 * blnShowDisclaimer.
 */
package com.braratro.ws.horseracingtips;

import com.braratro.ws.horseracingtips.api.HORSE;
import com.braratro.ws.horseracingtips.api.RACE;

import java.util.List;

public class GlobalVar {
	public static String PackageName = "com.braratro.ws.horseracingtips";
	public static String AdmobIDInterstitial = "ca-app-pub-0000000000000000/0000000001";
	public static String AdmobIDBanner = "ca-app-pub-0000000000000000/0000000002";
	public static boolean notJellyBean = true;

	public static String ServerIP = "";
	
	/**
	 * Alternative download locations for the race JSON. The unsuffixed field starts equal to the
	 * SITE entry.
	 */
	public static String RaceJson_API = "https://sites.google.com/site/demosite1/horseracingtips/Race.json?attredirects=0&d=1";
	public static String RaceJson_API_SITE = "https://sites.google.com/site/demosite1/horseracingtips/Race.json?attredirects=0&d=1";
	public static String RaceJson_API_SITE2 = "https://sites.google.com/site/demosite2/horseracingtips/Race.json?attredirects=0&d=1";
	public static String RaceJson_API_MAIN = "http://main-server.example/HorseRaceApp/Race.json";
	public static String RaceJson_API_DRIVE = "https://drive.google.com/uc?export=download&id=RACE_FILE_ID";
	public static String RaceJson_API_MS = "https://onedrive.live.com/download.aspx?cid=OWNER_CID&resid=RACE_RESOURCE_ID&canary=";
	
	/**
	 * The same set of download locations for the race header JSON.
	 */
	public static String RaceHeaderJson_API = "https://sites.google.com/site/demosite1/horseracingtips/RaceHeader.json?attredirects=0&d=1";
	public static String RaceHeaderJson_API_SITE = "https://sites.google.com/site/demosite1/horseracingtips/RaceHeader.json?attredirects=0&d=1";
	public static String RaceHeaderJson_API_SITE2 = "https://sites.google.com/site/demosite2/horseracingtips/RaceHeader.json?attredirects=0&d=1";
	public static String RaceHeaderJson_API_MAIN = "http://main-server.example/HorseRaceApp/RaceHeader.json";
	public static String RaceHeaderJson_API_DRIVE = "https://drive.google.com/uc?export=download&id=RACE_HEADER_FILE_ID";
	public static String RaceHeaderJson_API_MS = "https://onedrive.live.com/download.aspx?cid=OWNER_CID&resid=RACE_HEADER_RESOURCE_ID&canary=";
	
	//EN json
	public static String RaceJson_EN_ST = "https://sites.google.com/site/demosite1/horseracingtips/RaceEN.json?attredirects=0&d=1";
	public static String RaceHeaderJson_EN_ST = "https://sites.google.com/site/demosite1/horseracingtips/RaceHeaderEN.json?attredirects=0&d=1";
	public static String RaceJson_EN_ND = "https://sites.google.com/site/demosite2/horseracingtips/RaceEN.json?attredirects=0&d=1";
	public static String RaceHeaderJson_EN_ND = "https://sites.google.com/site/demosite2/horseracingtips/RaceHeaderEN.json?attredirects=0&d=1";
	public static String RaceJson_EN_RD = "http://main-server.example/HorseRaceApp/RaceEN.json";
	public static String RaceHeaderJson_EN_RD = "http://main-server.example/HorseRaceApp/RaceHeaderEN.json";
	
	public static boolean isRaceJsonUpdate = true;
		
	//For JsonData 
	public static String RaceJson_RAM = "";
	/**
	 * Each data kind pairs a _RAM string, which starts empty and holds the loaded JSON in memory,
	 * with a _PREF string naming the preference key it is stored under.
	 */
	public static String RaceJson_PREF = "prefRaceJson";
	
	public static String HorseJson_RAM = "";
	public static String HorseJson_PREF = "prefHorseJson";
	
	public static String TipsJson_RAM = "";
	public static String TipsJson_PREF = "prefTipsJson";
	
	public static String HKJCJson_RAM = "";
	public static String HKJCJson_PREF = "prefHKJCJson";
	
	public static String NewsJson_RAM = "";
	public static String NewsJson_PREF = "prefNewsJson";
	
	public static String RaceDate_RAM = "";
	public static String RaceDate_PREF = "prefRaceDate";
	
	
	/**
	 * Format templates with one %s slot, filled with a horse or colour code through String.format.
	 */
	public static String URL_HorsePhoto = "http://www.hkjc.com/images/Horse/%s_L.jpg";
	public static String URL_HorseColor = "http://www.hkjc.com/images/RaceColor/%s.gif";
	/**
	 * Set by GlobalMenu to the last top-level page opened (tips, hkjc or news). It stays 0 until
	 * one of them is visited.
	 */
	public static int GoBackPageID = 0;
	/**
	 * Starts true. DisclaimView sets it false when the user agrees and saves it under
	 * prefDisclaim.
	 */
	public static boolean blnShowDisclaimer = true;
	public static String prefDisclaim = "prefDisclaim";
	
	public static String RaceDate = "";
	public static String RaceVenue = "";
	/**
	 * Current selection. HkjcView writes both numbers just before navigating to the horse detail
	 * page.
	 */
	public static int RaceID = 0;
	public static int HorseID = 0;
	
	/**
	 * These start as null, so readers must check for null before use.
	 */
	public static List<RACE> ALLRaceList = null;
	public static List<HORSE> ALLHorseList = null;
	
	/**
	 * Drawable name prefixes. A number is appended and the result is looked up by name, e.g.
	 * "icon_race_" + 3 gives "icon_race_3".
	 */
	public static String ResIconRace = "icon_race_";
	public static String ResIconRating = "icon_rating_";
	public static String ResIconVoting = "icon_voting_";
	
	/**
	 * Venue and track type codes used for comparisons.
	 */
	public static String VenueST = "ST";
	public static String VenueHV = "HV";
	
	public static String TrackTURF = "TURF";
	public static String TrackAWT  = "AWT";
	
	/**
	 * HkjcView applies this as the activity title only when it is not empty.
	 */
	public static String AppTitle = "";
	public static boolean showAdmobBanner = true;
	
	//for i18n language
	public static String strLang = "";
	public static String strLangTC = "";
	/**
	 * DisclaimView compares strLang against this value to choose English text.
	 */
	public static String strLangEN = "EN";
	public static String Lang_PREF = "prefLanguage";
	
	//for race time tips
	public static int TipSrc = 0;
	/**
	 * Filled by HkjcView with one "RR_HH" key per tipped horse. For example, race 3, horse 12
	 * gives "03_12". TipSrc records which page produced the list.
	 */
	public static String[] TipHorse = null; 
}
