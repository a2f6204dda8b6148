/*
 * Holds one race's card details: date, ID, class, track, course, going and distance. toRace sets
 * them all in one call, and the getters and setters access them one at a time. Strings default to
 * "" and numbers to 0 until set.
 */
package com.braratro.ws.horseracingtips.api;

public class RACE {

	/**
	 * Kept as given text and never parsed here, so its format is whatever the caller supplies.
	 */
	private String RaceDate = "";
	private int RaceID = 0;
	private String RaceClass = "";
	private String RaceTrack = "";
	private String RaceCourse = "";
	private String RaceGoing = "";
	private int Distance = 0;

	/**
	 * Only copies the arguments and does no checks, so a null string replaces the "" default.
	 */
	public void toRace(String racedate, int raceid, String raceclass, String racetrack, String racecourse, String racegoing, int distance) {
		RaceDate = racedate;
		RaceID = raceid;
		RaceClass = raceclass;
		RaceTrack = racetrack;
		RaceCourse = racecourse;
		RaceGoing = racegoing;
		
		Distance = distance;
	}
	
	public String getRaceDate() {
		return RaceDate;
	}
	public void setRaceDate(String raceDate) {
		this.RaceDate = raceDate;
	}
	public int getRaceID() {
		return RaceID;
	}
	public void setRaceID(int raceID) {
		this.RaceID = raceID;
	}
	public String getRaceClass() {
		return RaceClass;
	}
	public void setRaceClass(String raceClass) {
		this.RaceClass = raceClass;
	}
	public String getRaceTrack() {
		return RaceTrack;
	}
	public void setRaceTrack(String raceTrack) {
		this.RaceTrack = raceTrack;
	}
	
	public String getRaceCourse() {
		return RaceCourse;
	}
	public void setRaceCourse(String raceCourse) {
		this.RaceCourse = raceCourse;
	}
	
	public String getRaceGoing() {
		return RaceGoing;
	}
	public void setRaceGoing(String raceGoing) {
		this.RaceGoing = raceGoing;
	}
	public int getDistance() {
		return Distance;
	}
	public void setDistance(int distance) {
		this.Distance = distance;
	}
}
