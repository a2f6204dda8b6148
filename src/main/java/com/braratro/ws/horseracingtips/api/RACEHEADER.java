/*
 * Holds one race-meeting header: a venue, a date, a timestamp string and a race count, which
 * default to empty strings and zero. RaceHandler fills these four with a single toRaceHeader call
 * from the header JSON.
 */
package com.braratro.ws.horseracingtips.api;

public class RACEHEADER {
	private String RaceVenue = "";
	private String RaceDate = "";
	private String VenueName = "";
	private String RaceTS = "";
	private int RaceMax = 0;
	
	
	/**
	 * Leaves VenueName untouched, so it keeps whatever setVenueName stored before, or "" by
	 * default.
	 */
	public void toRaceHeader(String venue, String racedate, String ts, int racemax) {
		this.RaceVenue = venue;
		this.RaceDate = racedate;
		this.RaceTS = ts;
		this.RaceMax = racemax;
	}
	
	public String getRaceVenue() {
		return RaceVenue;
	}
	public void setRaceVenue(String raceVenue) {
		RaceVenue = raceVenue;
	}
	public String getRaceDate() {
		return RaceDate;
	}
	public void setRaceDate(String raceDate) {
		RaceDate = raceDate;
	}
	public String getVenueName() {
		return VenueName;
	}
	public void setVenueName(String venueName) {
		VenueName = venueName;
	}

	public int getRaceMax() {
		return RaceMax;
	}

	public void setRaceMax(int raceMax) {
		RaceMax = raceMax;
	}

	public String getRaceTS() {
		return RaceTS;
	}

	public void setRaceTS(String raceTS) {
		RaceTS = raceTS;
	}

	
}
