/*
 * Tests navigation from the main screen and the secondary screens. Each menu item and the started
 * and over boxes open their screen. The web screens load their URL resource and go Up to
 * MainActivity. Share sends a chooser with a post from the posts array and a screenshot when
 * storage is mounted. The other apps list opens store links. About renders its HTML text and opens
 * its site. The upgrade dialog opens the pro page from its negative button.
 */
package com.zenridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenridor.mesqueunfree.R;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class ScreensTest extends AppTestBase {

	/**
	 * Clearing the first run flag keeps the registration screen from being the next started
	 * activity that nextScreen reads.
	 */
	private MainActivity startedMain() {
		SessionManagement.setValueFirstrun();
		return startMain();
	}

	private String nextScreen() {
		// getNextStartedActivity removes the intent it returns, so each call reads the start that
		// follows the last one read.
		return nextStarted().getComponent().getClassName();
	}

	/** Up asks the host for the declared parent; Robolectric's host does not start it, so the parent is checked. */
	private static void assertUpGoesToMain(Activity screen) {
		assertTrue(screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityIntent(screen).getComponent().getClassName());
	}

	@Test
	public void menuAndMatchBoxesOpenTheirScreens() {
		MainActivity main = startedMain();
		// items and screens pair by index, so both arrays must keep the same order.
		int[] items = { R.id.menu_blogs, R.id.menu_twitter, R.id.menu_standings, R.id.menu_matches, R.id.menu_free_apps, R.id.menu_about };
		Class<?>[] screens = { NewsActivity.class, TwitterActivity.class, StandingsActivity.class, MatchesActivity.class, FreeAppsActivity.class, AboutActivity.class };
		for (int i = 0; i < items.length; i++) {
			shadowOf(main).clickMenuItem(items[i]);
			assertEquals(screens[i].getName(), nextScreen());
		}
		// The started box opens the Twitter screen and the over box opens the news screen.
		main.findViewById(R.id.matchStarted).performClick();
		assertEquals(TwitterActivity.class.getName(), nextScreen());
		main.findViewById(R.id.matchOver).performClick();
		assertEquals(NewsActivity.class.getName(), nextScreen());
	}

	@Test
	public void webScreensLoadTheirPageAndGoUp() {
		Class<?>[] screens = { NewsActivity.class, TwitterActivity.class, StandingsActivity.class, MatchesActivity.class };
		int[] urls = { R.string.news_url, R.string.twitter_url, R.string.standings_url, R.string.matches_url };
		for (int i = 0; i < screens.length; i++) {
			@SuppressWarnings("unchecked")
			Activity screen = start((Class<Activity>)screens[i], new Intent());
			// The WebView is the view set as content, so it is the first child of
			// android.R.id.content.
			WebView page = (WebView)((ViewGroup)screen.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals(app.getString(urls[i]), shadowOf(page).getLastLoadedUrl());
			assertUpGoesToMain(screen);
		}
	}

	@Test
	public void shareSendsScreenshotWithAPost() throws Exception {
		MainActivity main = startedMain();
		// Mounted external storage lets share write the screenshot; the unmounted case below sends
		// text only.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(main).clickMenuItem(R.id.menu_share);
		// The started intent is a chooser, and the share intent itself sits in its EXTRA_INTENT.
		Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		String suffix = " " + main.getString(R.string.twitter_zenridor);
		String post = share.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(post.endsWith(suffix));
		List<String> posts = Arrays.asList(main.getResources().getStringArray(R.array.posts));
		assertEquals(15, posts.size());
		// Once the suffix is stripped, the post must be one of the 15 strings in R.array.posts.
		assertTrue(posts.contains(post.substring(0, post.length() - suffix.length())));
		File png = new File(((Uri)share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(main.getString(R.string.app_name) + "/match.png", png.getParentFile().getName() + "/" + png.getName());
		// In a PNG file the leading signature byte is followed by the ASCII letters PNG in bytes 1
		// to 3.
		assertEquals("PNG", new String(Files.readAllBytes(png.toPath()), 1, 3, "US-ASCII"));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		shadowOf(main).clickMenuItem(R.id.menu_share);
		share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		// Without mounted storage, no stream is attached but the post still ends with the suffix.
		assertNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(suffix));
	}

	@Test
	public void otherAppsListsAppsAndOpensTheirLinks() {
		FreeAppsActivity apps = start(FreeAppsActivity.class, new Intent());
		ListView list = apps.getListView();
		// The adapter holds 21 rows. Row 1 shows the app's name in away_team and its description
		// in home_team, and clicking it opens APP_LINK at the same index.
		assertEquals(21, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Real Madrid", ((TextView)row.findViewById(R.id.away_team)).getText().toString());
		assertEquals("Real Madrid Football Alarm", ((TextView)row.findViewById(R.id.home_team)).getText().toString());
		shadowOf(list).performItemClick(1);
		assertEquals(FreeAppsActivity.APP_LINK[1], nextStarted().getDataString());
		assertUpGoesToMain(apps);
	}

	@Test
	public void aboutRendersTextAndOpensWebsite() {
		AboutActivity about = start(AboutActivity.class, new Intent());
		String shown = text(about, R.id.about_app);
		assertTrue(shown.contains(about.getString(R.string.team_name)));
		// No literal tag remains, so the about text was parsed as HTML rather than shown raw.
		assertFalse(shown.contains("<b>"));
		about.findViewById(R.id.menuButton).performClick();
		assertEquals(about.getString(R.string.about_url), nextStarted().getDataString());
		assertUpGoesToMain(about);
	}

	@Test
	public void freeBuildOffersUpgradeWhoseYesOpensProPage() {
		MainActivity main = startedMain();
		// A fresh RoboMenu filled by onCreateOptionsMenu shows what the free build makes visible:
		// upgrade on, sound off.
		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		assertTrue(menu.findItem(R.id.menu_upgrade).isVisible());
		assertFalse(menu.findItem(R.id.menu_sound).isVisible());

		shadowOf(main).clickMenuItem(R.id.menu_upgrade);
		// The positive button closes the dialog and starts nothing.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertNull(nextStarted());
		shadowOf(main).clickMenuItem(R.id.menu_upgrade);
		AlertDialog upgrade = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button carries the prompt_yes label, and it is the one that opens pro_url.
		assertEquals(main.getString(R.string.prompt_yes), upgrade.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		upgrade.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(main.getString(R.string.pro_url), nextStarted().getDataString());
	}
}
