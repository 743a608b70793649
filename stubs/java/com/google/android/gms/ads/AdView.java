// Stand-in for Google Mobile Ads' AdView (not served by Maven Central). There is no ad network
// here: a loaded banner is a plain grey placeholder band.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Skips the ad size and unit checks that AdView enforces.
	 */
	public void loadAd(AdRequest request) {
		setBackgroundColor(0xFFCCCCCC);
	}

	public void resume() {}

	public void pause() {}

	public void destroy() {}
}
