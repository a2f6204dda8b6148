/*
 * Holds one runner's race-card data, tips and rate strings, plus statistics that callers set
 * through plain getters and setters. toHorse fills the race-card fields in one call and then
 * derives StarRating from the five rate strings. Every setter, including those for the rate
 * strings, only stores its value. Changing a rate afterwards leaves StarRating as it was until
 * toHorse runs again.
 */
package com.braratro.ws.horseracingtips.api;

import android.util.Log;

public class HORSE {
	private String TAG = "HRT_HORSE";
	
	private int RaceID = 0;
	private int HorseID = 0;
	private String HorseCode = "";
	private int Draw = 0;
	private int Weight = 0;
	private String JockeyCode = "";
	private String TrainerCode = "";
	private int HorseWeight = 0;
	private int Rating = 0;
	private String Gear = "";
	private String LastSixRuns = "";
	private String HorseName = "";
	private String JockeyName = "";
	private String TrainerName = "";
	/**
	 * toHorse never sets this field, so it stays 0 unless setBirthYear is called; BirthAge is the
	 * value toHorse fills.
	 */
	private int BirthYear = 0;
	private int BirthAge = 0;
	
	private String Tip1 = "";
	private String Tip2 = "";
	private String Rate_Year = "";
	private String Rate_VTD = "";
	private String Rate_Jockey = "";
	private String Rate_Trainer = "";
	private String Rate_Draw = "";
	/**
	 * Derived by calcStarRating from the rate strings; 0 means no usable rate, or a rate that
	 * failed to parse.
	 */
	private int StarRating = 0;
	private String CommentTS = "";
	private String Comment = "";
	private double NewsRate = 0;
	private String NewsExpert = "";
	private String LastRunTS = "";
	private String LastRunWides = "";
	private String LastRunPosition = "";
	private String LastRunComment = "";
	private boolean LastRunHigh = false;
	private int PlaceRateST = 0;
	private int PlaceRateND = 0;
	private int PlaceRateRD = 0;
	private int PlaceRateTH = 0;
	private int PlaceRateTTL = 0;
	private int PlaceRateDraw = 0;
	private int PlaceRateDrawTTL = 0;
	private int PlaceRateJockey = 0;
	private int PlaceRateJockeyTTL = 0;
	
	/**
	 * Starts as null and is only replaced through setRatingList, so readers must allow for null.
	 */
	private float[] RatingList = null;
	
	/**
	 * Assigns the fields in order and calls calcStarRating last, because that method reads the
	 * Rate_* fields that the assignments just set.
	 */
	public void toHorse(int raceid, int horseid, int draw, int weight, 
			int horseweight, int rating, String gear, String lastsixruns, String horsecode, 
			String jockeycode, String trainercode, String horsename, String jockeyname, 
			String trainername, int birthage, String hkjc_tip1, String hkjc_tip2, 
			String rate_yr, String rate_vtd, String rate_jkc, String rate_tra, String rate_draw) {
		RaceID = raceid;
		HorseID = horseid;
		Draw = draw;
		Weight = weight;
		HorseWeight = horseweight;
		Rating = rating;
		Gear = gear;
		LastSixRuns = lastsixruns;
		HorseCode = horsecode;
		JockeyCode = jockeycode;
		TrainerCode = trainercode;
		HorseName = horsename;
		JockeyName = jockeyname;
		TrainerName = trainername;
		BirthAge = birthage;		
		
		Tip1 = hkjc_tip1;
		Tip2 = hkjc_tip2;
		Rate_Year = rate_yr;
		Rate_VTD = rate_vtd;
		Rate_Jockey = rate_jkc;
		Rate_Trainer = rate_tra;
		Rate_Draw = rate_draw;
		
		calcStarRating();
	}
	
	/**
	 * Averages the year and VTD rates and, only when both are empty, falls back to draw, jockey
	 * and trainer. It then divides by 10 and truncates. Example: Rate_Year "72" and Rate_VTD ""
	 * give ttl 72 and n 1, so 72 / 1 / 10 = 7.2 becomes 7. A null rate or text that is not a
	 * number throws inside the try, which leaves the result at 0.
	 */
	private void calcStarRating() {
		int starrating = 0;
		int n = 0;
		double ttl = 0;
		
		try {
			// An empty string means no rate and is skipped, so it does not count towards n.
			if(!Rate_Year.equals("")) {
				ttl += Double.valueOf(Rate_Year);
				n++;
			}
			if(!Rate_VTD.equals("")) {
				ttl += Double.valueOf(Rate_VTD);
				n++;
			}
			// The fallback rates are used only when neither primary rate was present. Example:
			// "60", "85" and "40" give 185 / 3 / 10 = 6.17, which becomes 6.
			if(n == 0) {
				if(!Rate_Draw.equals("")) {
					ttl += Double.valueOf(Rate_Draw);
					n++;
				}
				if(!Rate_Jockey.equals("")) {
					ttl += Double.valueOf(Rate_Jockey);
					n++;
				}
				if(!Rate_Trainer.equals("")) {
					ttl += Double.valueOf(Rate_Trainer);
					n++;
				}
			}
		
			// Guards against dividing by zero when all five strings are empty, which keeps the
			// rating at 0.
			if(n > 0) {
				
				// The int cast truncates towards zero, so an average of 69.9 gives 6, not 7.
				starrating = (int)(ttl / n / 10);

			}
		} catch(Exception e) {
			// A partial ttl collected before the exception is discarded, because starrating is
			// still 0 here.
			Log.i(TAG, "calcStarRating(): " + e.toString());
		}
		
		StarRating = starrating;
	}
	
	public int getRaceID() {
		return RaceID;
	}
	public void setRaceID(int raceID) {
		this.RaceID = raceID;
	}
	public int getHorseID() {
		return HorseID;
	}
	public void setHorseID(int horseID) {
		this.HorseID = horseID;
	}
	public String getHorseCode() {
		return HorseCode;
	}
	public void setHorseCode(String horseCode) {
		this.HorseCode = horseCode;
	}
	public int getDraw() {
		return Draw;
	}
	public void setDraw(int draw) {
		this.Draw = draw;
	}
	public int getWeight() {
		return Weight;
	}
	public void setWeight(int weight) {
		this.Weight = weight;
	}
	public String getJockeyCode() {
		return JockeyCode;
	}
	public void setJockeyCode(String jockeyCode) {
		this.JockeyCode = jockeyCode;
	}
	public String getTrainerCode() {
		return TrainerCode;
	}
	public void setTrainerCode(String trainerCode) {
		this.TrainerCode = trainerCode;
	}
	public int getHorseWeight() {
		return HorseWeight;
	}
	public void setHorseWeight(int horseWeight) {
		this.HorseWeight = horseWeight;
	}
	public int getRating() {
		return Rating;
	}
	public void setRating(int rating) {
		this.Rating = rating;
	}
	public String getGear() {
		return Gear;
	}
	public void setGear(String gear) {
		this.Gear = gear;
	}
	public String getLastSixRuns() {
		return LastSixRuns;
	}
	public void setLastSixRuns(String lastSixRuns) {
		this.LastSixRuns = lastSixRuns;
	}
	public String getHorseName() {
		return HorseName;
	}
	public void setHorseName(String horseName) {
		this.HorseName = horseName;
	}
	public String getJockeyName() {
		return JockeyName;
	}
	public void setJockeyName(String jockeyName) {
		this.JockeyName = jockeyName;
	}
	public String getTrainerName() {
		return TrainerName;
	}
	public void setTrainerName(String trainerName) {
		this.TrainerName = trainerName;
	}
	public int getBirthYear() {
		return BirthYear;
	}
	public void setBirthYear(int birthYear) {
		this.BirthYear = birthYear;
	}
	
	public int getBirthAge() {
		return BirthAge;
	}

	public void setBirthAge(int birthAge) {
		this.BirthAge = birthAge;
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

	public String getRate_Year() {
		return Rate_Year;
	}

	public void setRate_Year(String rate_Year) {
		this.Rate_Year = rate_Year;
	}

	public String getRate_VTD() {
		return Rate_VTD;
	}

	public void setRate_VTD(String rate_VTD) {
		this.Rate_VTD = rate_VTD;
	}

	public String getRate_Jockey() {
		return Rate_Jockey;
	}

	public void setRate_Jockey(String rate_Jockey) {
		this.Rate_Jockey = rate_Jockey;
	}

	public String getRate_Trainer() {
		return Rate_Trainer;
	}

	public void setRate_Trainer(String rate_Trainer) {
		this.Rate_Trainer = rate_Trainer;
	}

	public String getRate_Draw() {
		return Rate_Draw;
	}

	public void setRate_Draw(String rate_Draw) {
		this.Rate_Draw = rate_Draw;
	}

	public double getNewsRate() {
		return NewsRate;
	}

	public void setNewsRate(double newsRate) {
		this.NewsRate = newsRate;
	}

	public int getStarRating() {
		return StarRating;
	}

	/**
	 * This only stores the value and is not checked against the rate strings; a later toHorse call
	 * overwrites it.
	 */
	public void setStarRating(int starRating) {
		this.StarRating = starRating;
	}

	public String getCommentTS() {
		return CommentTS;
	}

	public void setCommentTS(String commentTS) {
		this.CommentTS = commentTS;
	}

	public String getComment() {
		return Comment;
	}

	public void setComment(String comment) {
		this.Comment = comment;
	}

	public String getNewsExpert() {
		return NewsExpert;
	}

	public void setNewsExpert(String newsExpert) {
		this.NewsExpert = newsExpert;
	}

	public String getLastRunTS() {
		return LastRunTS;
	}

	public void setLastRunTS(String lastRunTS) {
		this.LastRunTS = lastRunTS;
	}

	public String getLastRunComment() {
		return LastRunComment;
	}
	public void setLastRunComment(String lastRunComment) {
		this.LastRunComment = lastRunComment;
	}
	
	public String getLastRunWides() {
		return LastRunWides;
	}

	public void setLastRunWides(String lastRunWides) {
		this.LastRunWides = lastRunWides;
	}

	public String getLastRunPosition() {
		return LastRunPosition;
	}

	public void setLastRunPosition(String lastRunPosition) {
		this.LastRunPosition = lastRunPosition;
	}

	public boolean isLastRunHigh() {
		return LastRunHigh;
	}

	public void setLastRunHigh(boolean lastRunHigh) {
		this.LastRunHigh = lastRunHigh;
	}

	public int getPlaceRateST() {
		return PlaceRateST;
	}

	public void setPlaceRateST(int placeRateST) {
		this.PlaceRateST = placeRateST;
	}

	public int getPlaceRateND() {
		return PlaceRateND;
	}

	public void setPlaceRateND(int placeRateND) {
		this.PlaceRateND = placeRateND;
	}

	public int getPlaceRateRD() {
		return PlaceRateRD;
	}

	public void setPlaceRateRD(int placeRateRD) {
		this.PlaceRateRD = placeRateRD;
	}

	public int getPlaceRateTH() {
		return PlaceRateTH;
	}

	public void setPlaceRateTH(int placeRateTH) {
		this.PlaceRateTH = placeRateTH;
	}

	public int getPlaceRateTTL() {
		return PlaceRateTTL;
	}

	public void setPlaceRateTTL(int placeRateTTL) {
		this.PlaceRateTTL = placeRateTTL;
	}

	public int getPlaceRateDraw() {
		return PlaceRateDraw;
	}

	public void setPlaceRateDraw(int placeRateDraw) {
		this.PlaceRateDraw = placeRateDraw;
	}

	public int getPlaceRateDrawTTL() {
		return PlaceRateDrawTTL;
	}

	public void setPlaceRateDrawTTL(int placeRateDrawTTL) {
		this.PlaceRateDrawTTL = placeRateDrawTTL;
	}

	public int getPlaceRateJockey() {
		return PlaceRateJockey;
	}

	public void setPlaceRateJockey(int placeRateJockey) {
		this.PlaceRateJockey = placeRateJockey;
	}

	public int getPlaceRateJockeyTTL() {
		return PlaceRateJockeyTTL;
	}

	public void setPlaceRateJockeyTTL(int placeRateJockeyTTL) {
		this.PlaceRateJockeyTTL = placeRateJockeyTTL;
	}

	public float[] getRatingList() {
		return RatingList;
	}

	public void setRatingList(float[] ratingList) {
		this.RatingList = ratingList;
	}

}
