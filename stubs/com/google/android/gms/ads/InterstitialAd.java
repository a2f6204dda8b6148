package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads service's interstitial: no ad is ever served, so it never loads and every
 * request tells the listener ERROR_CODE_NO_FILL.
 */
public class InterstitialAd {
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	/**
	 * This stub has no unit-id check; the library throws when the id is unset.
	 */
	public void loadAd(AdRequest adRequest) {
		if (adListener != null)
			adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
