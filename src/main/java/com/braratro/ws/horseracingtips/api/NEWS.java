/*
 * Holds one media source's tips for a race. toNews sets all six fields in one call, and the
 * getters and setters read or replace them one at a time. Strings default to "" and the race ID to
 * 0.
 */
package com.braratro.ws.horseracingtips.api;

public class NEWS {
	
	private int RaceID = 0;
	private String Media = "";
	private String Tip1 = "";
	private String Tip2 = "";
	private String Tip3 = "";
	private String Tip4 = "";
	
	/**
	 * Only copies the arguments; nothing is derived or checked, so null arguments are stored as
	 * given.
	 */
	public void toNews(int raceid, String media, String tip1, String tip2, String tip3, String tip4) {
		RaceID = raceid;
		Media = media;
		
		Tip1 = tip1;
		Tip2 = tip2;
		Tip3 = tip3;
		Tip4 = tip4;
	}

	public int getRaceID() {
		return RaceID;
	}
	public void setRaceID(int raceID) {
		this.RaceID = raceID;
	}
	public String getMedia() {
		return Media;
	}
	public void setMedia(String media) {
		this.Media = media;
	}
	public String getTip1() {
		return Tip1;
	}
	public void setTip1(String tip1) {
		this.Tip1 = tip1;
	}
	public String getTip2() {
		return Tip2;
	}
	public void setTip2(String tip2) {
		this.Tip2 = tip2;
	}
	public String getTip3() {
		return Tip3;
	}
	public void setTip3(String tip3) {
		this.Tip3 = tip3;
	}
	public String getTip4() {
		return Tip4;
	}
	public void setTip4(String tip4) {
		this.Tip4 = tip4;
	}
	
	
}
