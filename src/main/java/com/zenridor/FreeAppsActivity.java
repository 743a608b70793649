/*
 * Lists a fixed set of related apps, each row with a name, a team label and an icon, and opens a
 * link for the tapped row. Four static arrays are read in parallel. The adapter draws row i from
 * APP_NAME, TEAM_NAME and APP_ICON, and a click on row i opens APP_LINK[i] through ACTION_VIEW.
 * The is_app_free resource decides whether the banner ad loads or shrinks to nothing. The Up
 * button returns to the parent screen through NavUtils.
 */
package com.zenridor;

import android.annotation.TargetApi;
import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zenridor.mesqueunfree.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FreeAppsActivity extends ListActivity {
	
	/**
	 * The four arrays each hold 21 entries and must keep the same order, since one index picks one
	 * entry from each. APP_NAME sets the row count, so a shorter companion array throws
	 * ArrayIndexOutOfBoundsException when its missing row is drawn or clicked.
	 */
	static final String[] APP_NAME = new String[] { "NFL, NBA and other sports",
		"Real Madrid Football Alarm", "Barcelona Football Alarm",
		"Man United Fixtures Calendar", "Liverpool Alarm", "Arsenal Alarm", "Bayern Munich Alarm", "Chelsea Alarm", 
		"Athletic Football Alarm", "Atleti Football Alarm", "Celta Football Alarm", "Deportivo Football Alarm",
		"Espanyol Football Alarm", "Getafe Football Alarm", "Granada Football Alarm", "Levante Football Alarm", "Málaga Football Alarm", 
		"Rayo Football Alarm", "Real Sociedad Football Alarm", "Sevilla Football Alarm", "Valencia Football Alarm" };
	static final String[] TEAM_NAME = new String[] { "Football Alarm",
		"Real Madrid", "Barcelona", "Manchester United", "Liverpool", "Arsenal", "Bayern Munich", "Chelsea", "Athletic Bilbao",
		"Atlético Madrid", "Celta de Vigo", "Deportivo La Coruña", "Espanyol", "Getafe", "Granada", "Levante", "Málaga", "Rayo Vallecano",
		"Real Sociedad", "Sevilla", "Valencia" };
	/**
	 * Entry 0 is an https web page and the rest use the market scheme; each is handed to whatever
	 * app handles ACTION_VIEW for it.
	 */
	static final String[] APP_LINK = new String[] { 
		"https://play.google.com/store/apps/developer?id=Football+Alarm",
	    "market://details?id=com.zenridor.realmadridalarmfree",
	    "market://details?id=com.zenridor.barcelonaalarmfree",
	    "market://details?id=com.zenridor.manunitedfixturescalendar",
	    "market://details?id=com.zenridor.liverpoolalarmfree",
	    "market://details?id=com.zenridor.arsenalalarmfree",
	    "market://details?id=com.zenridor.bayernmunichalarmfree",
	    "market://details?id=com.zenridor.chelseaalarmfree",
	    "market://details?id=com.zenridor.athleticbilbaofree",
	    "market://details?id=com.zenridor.atleticomadridfree",
	    "market://details?id=com.zenridor.celtadevigofree",
	    "market://details?id=com.zenridor.deportivolacorunafree",
	    "market://details?id=com.zenridor.espanyolfree",
	    "market://details?id=com.zenridor.getafefree",
	    "market://details?id=com.zenridor.granadafree",
	    "market://details?id=com.zenridor.levantefree",
	    "market://details?id=com.zenridor.malagafree",
	    "market://details?id=com.zenridor.rayovallecanofree",
	    "market://details?id=com.zenridor.realsociedadfree",
	    "market://details?id=com.zenridor.sevillafree",
	    "market://details?id=com.zenridor.valenciafree"
	};
	/**
	 * Icon resource numbers do not follow row order: row 3 uses appicon15 and row 8 uses appicon2,
	 * so the pairing rests only on this array's ordering.
	 */
	static final int[] APP_ICON = new int[] { 
		R.drawable.zenridor,
		R.drawable.appicon0, 
		R.drawable.appicon1,
		R.drawable.appicon15,
		R.drawable.appicon16,
		R.drawable.appicon17,
		R.drawable.appicon18,
		R.drawable.appicon19,
		R.drawable.appicon2,
		R.drawable.appicon3,
		R.drawable.appicon4,
		R.drawable.appicon5,
		R.drawable.appicon6,
		R.drawable.appicon7,
		R.drawable.appicon8,
		R.drawable.appicon9,
		R.drawable.appicon10,
		R.drawable.appicon11,
		R.drawable.appicon12,
		R.drawable.appicon13,
		R.drawable.appicon14
	};

	boolean is_app_free = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		is_app_free = getResources().getBoolean(R.bool.is_app_free);
		setContentView(R.layout.activity_free_apps);
	    // Create our custom array adapter that displays both an icon and a text label.
	    FreeAppsArrayAdapter adapter = new FreeAppsArrayAdapter(this, APP_NAME, TEAM_NAME, APP_ICON);
	    setListAdapter(adapter);
	    setupActionBar();
		if (is_app_free) {			
		      AdView adView = (AdView)this.findViewById(R.id.adView);
		      AdRequest adRequest = new AdRequest.Builder().build();
		      adView.loadAd(adRequest);
		}
	    else {
		      AdView adView = (AdView)this.findViewById(R.id.adView);
		      // A 0 by 0 LinearLayout.LayoutParams leaves the ad view with no room in the layout
		      // when the app is not free.
		      LinearLayout.LayoutParams lp  = new LinearLayout.LayoutParams(0,0);
		      adView.setLayoutParams(lp);
	    }
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
        // position is the row index, the same index the adapter used for this row, so
        // APP_LINK[position] matches the tapped entry.
        String app_url = APP_LINK[position];
    	Intent i = new Intent(Intent.ACTION_VIEW);
    	i.setData(Uri.parse(app_url));
    	// If no installed app handles the link's scheme, startActivity throws
    	// ActivityNotFoundException, which is not caught here.
    	startActivity(i);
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
	
	/**
	 * Set up the {@link android.app.ActionBar}.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		
	    // Show the Up button in the action bar.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
	    	// getActionBar exists only from API 11 on, hence the version check; older devices get
	    	// no Up button.
	    	getActionBar().setDisplayHomeAsUpEnabled(true);
	    }
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        case android.R.id.home:
	            // Returning true marks the Up press as handled; other items fall through to the
	            // default handling.
	            NavUtils.navigateUpFromSameTask(this);
	            return true;
	    }
	    return super.onOptionsItemSelected(item);
	}
}
