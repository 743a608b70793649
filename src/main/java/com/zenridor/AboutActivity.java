/*
 * Shows the about screen: HTML text built from string resources in a light font loaded from the
 * app's assets, an action-bar Up button, and a button that opens a web page. The is_app_free
 * resource chooses the layout once, in onCreate. The free build loads a banner ad. The other build
 * lowers the bottom margins of the scroll view and the menu button, using dimension resources. The
 * static active flag is set in onCreate and cleared in both onStop and onDestroy.
 */
package com.zenridor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenridor.mesqueunfree.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AboutActivity extends Activity {

	boolean is_app_free = false;
    /**
     * Static, so every instance shares it; it turns false as soon as the screen stops, not only
     * when it is destroyed.
     */
    static boolean active = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        active = true;
		setContentView(R.layout.activity_about);
		is_app_free = getResources().getBoolean(R.bool.is_app_free);
		String team_name = getString(R.string.team_name);
		String app_name = getString(R.string.app_name);
		// about_app is a format string filled with team_name, then app_name; the result is parsed
		// as HTML below, so tags in the resource become styling.
		String about_app_text = getString(R.string.about_app, team_name, app_name);
		TextView about_app = (TextView)findViewById(R.id.about_app);
		about_app.setText(Html.fromHtml(about_app_text));
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		about_app.setTypeface(font);
        setupActionBar(); 
		if (is_app_free) {			
		      AdView adView = (AdView)this.findViewById(R.id.adView);
		      AdRequest adRequest = new AdRequest.Builder().build();
		      adView.loadAd(adRequest);
		} else {
			ScrollView scrollLayout = ( ScrollView ) findViewById( R.id.scrollLayout );
		    // These casts, here and for the menu button, require each view to sit directly in a
		    // RelativeLayout; any other parent type throws ClassCastException.
		    RelativeLayout.LayoutParams params = ( RelativeLayout.LayoutParams ) scrollLayout.getLayoutParams();
            int scroll_margin_bottom = (int)getResources().getDimension(R.dimen.pro_scroll_margin_bottom);
		    params.setMargins(0, 0, 0, scroll_margin_bottom);
		    scrollLayout.setLayoutParams(params);
		    View menuButton = findViewById(R.id.menuButton);		    
		    RelativeLayout.LayoutParams button_params = (RelativeLayout.LayoutParams) menuButton.getLayoutParams();
	        int button_padding_bottom = (int)getResources().getDimension(R.dimen.pro_menu_button_bottom_padding);
	        int button_padding_right = (int)getResources().getDimension(R.dimen.menu_button_padding);
		    button_params.setMargins(0, 0, button_padding_right, button_padding_bottom);
		    menuButton.setLayoutParams(button_params);
		}
	}
	
	@Override
	public void onStart() {
	  super.onStart();
	  EasyTracker.getInstance(this).activityStart(this);
	}

    @Override
    public void onDestroy() {
        super.onDestroy();

        active = false;
    }

    @Override
    public void onStop() {
	  super.onStop();
      active = false;
	  EasyTracker.getInstance(this).activityStop(this);
	}
	
	/**
	 * Opens about_url with ACTION_VIEW and lets the system pick the app; the View parameter is
	 * unused but is the form a layout-declared click handler needs.
	 */
	public void menuClick (View v) {
		String url = getString(R.string.about_url);
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
	}	
	/**
	 * Set up the {@link android.app.ActionBar}.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		
	    // Show the Up button in the action bar.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	    	getActionBar().setDisplayHomeAsUpEnabled(true);
	    }
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            // NavUtils returns to the parent activity declared for this one in the manifest.
	            NavUtils.navigateUpFromSameTask(this);
	            return true;
	    }
	    return super.onOptionsItemSelected(item);
	}
}
