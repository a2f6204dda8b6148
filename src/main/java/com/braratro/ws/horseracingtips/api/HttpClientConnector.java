/*
 * Network helpers that fetch a URL's body as text over HTTP GET. getStringByUrl first asks
 * isConnection whether the device has an active network. It then sends one request with 2-second
 * connect and read timeouts, using a fresh client that is shut down afterwards. Every failure
 * yields an empty string rather than an exception.
 */
package com.braratro.ws.horseracingtips.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpClientConnector {

	private static String TAG = "HRTHttpClientConnector";
		
	/**
	 * Returns the UTF-8 body for status 200. It returns "" when offline, on any other status, or
	 * on any exception, so callers cannot tell these cases apart from an empty page.
	 */
	public static String getStringByUrl(Context context, String CURL) {
		String outputString = "";
		
		if (!isConnection(context)) {
			return "";
		}
		
		HttpGet httpget = new HttpGet(CURL);
		// Sends the platform's http.agent system property as the User-Agent header.
		httpget.setHeader("User-Agent", System.getProperty("http.agent"));
		
		DefaultHttpClient httpclient = null;
		try {			
			// The value is in milliseconds, so connecting and each wait for data are each capped
			// at 2 seconds.
			int timeoutConnection = 2000;
			HttpParams httpParameters = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			int timeoutSocket = 2000;
		    HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);
		    
			httpclient = new DefaultHttpClient(httpParameters);
			
			HttpResponse response = httpclient.execute(httpget);
			// An error status (404, 500, ...) is a failed request, so its page is not returned.
			if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
				outputString = EntityUtils.toString(response.getEntity(), "UTF-8");

		} catch (Exception e) {			
			Log.i(TAG, "Connection xml fail." + CURL);
			e.printStackTrace();
		} finally {
			// The client is null here only if setup failed before it was built.
			if(httpclient != null) httpclient.getConnectionManager().shutdown();
		}
		
		return outputString;
	}
	
	/**
	 * Returns true when the active network, of any type, is connected or still connecting. It
	 * returns false when there is no active network.
	 */
	public static boolean isConnection(Context context) {
        ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo nwinfo = connManager.getActiveNetworkInfo();
        if(nwinfo != null) {
            NetworkInfo.State wifiState = nwinfo.getState();
            if(wifiState == NetworkInfo.State.CONNECTED || wifiState ==NetworkInfo.State.CONNECTING) {     
               return true;
            }else{
               return false;
            }
        }
        return false;
	}
}
