/*
 * The builder here takes no options, and build always returns a new, empty request.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads request (no ad service is reachable here): an empty request.
 */
public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
