/*
 * Sends a URL-encoded form by HTTP POST and reads a JSON reply. postUrl returns true only when the
 * reply's "msg" equals "success", and it stores any "key" from that reply in the static ReturnKey.
 * Callers read ReturnKey after the call, so all callers share that value and the last call's value
 * wins.
 */
package com.braratro.ws.horseracingtips.api;

import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpPostForm {
	private static String TAG = "HRTHttpPostForm";
	private static String SuccessMessage = "success";
	
	/**
	 * Returns false for any other "msg", a missing "msg", a non-JSON body, or a caught I/O,
	 * protocol or encoding error. Runtime exceptions are not caught and reach the caller.
	 */
	public static boolean postUrl(String URL, List<NameValuePair> nameValuePairs) {
		// Cleared first, so a failed call or a success reply without "key" leaves it empty rather
		// than holding an older key.
		ReturnKey = "";
		
		HttpClient httpclient = new DefaultHttpClient();
		
	    try {
	    	HttpPost httppost = new HttpPost(URL);
	    	 
	    	// Form values are percent-encoded as UTF-8.
	    	UrlEncodedFormEntity entity = new UrlEncodedFormEntity(nameValuePairs, "UTF-8");
	    	entity.setContentEncoding("UTF-8"); 
			httppost.setEntity(entity);
			HttpResponse response = httpclient.execute(httppost);
			
			String returnstring = EntityUtils.toString(response.getEntity(), "UTF-8");
			JSONObject jObject = new JSONObject(returnstring.toString());
			if(jObject.isNull("msg") == false) {
				if(jObject.getString("msg").equals(SuccessMessage)) {
					if(jObject.isNull("key") == false)
						ReturnKey = jObject.getString("key");
					return true;
				}
			}
		} catch (UnsupportedEncodingException e) {
			Log.i(TAG, "UnsupportedEncodingException=" + e.toString());
		} catch (ClientProtocolException e) {
			Log.i(TAG, "ClientProtocolException=" + e.toString());
		} catch (IOException e) {
			Log.i(TAG, "IOException=" + e.toString());
		} catch (JSONException e) {
			Log.i(TAG, "JSONException=" + e.toString());
		} finally {
			// A new client is built per call, so its connection manager is shut down on every path.
			httpclient.getConnectionManager().shutdown();
		}
		
		return false;
		
	}
	
	/**
	 * Static and shared across all calls; it holds the "key" from the latest successful postUrl,
	 * or "" otherwise.
	 */
	public static String ReturnKey = "";
}
