/*
 * Tests the download of the next match from the local backend, which serves fixture lines of the
 * form competition;match;yyyy-MM-dd HH:mm. On start, the screen must store and show the future
 * match rather than the past one. It must also set an alarm whose firing posts a notification that
 * reopens MainActivity in notification mode. Other tests check that an offline start shows the
 * network error and keeps the stored match. They also check that a start from the notification
 * offers sharing only before kick-off, and never once the screen has gone or on a return to it.
 */
package com.zenridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.zenridor.mesqueunfree.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

public class MatchDownloadTest extends AppTestBase {

	/**
	 * The scheduled reminder is read back through this service's shadow.
	 */
	private final AlarmManager alarms = (AlarmManager)app.getSystemService(Context.ALARM_SERVICE);

	@Test
	public void startDownloadsNextMatchAndItsReminderNotifies() throws Exception {
		Calendar next = kickOff(3 * 24 * 60);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// One line lies 200 minutes in the past and one three days ahead; only the second may end
		// up stored and shown.
		Files.writeString(fixtures, "LaLiga;Past - Match;" + format.format(kickOff(-200).getTime()) + "\nCopa;Next - Match;" + format.format(next.getTime()) + "\n");
		MainActivity activity = startMain();
		assertEquals("Next - Match", text(activity, R.id.match));
		assertEquals("Copa", SessionManagement.getValueCompetition());
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// For a kick-off three days ahead, the alarm is due 31 minutes before it.
		assertEquals(next.getTimeInMillis() - 31 * 60000L, alarm.triggerAtTime);

		// Sends the alarm's PendingIntent now, as the system would at the trigger time; idle then
		// runs the work it posts.
		alarm.operation.send();
		idle();
		Notification notification = shadowOf((NotificationManager)app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2012);
		assertEquals("Next - Match", shadowOf(notification).getContentTitle().toString());
		// The content text is built from the time string stored by the download.
		assertEquals("Match starts at " + SessionManagement.getValueTime(), shadowOf(notification).getContentText().toString());
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
		assertEquals("notification", tap.getStringExtra("mode"));
	}

	@Test
	public void offlineStartToastsAndKeepsStoredMatch() {
		storeMatch(kickOff(60));
		// A null active network makes NetworkAction report offline, so the screen shows the match
		// stored just before.
		shadowOf((ConnectivityManager)app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MainActivity activity = startMain();
		assertEquals(activity.getString(R.string.error_network), ShadowToast.getTextOfLatestToast());
		assertEquals("Home - Away", text(activity, R.id.match));
	}

	@Test
	public void notificationStartPromptsShareOnlyBeforeKickOff() {
		Intent fromNotification = new Intent(app, MainActivity.class).putExtra("mode", "notification");
		// Clearing the first run flag keeps the registration screen from opening in place of the
		// share checks.
		SessionManagement.setValueFirstrun();
		storeMatch(kickOff(30));
		start(MainActivity.class, fromNotification);
		// Advances the looper clock by three seconds, so work posted with a delay up to then also
		// runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.share_now_title), shadowOf(prompt).getTitle().toString());
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());

		// Clears the latest dialog, so the null check below sees only what this second start
		// shows.
		ShadowAlertDialog.reset();
		storeMatch(kickOff(-10));
		start(MainActivity.class, fromNotification);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Either nothing was started, or what was started is not a chooser.
		assertTrue(nextStarted() == null || !Intent.ACTION_CHOOSER.equals(nextStarted().getAction()));
	}

	@Test
	public void notificationPromptNeitherOutlivesTheScreenNorComesBackOnReturn() throws Exception {
		SessionManagement.setValueFirstrun();
		storeMatch(kickOff(30));
		// The screen is destroyed before the clock moves, and no prompt may appear after that.
		Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("mode", "notification")).setup().pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// Gives the download a match an hour ahead, which the screen must show at the end.
		Files.writeString(fixtures, "Copa;Next - Match;" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(kickOff(60).getTime()) + "\n");
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("mode", "notification")).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// Forgets the prompt from the first start, so only a dialog made on return would be found.
		ShadowAlertDialog.reset();
		// Leaving the screen and coming back through restart and resume must not show the prompt
		// again.
		main.pause().stop().restart().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Next - Match", text(main.get(), R.id.match));
	}
}
