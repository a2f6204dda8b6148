package com.google.android.gms.ads;

/**
 * Stand-in for the ads service's listener: no ad is ever served, so only onAdFailedToLoad is
 * called.
 */
public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
