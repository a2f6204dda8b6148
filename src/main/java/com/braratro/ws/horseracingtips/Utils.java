/*
 * Static helpers for the views: reformatting timestamp strings, mapping ratings and horse numbers
 * to drawable ids, mapping a race class name to a colour id, finding a resource id by field name,
 * and testing whether text parses as JSON. None of them throws a checked error to the caller:
 * failures are printed and give "" for strings or 0 for resource ids.
 */
package com.braratro.ws.horseracingtips;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

	
	public static String getDateDDMM(String str_date, String strformat) {
		java.sql.Date date;
		//same format to date object
		SimpleDateFormat formatter; 
		String returnValue = "";

		try { 
			long res;
			// An empty string means "now", so the current day and month are returned; a null
			// str_date throws inside the try and yields "".
			if (str_date.length() > 0){
	            // Parses with the caller's pattern; text that does not match makes parse throw,
	            // and the method then returns "".
	            date = new java.sql.Date(new SimpleDateFormat(strformat).parse(str_date).getTime());
	            res = date.getTime();
			} else {
			    res = System.currentTimeMillis();
			}
   
			Timestamp ds = new Timestamp(res); 
			formatter = new SimpleDateFormat("dd/MM");    
			returnValue = formatter.format(ds);  
		} 
		catch (Exception exception) {
			exception.printStackTrace();	    
			
		}  
			return returnValue; 
	}
	
	public static String getDateDDMM(String str_date) {
		// Default input pattern is the same one getDateHHmm and getDateTimeShort parse.
		return getDateDDMM(str_date, "yyyy-MM-dd HH:mm:ss");
	}
	
	public static String getDateHHmm(String str_date) {
		//parse date string and return it as HH:mm
		String returnValue = "";
		// Unlike getDateDDMM there is no "now" fallback: an empty string fails to parse and gives
		// "".
		try {
			java.util.Date start_date;
			//same format to date object
			SimpleDateFormat formatter; 
			//convert string
			start_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str_date);
			//convert date object to string
			formatter = new SimpleDateFormat("HH:mm");  
			returnValue = formatter.format(start_date);
			
		}
		catch (Exception exception) {
			exception.printStackTrace();	    
			
		}  
			return returnValue; 
	}

	public static String getDateTimeShort(String str_date) {
		//parse date string and return it as dd/MM HH:mm
		String returnValue = "";
		// Same parsing as getDateHHmm, but keeps day and month in front of the time.
		try {
			java.util.Date start_date;
			//same format to date object
			SimpleDateFormat formatter; 
			//convert string
			start_date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str_date);
			//convert date object to string
			formatter = new SimpleDateFormat("dd/MM HH:mm");  
			returnValue = formatter.format(start_date);
			
		}
		catch (Exception exception) {
			exception.printStackTrace();	    
			
		}  
			return returnValue; 
	}
	
	public static String getDateYMD(String str_date){
		java.sql.Date date;
		//same format to date object
		SimpleDateFormat formatter; 
		String returnValue = "";

		try { 
			long res;
			// An empty string returns today in yyyy-MM-dd form.
			if (str_date.length() > 0){
	            // java.sql.Date.valueOf only accepts year-month-day text and throws
	            // IllegalArgumentException otherwise, which is caught and gives ""; a trailing
	            // time part is therefore rejected rather than cut off.
	            date = java.sql.Date.valueOf(str_date);
	            res = date.getTime();
			} else {
			    res = System.currentTimeMillis();
			}
   
			Timestamp ds = new Timestamp(res); 
			formatter = new SimpleDateFormat("yyyy-MM-dd");  
			returnValue = formatter.format(ds);  
		} 
		catch (Exception exception) {
			exception.printStackTrace();	    
			
		}  
			return returnValue; 
		
	}
	
	public static int getAge(int yr) {
		//Calculate age from the current year
		java.util.Date date = new java.util.Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy");

		// Year comes from the device clock and default time zone. Example: with a current year of
		// 2020, yr 2015 gives 5; a yr after the current year gives a negative age.
		String curYear = formatter.format(date);
		int intYear = Integer.valueOf(curYear);
		return intYear - yr;
	}
	
	//Get Star Rating
	public static int getStarRating(int rating) {
		int resId;
        // Ratings 1 to 10 pick their own icon; 0, negatives and anything above 10 fall to
        // icon_rating_0.
        switch (rating){

        case 1:
        	resId = R.drawable.icon_rating_1;
        	break;
        case 2:
        	resId = R.drawable.icon_rating_2;
        	break;
        case 3:
        	resId = R.drawable.icon_rating_3;
        	break;
        case 4:
        	resId = R.drawable.icon_rating_4;
        	break;
        case 5:
        	resId = R.drawable.icon_rating_5;
        	break;
        case 6:
        	resId = R.drawable.icon_rating_6;
        	break;
        case 7:
        	resId = R.drawable.icon_rating_7;
        	break;
        case 8:
        	resId = R.drawable.icon_rating_8;
        	break;
        case 9:
        	resId = R.drawable.icon_rating_9;
        	break;
        case 10:
        	resId = R.drawable.icon_rating_10;
        	break;
        default:
        	resId = R.drawable.icon_rating_0;
        	break;
        }
        return resId;
	}
	
	//Get Star Icon
	public static int getStarIcon(int rating) {
		int resId;
        // Same 1 to 10 mapping as getStarRating but for the star icon set; TipsView uses this one
        // for the tip rows.
        switch (rating){

        case 1:
        	resId = R.drawable.icon_star_1;
        	break;
        case 2:
        	resId = R.drawable.icon_star_2;
        	break;
        case 3:
        	resId = R.drawable.icon_star_3;
        	break;
        case 4:
        	resId = R.drawable.icon_star_4;
        	break;
        case 5:
        	resId = R.drawable.icon_star_5;
        	break;
        case 6:
        	resId = R.drawable.icon_star_6;
        	break;
        case 7:
        	resId = R.drawable.icon_star_7;
        	break;
        case 8:
        	resId = R.drawable.icon_star_8;
        	break;
        case 9:
        	resId = R.drawable.icon_star_9;
        	break;
        case 10:
        	resId = R.drawable.icon_star_10;
        	break;
        default:
        	resId = R.drawable.icon_star_0;
        	break;
        }
        return resId;
	}

	//Get Voting
	public static int getVotingRating(int rating) {
		int resId;
		
        switch (rating){
        case 1:
        	resId = R.drawable.icon_voting_1;
        	break;
        case 2:
        	resId = R.drawable.icon_voting_2;
        	break;
        case 3:
        	resId = R.drawable.icon_voting_3;
        	break;
        case 4:
        	resId = R.drawable.icon_voting_4;
        	break;
        case 5:
        	resId = R.drawable.icon_voting_5;
        	break;
        case 6:
        	resId = R.drawable.icon_voting_6;
        	break;
        case 7:
        	resId = R.drawable.icon_voting_7;
        	break;
        case 8:
        	resId = R.drawable.icon_voting_8;
        	break;
        case 9:
        	resId = R.drawable.icon_voting_9;
        	break;
        case 10:
        	resId = R.drawable.icon_voting_10;
        	break;
        default:
        	// Unlike the star mappings, values above 10 are clamped to the full icon, so 12 gives
        	// icon_voting_10 while 0 or -1 give icon_voting_0.
        	if (rating <= 10)
        		resId = R.drawable.icon_voting_0;
        	else
        		resId = R.drawable.icon_voting_10;
        	break;
        }
        return resId;
	}


	public static int getIconHrNo(int hr_no) {
		int resId;
		// Horse numbers 1 to 15 have their own icon; any other number gets icon_hr_no_0.
		switch (hr_no) {
		
        case 1:
        	resId = R.drawable.icon_hr_no_1;
			break;
        case 2:
        	resId = R.drawable.icon_hr_no_2;
			break;
        case 3:
        	resId = R.drawable.icon_hr_no_3;
			break;
        case 4:
        	resId = R.drawable.icon_hr_no_4;
			break;
        case 5:
        	resId = R.drawable.icon_hr_no_5;
			break;
        case 6:
        	resId = R.drawable.icon_hr_no_6;
			break;
        case 7:
        	resId = R.drawable.icon_hr_no_7;
			break;
        case 8:
        	resId = R.drawable.icon_hr_no_8;
			break;
        case 9:
        	resId = R.drawable.icon_hr_no_9;
			break;
        case 10:
        	resId = R.drawable.icon_hr_no_10;
			break;
        case 11:
        	resId = R.drawable.icon_hr_no_11;
			break;
		case 12:
        	resId = R.drawable.icon_hr_no_12;
			break;
        case 13:
        	resId = R.drawable.icon_hr_no_13;
			break;
        case 14:
        	resId = R.drawable.icon_hr_no_14;
			break;
        case 15:
        	resId = R.drawable.icon_hr_no_15;
			break;
		default:
        	resId = R.drawable.icon_hr_no_0;
			break;
		}
		
		return resId;

	}
	
	public static int getColorRaceClass(String raceclass)
	{
		// Checks run in this order and the first substring found wins, so a name containing both
		// "Group" and "Class 1" gets the group colour. Plain contains matching means "Class 1"
		// also matches "Class 10". Example: "Class 4 Handicap" gives raceclass_4, and a name
		// matching none of these gives raceclass_r. raceclass must not be null, because contains
		// would throw and nothing here catches it.
		if (raceclass.contains("Hong Kong"))
			return R.color.raceclass_hk;
		else if (raceclass.contains("Group"))
			return R.color.raceclass_g;
		else if (raceclass.contains("Class 1"))
			return R.color.raceclass_1;
		else if (raceclass.contains("Class 2"))
			return R.color.raceclass_2;
		else if (raceclass.contains("Class 3"))
			return R.color.raceclass_3;
		else if (raceclass.contains("Class 4"))
			return R.color.raceclass_4;
		else if (raceclass.contains("Class 5"))
			return R.color.raceclass_5;
		else 
			return R.color.raceclass_r;
	}
	
	// where class is the name of Class holding the URI (R.String.class,
	// R.drawable.class etc...)
	public static int getResId(String variableName, Class<?> c) {
	
	    Field field;
		int resId = 0;

	    try {
	        // Looks up a public field by exact name on the given R inner class, such as
	        // R.drawable.class. A name with no such field throws NoSuchFieldException, which is
	        // caught and leaves the result 0, so callers treat 0 as not found.
	        field = c.getField(variableName);
	        try {
	            // The receiver is null because R fields are static.
	            resId = field.getInt(null);
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    
	    return resId;
	}
	
	/**
	 * check whether a string is valid json
	 * @param jsontxt: string to test
	 * @return true if a JSONObject or JSONArray constructs without errors
	 */
	public static boolean isJSONValid(String jsontxt) {
	    // Tries an object first and falls back to an array, so text is valid if it parses as
	    // either one.
	    try {
	        new JSONObject(jsontxt);
	    } catch (JSONException ex) {
	        try {
	            new JSONArray(jsontxt);
	        } catch (JSONException ex1) {
	            return false;
	        }
	    }
	    return true;
	}	
	
}
