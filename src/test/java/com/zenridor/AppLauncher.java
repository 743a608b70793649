package com.zenridor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zenridor.mesqueunfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start on this machine, where Robolectric is the host: launches the manifest's launcher
 * activity, lets its main looper run while its download finishes, and prints the main screen and
 * the screen it opened next. Run with `mvn -q test -Dtest=AppLauncher` (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// the host decodes the chant
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Starts whichever class the manifest declares as launcher. setup runs create, start and
		// resume.
		Activity screen = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Gives the download's result time to reach the screen before it is printed.
		settle();
		System.out.println("== " + launch.getComponent().getClassName());
		for (int id : new int[] { R.id.competition, R.id.match, R.id.date, R.id.time }) {
			System.out.println(screen.getResources().getResourceEntryName(id) + ": " + text(screen, id));
		}
		// The countdown table is shown only before kick-off. Otherwise the started box or the over
		// box is shown.
		if (screen.findViewById(R.id.tableCounter).getVisibility() == View.VISIBLE) {
			System.out.println("countdown: " + text(screen, R.id.counterDay) + " days " + text(screen, R.id.counterHour) + " hours "
					+ text(screen, R.id.counterMin) + " minutes " + text(screen, R.id.counterSec) + " seconds");
		} else {
			System.out.println(text(screen, screen.findViewById(R.id.matchStarted).getVisibility() == View.VISIBLE ? R.id.matchStatusStarted : R.id.matchStatusOver));
		}
		Intent next = openedNext(app);
		// -Demail=<address> plays the user on the registration screen that a fresh install opens
		String email = System.getProperty("email");
		// Only when an address was given and the main screen opened registration, which happens on
		// a fresh install.
		if (email != null && next != null && next.getComponent().getClassName().equals(EmailActivity.class.getName())) {
			EmailActivity registration = Robolectric.buildActivity(EmailActivity.class, next).setup().get();
			registration.email.setText(email);
			registration.submit(null);
			settle();
			next = openedNext(app);
			if (next != null && next.getComponent().getClassName().equals(DemoScreenActivity.class.getName())) {
				Robolectric.buildActivity(DemoScreenActivity.class, next).setup().get().start(null);
				// Prints what the demo button opened.
				openedNext(app);
			}
		}
	}

	/** Lets the main looper run while the screen's background work finishes. */
	private static void settle() throws InterruptedException {
		// 30 rounds of 100 ms, about 3 s. Sleeping lets the background thread finish, and idle
		// runs what it posted to the main looper.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static Intent openedNext(Application app) {
		// Each call takes the intent off the queue, so the next call sees the following one.
		Intent next = shadowOf(app).getNextStartedActivity();
		System.out.println("opened next: " + (next == null ? "nothing" : next.getComponent().getClassName()));
		return next;
	}

	private static String text(Activity screen, int id) {
		return ((TextView)screen.findViewById(id)).getText().toString();
	}
}
