package com.zenridor;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.TimeFormatException;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenridor.mesqueunfree.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.sbstrm.appirater.Appirater;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import org.json.JSONObject;

/**
 * Activity that shows the next match and a countdown to it. Match data lives in static fields and
 * static views, so the static setters below only work after onCreate has bound the views.
 */
public class MainActivity extends Activity {

	// connection details
	private static String url;

	// JSON Node names
	public static final String TAG_COMPETITION = "competition";
	public static final String TAG_MATCH = "match";
	public static final String TAG_DATE = "date";
	public static final String TAG_TIME = "time";
	public static final String TAG_YEAR = "year";
	public static final String TAG_MONTH = "month";
	public static final String TAG_DAY = "day";
	public static final String TAG_HOUR = "hour";
	public static final String TAG_MIN = "min";

	// vars app version
	boolean network = true;
	boolean shareNow = false;
	boolean notification = false;
	boolean is_app_free = false;
	final Context contexto = this;

	// session
	public static SessionManagement session;

	// update match content
	public JSONParser jParser = new JSONParser();
	public JSONObject json = new JSONObject();

	// Status Checker
	private Handler updater;
	/**
	 * Tick period in milliseconds. Below one second, so the seconds field changes close to the
	 * real second boundary.
	 */
	private int updater_interval = 400;

	// content
	static TextView competitionText, matchText, dateText, timeText;
	static TextView counter_dayText, counter_hourText, counter_minText, counter_secText;

	static boolean active = false;

	private static String competition = null;
	private static String match = null;
	private static String date = null;
	private static String time = null;

	// match status
	TextView matchStatusStarted, matchStatusOver, matchlabel;
	TableLayout tableCounter, matchOver, matchStarted;

	private static int day;
	private static int month;
	private static int year;
	private static int hour;
	private static int min;

	private static int counter_day;
	private static int counter_hour;
	private static int counter_min;
	private static int counter_sec;

	private static MainActivity instance;

	// ads
	public AdView adView;
	// interstitial
	private InterstitialAd interstitial;

	// Runnable should run everytime you run your update process
	Runnable updater_statusChecker = new Runnable() {
		// Each pass refreshes the countdown and then re-posts itself, so it keeps ticking every
		// updater_interval ms until stopRepeatingTask removes it.
		public void run() {
			setCounter();
			updater.postDelayed(updater_statusChecker, updater_interval);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		is_app_free = getResources().getBoolean(R.bool.is_app_free);

		// get connection details
		url = getString(R.string.url);

		// Session Manager
		session = new SessionManagement(getBaseContext());

		// content
		competitionText = (TextView)findViewById(R.id.competition);
		matchText = (TextView)findViewById(R.id.match);
		dateText = (TextView)findViewById(R.id.date);
		timeText = (TextView)findViewById(R.id.time);

		counter_dayText = (TextView)findViewById(R.id.counterDay);
		counter_hourText = (TextView)findViewById(R.id.counterHour);
		counter_minText = (TextView)findViewById(R.id.counterMin);
		counter_secText = (TextView)findViewById(R.id.counterSec);

		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		competitionText.setTypeface(font);
		matchText.setTypeface(font);
		dateText.setTypeface(font);
		timeText.setTypeface(font);

		font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-BoldCondensed.ttf");
		counter_dayText.setTypeface(font);
		counter_hourText.setTypeface(font);
		counter_minText.setTypeface(font);
		counter_secText.setTypeface(font);

		// match status
		tableCounter = (TableLayout)findViewById(R.id.tableCounter);
		matchOver = (TableLayout)findViewById(R.id.matchOver);
		matchStarted = (TableLayout)findViewById(R.id.matchStarted);
		matchlabel = (TextView)findViewById(R.id.matchlabel);
		matchStatusStarted = (TextView)findViewById(R.id.matchStatusStarted);
		matchStatusOver = (TextView)findViewById(R.id.matchStatusOver);
		matchStatusStarted.setTypeface(font);
		matchStatusOver.setTypeface(font);

		updater = new Handler();

		//STUFF THAT WE DO RIGHT AWAY
		Appirater.appLaunched(this);
		// Create the adView ads
		if (is_app_free) {
			adView = (AdView)this.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);

			// Prepare an interstitial ads and load ad
			interstitial = new InterstitialAd(this);
			interstitial.setAdUnitId(getString(R.string.interstitials_id));
			AdRequest adRequestInterstitial = new AdRequest.Builder().build();
			interstitial.loadAd(adRequestInterstitial);

			// Define interstitial listener
			interstitial.setAdListener(new AdListener() {
				// Shows the interstitial as soon as it loads for random values 0 to 20 out of 0 to
				// 99, which is about 21 in 100 loads.
				public void onAdLoaded() {
					int randomNumber = new Random().nextInt(100);
					if (randomNumber <= 20) {
						if (interstitial.isLoaded()) {
							interstitial.show();
						}
					}
				}

				public void onAdOpened() {}

				public void onAdFailedToLoad(int error) {}
			});
		} else {
			// change scrollview layout for pro version
			ScrollView scrollLayout = (ScrollView)findViewById(R.id.scrollLayout);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)scrollLayout.getLayoutParams();

			int scroll_margin_bottom = (int)getResources().getDimension(R.dimen.pro_scroll_margin_bottom);
			params.setMargins(0, 0, 0, scroll_margin_bottom);
			scrollLayout.setLayoutParams(params);

			// change menu button layout for pro version
			View menuButton = findViewById(R.id.menuButton);
			RelativeLayout.LayoutParams button_params = (RelativeLayout.LayoutParams)menuButton.getLayoutParams();
			int button_padding_bottom = (int)getResources().getDimension(R.dimen.pro_menu_button_bottom_padding);
			int button_padding_right = (int)getResources().getDimension(R.dimen.menu_button_padding);
			// button     (left, top, right, bottom)
			button_params.setMargins(0, 0, button_padding_right, button_padding_bottom);
			menuButton.setLayoutParams(button_params);
		}
	}

	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	//Display the menu
	public void menuClick(View v) {
		openOptionsMenu();
	}

	// start the update timer
	void startRepeatingTask() {
		// Runs the first tick right away rather than posting it, so the counter is correct at
		// once; that tick then schedules the rest.
		updater_statusChecker.run();
	}

	// stop the update timer
	void stopRepeatingTask() {
		// Removes every pending tick. onStop calls this, so no ticks run while the activity is not
		// visible.
		updater.removeCallbacks(updater_statusChecker);
	}

	//STUFF WE DO ON THE RESUME
	@Override
	protected void onResume() {
		super.onResume();

		// Basic OK display
		updateText();

		//Resume ad view
		if (is_app_free) {
			adView.resume();
		}
	}

	//STUFF WE DO ON THE START
	@Override
	protected void onStart() {
		super.onStart();
		active = true;
		// Set on every start. The countdown tick may clear it again before the 3-second prompt
		// fires.
		shareNow = true;

		// Basic OK display
		updateText();
		Context context = getApplicationContext();

		// check if from notification or just open app
		Bundle extras = this.getIntent().getExtras();
		// Launches from a notification carry extra "mode" set to "notification". Those launches
		// skip the content download and offer to share instead, once: the extra is removed so a
		// return to this screen starts as a plain open.
		if (extras == null)
			this.notification = false;
		else {
			String mode = extras.getString("mode");
			this.notification = mode != null && mode.equals("notification");
			this.getIntent().removeExtra("mode");
		}

		// open email form the first time
		isFirstRun();

		// start stadium atmosphere
		new StadiumAtmosphere().execute("play");
		StadiumAtmosphere.setStadiumAtmosphere(context);

		//Find if we have a connection
		NetworkAction.isNetworkAvailable(context);
		// isNetworkAvailable is called first to refresh the status that getStatus then reads.
		if (NetworkAction.getStatus() == NetworkStatusCons.ONLINE) {
			this.network = true;
		} else {
			this.network = false;
			Toast.makeText(context, getString(R.string.error_network), Toast.LENGTH_LONG).show();
		}

		// load new match content
		if (this.network && !this.notification) {
			// connecting to website with JSON
			String url = MainActivity.getUrl();
			new AsyncTaskTest(this).execute(url);
		}

		// SHARE NOW?
		if (this.notification) {
			// share with a delay of 3 secs
			// The prompt runs 3 seconds later and only if shareNow is still true, that is, if the
			// countdown has not shown the match as started or over in the meantime. onDestroy
			// removes it if the screen closes first.
			updater.postDelayed(new Runnable() {
				public void run() {
					if (shareNow) shareNow();
				}
			}, 3000); // 3 seconds delay
		}

		// the timer
		startRepeatingTask();

		// Report activity start
		EasyTracker.getInstance(this).activityStart(this);
	}

	// load email activity if first run
	private void isFirstRun() {
		Boolean isFirstRun = SessionManagement.getValueFirstrun();
		if (isFirstRun) {
			// Starting Email Activity
			Intent i = new Intent(this, EmailActivity.class);
			startActivity(i);
		}
	}

	/**
	 * Clearing shareNow here stops the delayed share prompt from onStart once the match is no
	 * longer upcoming.
	 */
	private void matchIsOver() {
		// boolean action
		this.shareNow = false;
		// hide counter
		tableCounter.setVisibility(View.GONE);
		// hide match label
		matchlabel.setVisibility(View.GONE);
		// hide match started
		matchStarted.setVisibility(View.GONE);
		// show match Over
		matchOver.setVisibility(View.VISIBLE);
	}

	/**
	 * Also clears shareNow, for the same reason as in matchIsOver.
	 */
	private void matchHasStarted() {
		// boolean action
		this.shareNow = false;
		// hide counter
		tableCounter.setVisibility(View.GONE);
		// hide match label
		matchlabel.setVisibility(View.GONE);
		// hide match over
		matchOver.setVisibility(View.GONE);
		// show match Started
		matchStarted.setVisibility(View.VISIBLE);
	}

	//Action triggered when clicking on match has started
	public void matchStartedAction(View v) {
		// start twitter for latest tweets about the match
		Intent intent_twitter = new Intent(this, TwitterActivity.class);
		startActivity(intent_twitter);
	}

	//Action triggered when clicking on match is finished
	public void matchOverAction(View v) {
		// start news to read latest news about the match
		Intent intent_blogs = new Intent(this, NewsActivity.class);
		startActivity(intent_blogs);
	}

	/**
	 * Copies the stored match texts into the views, then recomputes the counter so text and
	 * countdown agree.
	 */
	public void updateText() {
		// get variables from session
		setCompetition(SessionManagement.getValueCompetition());
		setMatch(SessionManagement.getValueMatch());
		setDate(SessionManagement.getValueDate());
		setTime(SessionManagement.getValueTime());
		// set the counter
		setCounter();
	}

	// STUFF WE DO ON THE DESTROY AND PAUSE
	@Override
	public void onDestroy() {
		// onStop already stops the chant. Stopping it again here covers the path where destroy
		// runs without a prior stop.
		active = false;
		StadiumAtmosphere.stopChant();
		updater.removeCallbacksAndMessages(null);

		// Destroy the AdView.
		if (is_app_free) {
			adView.destroy();
		}

		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Pause the AdView.
		if (is_app_free) {
			adView.pause();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Marks the activity as not visible. Stopping the ticks here pairs with startRepeatingTask
		// in onStart.
		active = false;
		StadiumAtmosphere.stopChant();
		stopRepeatingTask();
		// Report activity stop
		EasyTracker.getInstance(this).activityStop(this);
	}

	// add menu
	@Override
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu, menu);

		// An action view needs API 11 or later. On older versions the share item stays a plain
		// menu entry handled in onOptionsItemSelected.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Locate the share MenuItem
			MenuItem menuItem = menu.findItem(R.id.menu_share);
			// Create an image view and set it
			ImageView image = new ImageView(this);
			image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			image.setImageResource(R.drawable.share);
			// set background of new image
			image.setBackgroundResource(R.drawable.icon_place_selector);
			// add click to operate with image
			image.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					share();
				}
			});
			// action view
			menuItem.setActionView(image);
		}

		// hide menu sound for free version, upgrade for pro version
		MenuItem menu_sound = menu.findItem(R.id.menu_sound);
		MenuItem menu_upgrade = menu.findItem(R.id.menu_upgrade);
		// Free builds hide the sound toggle and pro builds hide the upgrade entry, so each build
		// shows exactly one of the two.
		if (is_app_free) {
			menu_sound.setVisible(false);
		} else {
			menu_upgrade.setVisible(false);
		}

		// Matches menu hidden by default
		// If you need it comment the line below
		MenuItem menu_matches = menu.findItem(R.id.menu_matches);
		// menu_matches is always hidden, so its case in onOptionsItemSelected is reached only if
		// this line is removed.
		menu_matches.setVisible(false);

		return true;
	}

	// menu action items
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_blogs:
				//starts the activity for blogs
				Intent intent_blogs = new Intent(this, NewsActivity.class);
				startActivity(intent_blogs);
				return true;
			case R.id.menu_share:
				//share a screenshot
				this.share();
				return true;
			case R.id.menu_twitter:
				// starts the activity for twitter
				Intent intent_twitter = new Intent(this, TwitterActivity.class);
				startActivity(intent_twitter);
				return true;
			case R.id.menu_standings:
				// starts the activity to check standings from competition
				Intent intent_standings = new Intent(this, StandingsActivity.class);
				startActivity(intent_standings);
				return true;
			case R.id.menu_matches:
				// starts the activity to get a list of the matches
				Intent intent_matches = new Intent(this, MatchesActivity.class);
				startActivity(intent_matches);
				return true;
			case R.id.menu_free_apps:
				//starts the activity for the free apps section
				Intent intent_free_apps = new Intent(this, FreeAppsActivity.class);
				startActivity(intent_free_apps);
				return true;
			case R.id.menu_about:
				//starts the activity for the about us section
				Intent intent = new Intent(this, AboutActivity.class);
				startActivity(intent);
				return true;
			case R.id.menu_upgrade:
				// upgrade to pro
				this.upgradePro();
				return true;
			case R.id.menu_sound:
				//toggles the audio player for the atmosphere
				this.ToggleSound();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	private void upgradePro() {
		// set layout options
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(contexto);
		// set title
		String upgrade_title = getString(R.string.upgrade_pro_title);
		alertDialogBuilder.setTitle(upgrade_title);
		// set dialog message
		String upgrade_msg = getString(R.string.upgrade_pro_features);
		// The positive slot carries the "no" label and only closes the dialog. The negative slot
		// carries "yes" and opens pro_url.
		alertDialogBuilder
		.setMessage(upgrade_msg)
		.setCancelable(false)
		.setPositiveButton(R.string.prompt_no, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// if this button is clicked, just close
				// the dialog box and do nothing
				dialog.cancel();
			}
		}).setNegativeButton(R.string.prompt_yes, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// if this button is clicked, open the pro version page
				String url = getString(R.string.pro_url);
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		});
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}

	private void ToggleSound() {
		// get values from session
		Boolean soundOn = SessionManagement.getValueToggleSound();
		// Reads the current state before flipping it. setValueToggleSound is called on both
		// branches, so each tap switches the stored state once.
		if (soundOn) {
			// sound off
			Toast.makeText(this, getString(R.string.audio_off), Toast.LENGTH_SHORT).show();
			StadiumAtmosphere.stopChant();
			// update session variables
			SessionManagement.setValueToggleSound();
		} else {
			// sound on
			Toast.makeText(this, getString(R.string.audio_on), Toast.LENGTH_SHORT).show();
			// update session variables
			SessionManagement.setValueToggleSound();
			// play whatever is in stadium_atm var
			StadiumAtmosphere.playChant(this);
		}
	}

	private void share() {
		// create share intent
		final Intent shareCaptionIntent = new Intent(Intent.ACTION_SEND);
		// set mime type
		shareCaptionIntent.setType("image/jpeg");
		// get path for file in device memory
		Uri screenshotUri = this.saveScreenshot();
		// add image to intent
		shareCaptionIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
		// get random post
		String post = this.getPost();
		// add to intent
		shareCaptionIntent.putExtra(Intent.EXTRA_TEXT, post);
		// EXTRA_STREAM may be null when the screenshot could not be saved. The text is still
		// shared in that case.
		startActivity(Intent.createChooser(shareCaptionIntent, "Share here"));
	}

	public void shareNow() {
		// set layout options
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(contexto);
		// set title
		String share_now_title = getString(R.string.share_now_title);
		alertDialogBuilder.setTitle(share_now_title);
		// set dialog message
		String team_name = getString(R.string.team_name);
		String share_now_msg = getString(R.string.share_now_msg, team_name);
		alertDialogBuilder
		.setMessage(share_now_msg)
		.setCancelable(false)
		.setPositiveButton(getString(R.string.prompt_yes), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// if this button is clicked, share it now
				share();
			}
		}).setNegativeButton(getString(R.string.prompt_no), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// if this button is clicked, just close
				// the dialog box and do nothing
				dialog.cancel();
			}
		});
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();
		// show it
		alertDialog.show();
	}

	// select a random twitter post
	private String getPost() {
		Random rand = new Random();
		// the twitter posts, one picked by position
		String[] posts = getResources().getStringArray(R.array.posts);
		int randomNum = rand.nextInt(posts.length);
		String post = posts[randomNum];
		return post+" "+getString(R.string.twitter_zenridor);
	}

	// take a photo of screen
	private Bitmap captureScreen() {
		// get the view to print
		View v = findViewById(R.id.relativeLayout).getRootView();
		// A copy of the drawing cache is made before caching is disabled, because disabling it can
		// release the cached bitmap.
		v.setDrawingCacheEnabled(true);
		// rebuild the bitmap in memory so that you can save it
		Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache());
		// disable
		v.setDrawingCacheEnabled(false);
		// Return the image saved
		return bitmap;
	}

	// save a screenshot on file and return its uri
	private Uri saveScreenshot() {
		// get screenshot
		Bitmap bitmap = this.captureScreen();
		// Check for SD card
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			try {
				// Create folder
				String folder_name = this.getString(R.string.app_name);
				File pngDir = new File(android.os.Environment.getExternalStorageDirectory(), folder_name);
				if (!pngDir.exists()) {
					pngDir.mkdirs();
				}

				// Save it
				String screenshot_name = getMatch();
				// An empty match name would give the file name ".png", so "match" is used instead.
				// A same-named file is overwritten.
				if ("".equals(screenshot_name)) screenshot_name = "match";
				screenshot_name = screenshot_name + ".png";
				File file = new File(pngDir, screenshot_name);
				// The Uri is built before the file exists. createNewFile simply returns false when
				// the file is already there.
				Uri uri = Uri.fromFile(file);
				file.createNewFile();
				FileOutputStream ostream = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
				ostream.close();

				// return the path
				return uri;
			} catch (Exception e) {
				// Unable to save the screenshot
				e.printStackTrace();
			}
		}

		// no external storage or saving failed
		return null;
	}

	// take a screenshot and save it on media
	private void screenshot() {
		// get path for file in device memory
		Uri photo = saveScreenshot();

		// add to gallery
		String photopath = photo.getPath();
		try {
			MediaStore.Images.Media.insertImage(getContentResolver(), photopath, "Football Alarm", "matchclock.example");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// Alert user that file has been saved
		Toast.makeText(this, getString(R.string.screenshot_saved), Toast.LENGTH_SHORT).show();
	}

	/**
	 * Rebuilds the countdown from the stored match time. Match time is taken as over once it is
	 * match_duration minutes past kick-off, as started from kick-off until then, and as a
	 * countdown before kick-off.
	 */
	public void setCounter() {
		// get variables from session
		Integer year = SessionManagement.getValueYear();
		Integer month = SessionManagement.getValueMonth();
		Integer day = SessionManagement.getValueDay();
		Integer hour = SessionManagement.getValueHour();
		Integer min = SessionManagement.getValueMin();

		// is match time not set yet?
		if (year == 0 && month == 0 && day == 0 && hour == 0 && min == 0) {
			// reset content if no match time available
			resetCounter();
		} else {
			// add 1 to month
			month++;
			// make up string date
			String date = year.toString() + "-" + month.toString() + "-" + day.toString() + " " + hour.toString() + ":" + min.toString() + ":" + "00";
			// create simple date format
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// create date and set it to null
			Date myDate = null;
			// set date on
			try {
				// Single-digit fields such as "6" or "0" are accepted here. On a ParseException
				// myDate stays null.
				myDate = simpleDateFormat.parse(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			// get default time
			Calendar calendar = Calendar.getInstance();
			try {
				calendar.setTime(myDate);
			} catch (TimeFormatException e) {
				e.printStackTrace();
			}
			// get current time
			Calendar rightNow = Calendar.getInstance();
			// compare
			int seconds = (int)((calendar.getTimeInMillis() - rightNow.getTimeInMillis()) / 1000);
			String match_duration = this.getString(R.string.match_duration);
			int match_duration_int = Integer.parseInt(match_duration);
			int football_match_time = (match_duration_int*60);
			// Negated so it can be compared with the negative seconds after kick-off. For example,
			// a duration of 120 gives -7200, so the match counts as over from 7200 seconds after
			// kick-off.
			football_match_time = (-football_match_time);
			// show on
			if (seconds <= football_match_time) {
				matchIsOver();
			} else if (seconds <= 0) {
				matchHasStarted();
			} else {
				setCounterVisible();
				// get the days
				counter_day = seconds / (60 * 60 * 24);
				counter_hour = (seconds / (60 * 60)) % 24;
				counter_min = (seconds / 60) % 60;
				counter_sec = seconds % 60;
				// set it on
				setCounterDay(counter_day);
				setCounterHour(counter_hour);
				setCounterMin(counter_min);
				setCounterSec(counter_sec);
			}
		}
	}

	/**
	 * Inverse of matchIsOver and matchHasStarted. Runs on every countdown tick, so the views
	 * recover if the stored match time moves back into the future.
	 */
	private void setCounterVisible() {
		// Show counter and hide the match has started box
		tableCounter.setVisibility(View.VISIBLE);
		matchStarted.setVisibility(View.GONE);
		matchOver.setVisibility(View.GONE);
		matchlabel.setVisibility(View.VISIBLE);
	}

	// get url
	public static String getUrl() {
		return url;
	}

	// get competition
	public static String getCompetition() {
		return competition;
	}

	public static void setCompetition(String new_competition) {
		competition = new_competition;
		competitionText.setText(competition);
	}

	// get match
	public static String getMatch() {
		return match;
	}

	/**
	 * Writes the view before the field. Both happen on the caller's thread, so this must run on
	 * the UI thread.
	 */
	public static void setMatch(String new_match) {
		matchText.setText(new_match);
		match = new_match;
	}

	// get date
	public static String getDate() {
		return date;
	}

	public static void setDate(String new_date) {
		dateText.setText(new_date);
		date = new_date;
	}

	// get time
	public static String getTime() {
		return time;
	}

	public static void setTime(String new_time) {
		timeText.setText(new_time);
		time = new_time;
	}

	// set counter day
	public static void setCounterDay(int new_day) {
		counter_dayText.setText(Integer.toString(new_day));
	}

	// set counter hour
	public static void setCounterHour(int new_hour) {
		counter_hourText.setText(Integer.toString(new_hour));
	}

	// set counter minutes
	public static void setCounterMin(int new_min) {
		counter_minText.setText(Integer.toString(new_min));
	}

	// set counter seconds
	public static void setCounterSec(int new_sec) {
		counter_secText.setText(Integer.toString(new_sec));
	}

	// reset content if no match time available
	public static void resetCounter() {
		setCounterDay(0);
		setCounterHour(0);
		setCounterMin(0);
		setCounterSec(0);
	}

	// get year
	public static int getYear() {
		return year;
	}

	public static void setYear(int new_year) {
		year = new_year;
	}

	// get month
	public static int getMonth() {
		return month;
	}

	public static void setMonth(int new_month) {
		month = new_month;
	}

	// get day
	public static int getDay() {
		return day;
	}

	public static void setDay(int new_day) {
		day = new_day;
	}

	// get hour
	public static int getHour() {
		return hour;
	}

	public static void setHour(int new_hour) {
		hour = new_hour;
	}

	// get minutes
	public static int getMin() {
		return min;
	}

	public static void setMin(int new_min) {
		min = new_min;
	}

	public static MainActivity getInstance() {
		return instance;
	}

	// set the window pixel format to RGBA_8888
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		window.setFormat(PixelFormat.RGBA_8888);
	}
}
