// Stand-in for Google Mobile Ads' AdListener (not served by Maven Central).
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {}

	public void onAdOpened() {}

	public void onAdFailedToLoad(int errorCode) {}
}
