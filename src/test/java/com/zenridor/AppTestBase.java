package com.zenridor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import backend.MatchBackend;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Starts the app's screens as Android does, with a stored match and the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Every MediaPlayer created, in creation order, so tests can index by which start made it.
	 */
	protected final List<MediaPlayer> players = new ArrayList<>();
	protected MatchBackend backend;
	/** The backend stand-in's fixtures; empty until a test writes some. */
	protected Path fixtures;

	@Before
	public void setUpHost() throws Exception {
		// background work runs at once; its results still wait for the main looper
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		// Points SessionManagement's static preferences at this test's application before any
		// match is stored.
		new SessionManagement(app);
		// the app reaches its backend through the stand-in on a free port
		fixtures = Files.createTempFile("fixtures", ".txt");
		backend = new MatchBackend(0, fixtures);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", Integer.toString(backend.port()));
	}

	@After
	public void stopBackend() {
		backend.stop();
		// Cleared so a later test does not send requests to a stopped port.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** The current minute moved by the given minutes. */
	protected static Calendar kickOff(int minutesFromNow) {
		Calendar kickOff = Calendar.getInstance();
		// Zeroing the seconds makes the result equal the stored minute. For example, kickOff(90)
		// at 10:15:42 gives 11:45:00.
		kickOff.set(Calendar.SECOND, 0);
		kickOff.set(Calendar.MILLISECOND, 0);
		kickOff.add(Calendar.MINUTE, minutesFromNow);
		return kickOff;
	}

	protected static void storeMatch(Calendar kickOff) {
		// The month is stored as Calendar gives it, 0-based. The text fields are fixed.
		SessionManagement.setValueMatchAll("LaLiga", "Home - Away", "Sunday", "21:00", kickOff.get(Calendar.YEAR),
				kickOff.get(Calendar.MONTH), kickOff.get(Calendar.DAY_OF_MONTH), kickOff.get(Calendar.HOUR_OF_DAY), kickOff.get(Calendar.MINUTE));
	}

	protected <T extends Activity> T start(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		// Runs posted work, such as the download result, before the test reads any views.
		idle();
		return activity;
	}

	protected MainActivity startMain() {
		return start(MainActivity.class, new Intent(app, MainActivity.class));
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView)activity.findViewById(id)).getText().toString();
	}
}
