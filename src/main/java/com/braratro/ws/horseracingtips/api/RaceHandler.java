/*
 * Fetches race-day JSON over HTTP and turns it into RACEHEADER, RACE, HORSE and NEWS objects,
 * trying a chain of fallback URLs chosen by GlobalVar.strLang. DownloadJSon splits the combined
 * document into per-node strings held in static GlobalVar fields and also saves them to
 * SharedPreferences. The list getters then parse those strings, so a download, or whatever else
 * fills them, has to run before getRaceList, getHorseList, getHorse or the tip getters. The race
 * and horse lists are cached in GlobalVar.ALLRaceList and ALLHorseList after their first full
 * parse, and this class never clears them, so a later download is not reparsed while they are set.
 * Failures are logged and come back as null, "" or a possibly partial list rather than as
 * exceptions.
 */
package com.braratro.ws.horseracingtips.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.braratro.ws.horseracingtips.GlobalVar;
import com.braratro.ws.horseracingtips.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RaceHandler {

	private String TAG = "HRT_RaceHandler";
	
	
	private Context context = null;
	/**
	 * Keys of the nodes in the combined race JSON. DownloadJSon copies race, horse, tips, hkjc and
	 * newstip into GlobalVar, while news is only ever returned to decNewspaper.
	 */
	private String strRACE = "race";
	private String strHORSE = "horse";
	private String strTIPS = "tips";
	private String strHKJC = "hkjc";
	private String strNEWS = "news";
	private String strNEWSTIP = "newstip";

	public RaceHandler(Context c) {
		this.context = c;
	}
	
	/**
	 * Returns the header for the current language, or null when the sources fail or lack any of
	 * the V, D, T or R keys. English is handled by decRaceHeaderEN.
	 */
	public RACEHEADER decRaceHeader() {
		RACEHEADER aRaceHeader = null;

		if(GlobalVar.strLang.equals(GlobalVar.strLangEN)) {
			aRaceHeader = this.decRaceHeaderEN();
		} else {
		
			aRaceHeader = new RACEHEADER();
			
			try
			{ 
				// Each fallback is fetched only when the previous text fails Utils.isJSONValid.
				// The last source is parsed whatever it returns, so bad text from it ends in the
				// catch blocks below.
				String json = HttpClientConnector.getStringByUrl(this.context, GlobalVar.RaceHeaderJson_API_SITE);
				if(!Utils.isJSONValid(json)) {
					json = HttpClientConnector.getStringByUrl(this.context, GlobalVar.RaceHeaderJson_API_SITE2);
					if(!Utils.isJSONValid(json)) {
						json = HttpClientConnector.getStringByUrl(this.context, GlobalVar.RaceHeaderJson_API_DRIVE);
						if(!Utils.isJSONValid(json)) {
							json = HttpClientConnector.getStringByUrl(this.context, GlobalVar.RaceHeaderJson_API_MS);
						}
					}
				}
				
				JSONObject jRoot = new JSONObject(json);
				
				aRaceHeader.toRaceHeader(jRoot.getString("V"), 
										 jRoot.getString("D"),
										 jRoot.getString("T"),
										 jRoot.getInt("R")
										);				
			} 
			catch (JSONException e) 
			{ 
				// On any failure the caller gets null, not the empty default object.
				aRaceHeader = null;
				Log.i(TAG, "Fail Json data.");
				Log.i(TAG, e.toString());
			}
			catch (Exception e) 
			{ 
				aRaceHeader = null;
				Log.i(TAG, e.toString());
			}
			
		}
		
		return aRaceHeader;
	}

	/**
	 * Works like the non-English branch of decRaceHeader but with three English sources; being
	 * public, it can be called whatever strLang holds.
	 */
	public RACEHEADER decRaceHeaderEN() {
		RACEHEADER aRaceHeader = null;
		aRaceHeader = new RACEHEADER();
		
		try
		{ 
			String json = HttpClientConnector.getStringByUrl(this.context, GlobalVar.RaceHeaderJson_EN_ST);
			if(!Utils.isJSONValid(json)) {
				json = HttpClientConnector.getStringByUrl(this.context, GlobalVar.RaceHeaderJson_EN_ND);
				if(!Utils.isJSONValid(json)) {
					json = HttpClientConnector.getStringByUrl(this.context, GlobalVar.RaceHeaderJson_EN_RD);
				}
			}
			
			JSONObject jRoot = new JSONObject(json);
			
			aRaceHeader.toRaceHeader(jRoot.getString("V"), 
									 jRoot.getString("D"),
									 jRoot.getString("T"),
									 jRoot.getInt("R")
									);				
		} 
		catch (JSONException e) 
		{ 
			aRaceHeader = null;
			Log.i(TAG, "Fail Json data.");
			Log.i(TAG, e.toString());
		}
		catch (Exception e) 
		{ 
			aRaceHeader = null;
			Log.i(TAG, e.toString());
		}
		
		
		return aRaceHeader;
	}

	
	
	/**
	 * Says whether data must be fetched. It is true when no race date is held in memory, when that
	 * date differs from GlobalVar.RaceDate, or when no race JSON is in memory; otherwise it
	 * follows isRaceJsonUpdate, which DownloadJSon clears after a save. For example, an empty
	 * RaceDate_RAM gives true whatever the flag says.
	 */
	public boolean chkDownload() {
		
		boolean isDownload = false;

		if(GlobalVar.RaceDate_RAM.equals("") || !GlobalVar.RaceDate_RAM.equals(GlobalVar.RaceDate) || GlobalVar.RaceJson_RAM == null || GlobalVar.RaceJson_RAM.equals("")) {
			isDownload = true;
		} else {
			
			isDownload = GlobalVar.isRaceJsonUpdate;
		}
		
		return isDownload;
	}
	
	/**
	 * Passes mustDownload as true, so the file is fetched whenever a connection exists.
	 * decNewspaper uses this, so each news query downloads the whole file again.
	 */
	private String DownloadJSon(String node) {
		
		return this.DownloadJSon(node,true);
	}
	
	/**
	 * With mustDownload set and a connection available, it fetches the combined JSON from the
	 * language's source chain. It then copies five nodes into GlobalVar, saves them with the
	 * current race date to SharedPreferences, and returns the node named by node. Otherwise it
	 * answers from memory.
	 */
	public String DownloadJSon(String node, boolean mustDownload) {

		String jsoncontent = "";
		
		try 
		{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			
			// Without a connection it falls through to the memory branch even when mustDownload is
			// true.
			if(mustDownload && HttpClientConnector.isConnection(this.context)) {
				
				if(GlobalVar.strLang.equals(GlobalVar.strLangEN)) {
				
					jsoncontent = HttpClientConnector.getStringByUrl(this.context, GlobalVar.RaceJson_EN_ST);
					if(!Utils.isJSONValid(jsoncontent)) {
						jsoncontent = HttpClientConnector.getStringByUrl(this.context, GlobalVar.RaceJson_EN_ND);
						if(!Utils.isJSONValid(jsoncontent)) {
							jsoncontent = HttpClientConnector.getStringByUrl(this.context, GlobalVar.RaceJson_EN_RD);
						}
					}
				} else {
					jsoncontent = HttpClientConnector.getStringByUrl(this.context, GlobalVar.RaceJson_API_SITE);
					if(!Utils.isJSONValid(jsoncontent)) {
						jsoncontent = HttpClientConnector.getStringByUrl(this.context, GlobalVar.RaceJson_API_SITE2);
						if(!Utils.isJSONValid(jsoncontent)) {
							jsoncontent = HttpClientConnector.getStringByUrl(this.context, GlobalVar.RaceJson_API_DRIVE);
							if(!Utils.isJSONValid(jsoncontent)) {
								jsoncontent = HttpClientConnector.getStringByUrl(this.context, GlobalVar.RaceJson_API_MS);
							}
						}
					}
				}

				// A parse failure here jumps to the catch before any GlobalVar field or preference
				// changes.
				JSONObject jroot = new JSONObject(jsoncontent);
				// A node that is absent or JSON null leaves its earlier GlobalVar value in place,
				// and that value is saved again below. On Android, getString turns an array or
				// object node into its JSON text, which the getters later parse again.
				if(!jroot.isNull(this.strRACE)) 	{ GlobalVar.RaceJson_RAM 	= jroot.getString(this.strRACE); }
				if(!jroot.isNull(this.strHORSE)) 	{ GlobalVar.HorseJson_RAM 	= jroot.getString(this.strHORSE); }
				if(!jroot.isNull(this.strTIPS)) 	{ GlobalVar.TipsJson_RAM 		= jroot.getString(this.strTIPS); }
				if(!jroot.isNull(this.strHKJC)) 	{ GlobalVar.HKJCJson_RAM 		= jroot.getString(this.strHKJC); }
				// The newstip node feeds getNewsTipsList. The separate news node is never stored
				// and reaches callers only through the return value.
				if(!jroot.isNull(this.strNEWSTIP)) 	{ GlobalVar.NewsJson_RAM 	= jroot.getString(this.strNEWSTIP); }
				
				// cache the downloaded data in SharedPreferences
				SharedPreferences.Editor editor = prefs.edit();

				editor.putString(GlobalVar.RaceJson_PREF,  GlobalVar.RaceJson_RAM);
				editor.putString(GlobalVar.HorseJson_PREF, GlobalVar.HorseJson_RAM);
				editor.putString(GlobalVar.TipsJson_PREF,  GlobalVar.TipsJson_RAM);
				editor.putString(GlobalVar.HKJCJson_PREF,  GlobalVar.HKJCJson_RAM);
				editor.putString(GlobalVar.NewsJson_PREF,  GlobalVar.NewsJson_RAM);
				
				editor.putString(GlobalVar.RaceDate_PREF, GlobalVar.RaceDate);
				editor.commit();

				// The flag is cleared only after parsing and saving ran without an exception, so a
				// failure earlier leaves chkDownload able to ask again.
				GlobalVar.isRaceJsonUpdate = false;
				// optString gives "" for a missing node. For example, a file without "news" makes
				// decNewspaper return an empty list.
				jsoncontent = jroot.optString(node);
				
			} else {
				
				// Memory holds the race node only, so any other node has nothing to hand back.
				jsoncontent = node.equals(this.strRACE) ? GlobalVar.RaceJson_RAM : "";
			}
			
			if(jsoncontent == null || jsoncontent.equals("")) {
				
				
			}
			
		} 
		catch (JSONException e) 
		{ 
			jsoncontent = "";
			Log.i(TAG, "Fail Json data.");
			Log.i(TAG, e.toString());
		}
		catch (Exception e) 
		{ 
			jsoncontent = "";
			Log.i(TAG, e.toString());
		}
		
		// Returns the JSON of the named node ("" for no node or a failure); the GlobalVar fields set
		// above hold the rest.
		return jsoncontent;
	}

	/**
	 * Parses RaceJson_RAM once and caches the result in GlobalVar.ALLRaceList; later calls return
	 * that same list object. An empty string returns a new empty list and leaves the cache null.
	 * An error partway returns the races read before it and also leaves the cache null, so the
	 * next call parses again.
	 */
	public List<RACE> getRaceList() {
		
		List<RACE> RaceList = new ArrayList<RACE>();
		
		if(GlobalVar.ALLRaceList == null) {
		
			String jcontent = GlobalVar.RaceJson_RAM;
			try {
				
				if(!jcontent.equals("")) {
					JSONArray jArr = new JSONArray(jcontent);
					
					for(int i = 0; i < jArr.length(); i++) {
						
						JSONObject jObj = jArr.getJSONObject(i);

						RACE Race = new RACE();
						Race.toRace(jObj.getString("RaceDate"),
												jObj.getInt("RaceID"),
												jObj.getString("RaceClass"),
												jObj.getString("RaceTrack"),
												jObj.getString("RaceCourse"),
												jObj.getString("RaceGoing"),
												jObj.getInt("Distance"));
						
						RaceList.add(Race);				
					}
					
					// The cache is set only after every entry parsed, so a partial list is never
					// cached.
					GlobalVar.ALLRaceList = RaceList;
					
				}
				
			} 
			catch (JSONException e) 
			{ 
				Log.i(TAG, "Fail Json data.");
				Log.i(TAG, e.toString());
			}
			catch (Exception e) 
			{ 
				Log.i(TAG, e.toString());
			}
		} else {
			RaceList = GlobalVar.ALLRaceList;
		}

		return RaceList;
	}

	/**
	 * Reads HorseJson_RAM as an object keyed "RaceID_HorseID"; for example, race 3 horse 7 looks
	 * up "3_7". It returns null when the string is empty or the key is absent. decHorseFullList
	 * reads the same string as an array, and a JSONObject cannot be built from array text, so only
	 * one of the two readers can succeed on a given string.
	 */
	private HORSE decHorseR_D(int RaceID, int HorseID) {
		
		HORSE Horse = null;
		
		String jcontent = GlobalVar.HorseJson_RAM;
		try {
			
			if(!jcontent.equals("")) {
				JSONObject jNode = new JSONObject(jcontent);
					
				String idx = RaceID + "_" + HorseID;					
				if(!jNode.isNull(idx)) {
					// The horse is created before its fields are read, so an exception after this
					// point returns a partly filled object instead of null.
					Horse = new HORSE();	
					JSONObject jObj = jNode.getJSONObject(idx);

					int age = Utils.getAge(jObj.getInt("BirthYear"));
					
					String hkjc_tip1 = "";
					String hkjc_tip2 = "";
					if(!jObj.isNull("hkjc_tip1")) { hkjc_tip1 = jObj.getString("hkjc_tip1"); }
					if(!jObj.isNull("hkjc_tip2")) { hkjc_tip2 = jObj.getString("hkjc_tip2"); }
					
					Horse.toHorse(jObj.getInt("RaceID"),
											jObj.getInt("HorseID"),
											jObj.getInt("Draw"),
											jObj.getInt("Weight"),
											jObj.getInt("HorseWeight"),
											jObj.getInt("Rating"),
											jObj.getString("Gear"),
											jObj.getString("LastSixRuns"),
											jObj.getString("HorseCode"),
											jObj.getString("JockeyCode"),
											jObj.getString("TrainerCode"),
											jObj.getString("HorseName"),
											jObj.getString("JockeyName"),
											jObj.getString("TrainerName"),
											age,
											hkjc_tip1,
											hkjc_tip2,
											jObj.getString("rate_yr"),
											jObj.getString("rate_vtd"),
											jObj.getString("rate_jkc"),
											jObj.getString("rate_tra"),
											jObj.getString("rate_draw")
											);
					
					if(!jObj.isNull("newstips")) {  
						Horse.setNewsExpert( jObj.getString("newstips") );
					}

					if(!jObj.isNull("ReminderTC")) {  
						Horse.setLastRunComment( jObj.getString("ReminderTC") );
					}
					
					if(!jObj.isNull("ReminderTS")) {  
						// Only the first comma field of ReminderTS is kept here; decHorseFullList
						// also reads the next three.
						Horse.setLastRunTS( jObj.getString("ReminderTS").split(",")[0] );
					}

					if(!jObj.isNull("PlaceRate")) {  
						Log.i(TAG, jObj.getString("PlaceRate"));
						String[] arr = jObj.getString("PlaceRate").split(",");
						// Needs at least nine comma fields: the first five go to the ST, ND, RD,
						// TH and TTL setters, the next two to Draw and DrawTTL, and the last two
						// to Jockey and JockeyTTL. With fewer fields none is set, and a
						// non-integer field throws into the catch.
						if(arr.length >= 9) {
							Horse.setPlaceRateST(Integer.valueOf(arr[0]));
							Horse.setPlaceRateND(Integer.valueOf(arr[1]));
							Horse.setPlaceRateRD(Integer.valueOf(arr[2]));
							Horse.setPlaceRateTH(Integer.valueOf(arr[3]));
							Horse.setPlaceRateTTL(Integer.valueOf(arr[4]));
							
							Horse.setPlaceRateDraw(Integer.valueOf(arr[5]));
							Horse.setPlaceRateDrawTTL(Integer.valueOf(arr[6]));
							
							Horse.setPlaceRateJockey(Integer.valueOf(arr[7]));
							Horse.setPlaceRateJockeyTTL(Integer.valueOf(arr[8]));							
						}
					}

				}

			}
			
			
		} 
		catch (JSONException e) 
		{ 
			Log.i(TAG, "Fail Json data.");
			Log.i(TAG, e.toString());
		}
		catch (Exception e) 
		{ 
			Log.i(TAG, e.toString());
		}

		
		return Horse;		
	}
	
	/**
	 * Parses HorseJson_RAM as an array into HORSE objects once and caches the list in
	 * GlobalVar.ALLHorseList. getHorseList, getHorse and the three tip getters all read through
	 * this method. If an entry fails, the catch returns the horses read so far but leaves the
	 * cache null, so the next call reparses.
	 */
	private List<HORSE> decHorseFullList() {
		
		List<HORSE> HorseList = new ArrayList<HORSE>();
		
		if(GlobalVar.ALLHorseList != null) {
			
			HorseList = GlobalVar.ALLHorseList;
			
		} else {
		
			try {
				
				String jcontent = GlobalVar.HorseJson_RAM;
				if(!jcontent.equals("")) {
					
					JSONArray jArray = new JSONArray(jcontent);
					for(int i = 0; i < jArray.length() ; i++) {
						
						JSONObject jObj = jArray.getJSONObject(i);
						HORSE Horse = new HORSE();
						int age = Utils.getAge(jObj.getInt("BirthYear"));
						
						String hkjc_tip1 = "";
						String hkjc_tip2 = "";
						if(!jObj.isNull("hkjc_tip1")) { hkjc_tip1 = jObj.getString("hkjc_tip1"); }
						if(!jObj.isNull("hkjc_tip2")) { hkjc_tip2 = jObj.getString("hkjc_tip2"); }
						
						Horse.toHorse(jObj.getInt("RaceID"),
								jObj.getInt("HorseID"),
								jObj.getInt("Draw"),
								jObj.getInt("Weight"),
								jObj.getInt("HorseWeight"),
								jObj.getInt("Rating"),
								jObj.getString("Gear"),
								jObj.getString("LastSixRuns"),
								jObj.getString("HorseCode"),
								jObj.getString("JockeyCode"),
								jObj.getString("TrainerCode"),
								jObj.getString("HorseName"),
								jObj.getString("JockeyName"),
								jObj.getString("TrainerName"),
								age,
								hkjc_tip1,
								hkjc_tip2,
								jObj.getString("rate_yr"),
								jObj.getString("rate_vtd"),
								jObj.getString("rate_jkc"),
								jObj.getString("rate_tra"),
								jObj.getString("rate_draw")
						);
						
						if(!jObj.isNull("CommentTS")) {  
							Horse.setCommentTS( jObj.getString("CommentTS") );
						}
						
						if(!jObj.isNull("CommentTC")) {  
							Horse.setComment( jObj.getString("CommentTC") );
						}

						if(!jObj.isNull("newstips")) {  
							Horse.setNewsExpert( jObj.getString("newstips") );
						}
						
						if(!jObj.isNull("ReminderTC")) {  
							Horse.setLastRunComment( jObj.getString("ReminderTC") );
						}
						
						if(!jObj.isNull("ReminderTS")) {  
							// Needs at least four comma fields: the timestamp, a flag where "1"
							// sets LastRunHigh, the position and the wides. For example, "x,1,3,2"
							// sets all four, while fewer fields set none of them.
							String[] arr = jObj.getString("ReminderTS").split(",");
							if(arr.length >= 4) {
								Horse.setLastRunTS( arr[0] );
								if(arr[1].equals("1")) {
									Horse.setLastRunHigh(true);	
								}
								Horse.setLastRunPosition( arr[2] );
								Horse.setLastRunWides( arr[3] );
							}
						}
						
						if(!jObj.isNull("PlaceRate")) {  
							String[] arr = jObj.getString("PlaceRate").split(",");
							if(arr.length >= 9) {
								Horse.setPlaceRateST(Integer.valueOf(arr[0]));
								Horse.setPlaceRateND(Integer.valueOf(arr[1]));
								Horse.setPlaceRateRD(Integer.valueOf(arr[2]));
								Horse.setPlaceRateTH(Integer.valueOf(arr[3]));
								Horse.setPlaceRateTTL(Integer.valueOf(arr[4]));
								
								Horse.setPlaceRateDraw(Integer.valueOf(arr[5]));
								Horse.setPlaceRateDrawTTL(Integer.valueOf(arr[6]));
								
								Horse.setPlaceRateJockey(Integer.valueOf(arr[7]));
								Horse.setPlaceRateJockeyTTL(Integer.valueOf(arr[8]));							
							}
						}
						
						
						if(!jObj.isNull("RatingList")) {  
							String[] rlist = jObj.getString("RatingList").split(",");
							float flist[] = new float[rlist.length];
							
							// A field that fails to parse becomes 0 instead of dropping the horse;
							// for example, "60,abc,62" gives [60.0, 0.0, 62.0].
							for(int r = 0; r < rlist.length; r++) {
								try{
									flist[r] = Float.parseFloat(rlist[r]);
								} catch (Exception e) {
									flist[r] = 0;
								}
							}
							Horse.setRatingList(flist);
						}
						
						HorseList.add(Horse);
					}
					
					GlobalVar.ALLHorseList = HorseList;

				}
				
				
			}
			catch (JSONException e) 
			{ 
				Log.i(TAG, "Fail Json data.");
				Log.i(TAG, e.toString());
			}
			catch (Exception e) 
			{ 
				Log.i(TAG, e.toString());
			}

		}
		
		return HorseList;
	}
	
	/**
	 * Filters the full list. RaceID 0 takes every horse whatever HorseID is. A positive RaceID
	 * takes that race's horses: all of them when HorseID is 0, only matching ones when HorseID is
	 * positive. Negative IDs match nothing. For example, (3,0) gives race 3's field, and (3,7)
	 * gives the entries with race 3 and horse 7.
	 */
	private List<HORSE> decHorseList(int RaceID, int HorseID) {
		
		List<HORSE> HorseList = new ArrayList<HORSE>();
		
		List<HORSE> FullHorseList = this.decHorseFullList();
		if(FullHorseList != null && FullHorseList.size() > 0) {
			
			for(int i = 0; i < FullHorseList.size() ; i++ ) {
				HORSE Horse = FullHorseList.get(i);
				
				int raceid = Horse.getRaceID();
				int horseid = Horse.getHorseID();
				
				boolean filter = false;
				if(RaceID > 0 && raceid == RaceID) {
					
					if(HorseID > 0 && horseid == HorseID) {
						filter = true;
					} else if(HorseID == 0) {
						filter = true;
					}
					
				} else if(RaceID == 0) {
					
					filter = true;
				}
				
				if(filter) {
					HorseList.add(Horse);
				}
			}			
			
		}
		
		return HorseList;
		
	}
	
	public List<HORSE> getHorseList(int RaceID) {
		return this.decHorseList(RaceID, 0);
	}
	
	/**
	 * Returns the first match in list order, or null. While the list is cached, this is the cached
	 * HORSE itself, so setters applied to it, as the tip getters do, persist for later callers.
	 */
	public HORSE getHorse(int RaceID, int HorseID) {
		List<HORSE> tmpList = this.decHorseList(RaceID, HorseID);
		if(tmpList != null && tmpList.size() > 0) {
			return tmpList.get(0);
		} else {
			return null;
		}
	}
	
	/**
	 * Probes horse numbers 1 to 14 through decHorseR_D, so numbers of 15 or more are never found,
	 * and each probe reparses the whole horse JSON.
	 */
	public List<HORSE> NONgetHorseListByRace(int RaceID) {
		List<HORSE> HorseList = new ArrayList<HORSE>();
		
		for(int h = 1; h < 15; h++) {
			HORSE Horse = this.decHorseR_D(RaceID, h);
			if(Horse != null) {
				HorseList.add(Horse);
			}
		}
		
		return HorseList;
	}

	public HORSE NONgetHorseListByHorse(int RaceID, int HorseID) {
		return this.decHorseR_D(RaceID, HorseID);
	}

	
	/**
	 * An empty or unparsable TipsJson_RAM makes the JSONArray constructor throw, and an empty list
	 * is returned.
	 */
	public List<HORSE> getHorseTipsList() 
	{
		List<HORSE> TipList = new ArrayList<HORSE>();
		
		try {

			String jcontent = GlobalVar.TipsJson_RAM;
			
			JSONArray jArray = new JSONArray(jcontent);
			
			for(int i = 0; i < jArray.length(); i++) {
				
				// Underscores become semicolons, and the entry must split into exactly three
				// parts, the first two being the race and horse IDs. For example, "3_7;x" gives
				// race 3, horse 7. Other shapes and unknown horses are skipped, but a non-numeric
				// ID throws and ends the loop, returning the tips gathered so far.
				String[] arr = jArray.get(i).toString().replace("_", ";").split(";");
				if(arr.length == 3) {
					int RaceID = Integer.valueOf(arr[0]);
					int HorseID = Integer.valueOf(arr[1]);
					
					HORSE Horse = this.getHorse(RaceID, HorseID);
					if(Horse != null) {
						TipList.add(Horse);
					}
				}
				
			}
			
			
		} 
		catch (JSONException e) 
		{
			Log.i(TAG, "Fail Json data.");
			Log.i(TAG, e.toString());
		}
		catch (Exception e) 
		{ 
			Log.i(TAG, e.toString());
		}				
		
		return TipList;
	}
	
	public List<HORSE> getHKJCTipsList() {

		List<HORSE> TipList = new ArrayList<HORSE>();
		
		try {

			String jcontent = GlobalVar.HKJCJson_RAM;
			JSONArray jArray = new JSONArray(jcontent);
			
			for(int i = 0; i < jArray.length(); i++) {
				
				String[] arr = jArray.get(i).toString().replace("_", ";").split(";");
				// Four parts are needed: the race ID, the horse ID and two tip strings. The tips
				// are written onto the HORSE from getHorse, so they remain on the cached object
				// for later callers.
				if(arr.length == 4) {
					int RaceID = Integer.valueOf(arr[0]);
					int HorseID = Integer.valueOf(arr[1]);
					String tip1 = arr[2];
					String tip2 = arr[3];
					
					HORSE Horse = this.getHorse(RaceID, HorseID);
					if(Horse != null) {
						Horse.setTip1(tip1);
						Horse.setTip2(tip2);
						TipList.add(Horse);
					}
				}
			}

		} 
		catch (JSONException e) 
		{
			Log.i(TAG, "Fail Json data.");
			Log.i(TAG, e.toString());
		}
		catch (Exception e) 
		{ 
			Log.i(TAG, e.toString());
		}				
		
		return TipList;
	}

	public List<HORSE> getNewsTipsList() {

		List<HORSE> TipList = new ArrayList<HORSE>();
		
		try {

			String jcontent = GlobalVar.NewsJson_RAM;
			JSONArray jArray = new JSONArray(jcontent);
			
			for(int i = 0; i < jArray.length(); i++) {
				
				String[] arr = jArray.get(i).toString().replace("_", ";").split(";");
				// The third part is parsed as a double for setNewsRate; for example, "3_7_0.5"
				// gives a rate of 0.5.
				if(arr.length == 3) {
					int RaceID = Integer.valueOf(arr[0]);
					int HorseID = Integer.valueOf(arr[1]);
					double newsRate = Double.valueOf(arr[2]);
					
					HORSE Horse = this.getHorse(RaceID, HorseID);
					if(Horse != null) {
						Horse.setNewsRate(newsRate);
						TipList.add(Horse);
					}
				}
			}

		} 
		catch (JSONException e) 
		{
			Log.i(TAG, "Fail Json data.");
			Log.i(TAG, e.toString());
		}
		catch (Exception e) 
		{ 
			Log.i(TAG, e.toString());
		}				
		
		return TipList;
	}
	
	
	/**
	 * Keeps entries by two filters: a positive RaceID restricts to that race, and a non-empty
	 * Media restricts to that media. RaceID 0 with Media "" keeps everything, and a negative
	 * RaceID keeps nothing.
	 */
	private List<NEWS> decNewspaper(int RaceID, String Media) {
		
		List<NEWS> NewsList = new ArrayList<NEWS>();
		// DownloadJSon with one argument downloads the race file and returns its news node, or ""
		// when that fails.
		String jcontent = this.DownloadJSon(this.strNEWS);
		try {
			
			if(!jcontent.equals("")) {
				JSONArray jArr = new JSONArray(jcontent);
				
				for(int i = 0; i < jArr.length(); i++) {
					
					JSONObject jObj = jArr.getJSONObject(i);

					int tmpraceid 	= 0;
					String tmpmedia = "";

					// Missing RaceID or Media count as 0 and "" only for filtering. toNews below
					// reads them with getInt and getString, so such an entry throws there and ends
					// the loop, keeping the items gathered before it.
					if(!jObj.isNull("RaceID")) {
						tmpraceid = jObj.getInt("RaceID");
					}

					if(!jObj.isNull("Media")) {
						tmpmedia = jObj.getString("Media");
					}
					
					boolean isFilter = false;
					
					if(RaceID > 0 && tmpraceid == RaceID && !Media.equals("") && Media.equals(tmpmedia)) {
						isFilter = true;
						
					} else if(RaceID > 0 && tmpraceid == RaceID && Media.equals("")) {
						isFilter = true;
						
					} else if(RaceID == 0 && !Media.equals("") && Media.equals(tmpmedia)) {
						isFilter = true;
						
					} else if(RaceID == 0 && Media.equals("")) {
						isFilter = true;
						
					}
					
					if(isFilter) {
						NEWS News = new NEWS();
						News.toNews(jObj.getInt("RaceID"),
												jObj.getString("Media"),
												jObj.getString("Tip1"),
												jObj.getString("Tip2"),
												jObj.getString("Tip3"),
												jObj.getString("Tip4"));
						
						NewsList.add(News);						
					}
				}
			}
			
		} 
		catch (JSONException e) 
		{ 
			Log.i(TAG, "Fail Json data.");
			Log.i(TAG, e.toString());
		}
		catch (Exception e) 
		{ 
			Log.i(TAG, e.toString());
		}
		
		return NewsList;
	}
	
	/**
	 * Filters by race only, with any media.
	 */
	public List<NEWS> getNewsHorseList(int RaceID) {
		return this.decNewspaper(RaceID, "");
	}
	
	/**
	 * Filters by media only, across all races.
	 */
	public List<NEWS> getNewsHorseList(String Media) {
		return this.decNewspaper(0, Media);
	}
}
