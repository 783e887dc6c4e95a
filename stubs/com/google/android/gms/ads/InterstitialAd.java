/*
 * Loading never fails and completes synchronously, so isLoaded is true at once after loadAd; the
 * context is ignored.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads interstitial (no ad service is reachable here): a load
 * request makes an empty ad ready at once, and showing it counts the showing and uses it up.
 */
public class InterstitialAd {

	public String adUnitId;
	public AdRequest request;
	public int shown;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		this.request = request;
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		shown++;
		loaded = false;
	}
}
