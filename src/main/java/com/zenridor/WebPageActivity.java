/*
 * Base of the page screens: a subclass passes a string resource id to the constructor, and
 * onCreate reads that string as a URL and loads it into a WebView that fills the screen, with
 * JavaScript on. Analytics tracking starts and stops with the screen. The home item in the action
 * bar goes Up to the declared parent activity.
 */
package com.zenridor;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * Shows the page of a URL string resource in a WebView, with Up back to MainActivity.
 */
public abstract class WebPageActivity extends Activity {

	private final int url_id;

	protected WebPageActivity(int url_id) {
		this.url_id = url_id;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// keep links inside the screen
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(getString(url_id));
		// Shows the home arrow that onOptionsItemSelected turns into Up navigation.
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			NavUtils.navigateUpFromSameTask(this);
			return true;
		}
		// Any other item is left to the framework.
		return super.onOptionsItemSelected(item);
	}
}
