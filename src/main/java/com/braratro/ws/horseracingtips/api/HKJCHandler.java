/*
 * Fetches a horse's images by horse code. Each method fills a GlobalVar URL format with the code
 * and hands the URL to a new HttpDownload, which returns a previously saved file or downloads,
 * decodes and saves the image. The photo is kept as JPEG named code plus "_L", and the other image
 * as PNG named code plus "_S".
 */
package com.braratro.ws.horseracingtips.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.braratro.ws.horseracingtips.GlobalVar;

public class HKJCHandler {
	private String TAG = "HRT_HKJCHandler";
	
	public Bitmap getHorseImage(Context context, String HorseCode) {
		Bitmap image = null;
		// A null or empty code returns null at once, so no URL is built and no file is read.
		if(HorseCode != null && !HorseCode.equals("")) {
			String string_url = String.format(GlobalVar.URL_HorsePhoto, HorseCode);
			String filename = HorseCode + "_L";
			
			HttpDownload hUP = new HttpDownload(context);
			// Passing false makes HttpDownload look for a saved file first and go to the web only
			// when none decodes.
			image = hUP.LoadImageByJPG(string_url, filename, false);
		}
		return image;
	}
	
	public Bitmap getHorseColor(Context context, String HorseCode) {
		Bitmap image = null;
		if(HorseCode != null && !HorseCode.equals("")) {
			String string_url = String.format(GlobalVar.URL_HorseColor, HorseCode);
			String filename = HorseCode + "_S";
			
			HttpDownload hUP = new HttpDownload(context);
			image = hUP.LoadImageByPNG(string_url, filename, false);
		}
		return image;
	}
}
