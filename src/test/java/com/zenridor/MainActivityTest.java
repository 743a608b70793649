/*
 * Tests the main screen against a match stored in preferences: the countdown before kick-off, the
 * started and over boxes after it, zeros with no match, and the looping chant that follows the
 * sound setting and stops with the screen.
 */
package com.zenridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.zenridor.mesqueunfree.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

public class MainActivityTest extends AppTestBase {

	@Test
	public void countdownShowsTimeLeftToKickOff() {
		// Kick-off is two days, three hours and five minutes ahead of the current minute at second
		// zero. The counter shows 2 days and 3 hours, and the minutes and seconds are a little
		// under 5:00.
		Calendar kickOff = kickOff(2 * 24 * 60 + 3 * 60 + 5);
		storeMatch(kickOff);
		MainActivity activity = startMain();
		long left = (kickOff.getTimeInMillis() - System.currentTimeMillis()) / 1000;
		assertEquals("Home - Away", text(activity, R.id.match));
		assertEquals("2", text(activity, R.id.counterDay));
		assertEquals("3", text(activity, R.id.counterHour));
		// Rebuilds the total seconds from the shown fields; the 2 second tolerance covers the time
		// spent between setup and this read.
		long shown = ((2 * 24 + 3) * 60 + Integer.parseInt(text(activity, R.id.counterMin))) * 60 + Integer.parseInt(text(activity, R.id.counterSec));
		assertEquals(left, shown, 2);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tableCounter).getVisibility());
	}

	@Test
	public void kickOffInThePastShowsStartedThenOver() {
		// Thirty minutes after kick-off the started box shows; 121 minutes after, the over box
		// shows instead.
		storeMatch(kickOff(-30));
		MainActivity activity = startMain();
		assertEquals(View.GONE, activity.findViewById(R.id.tableCounter).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.matchStarted).getVisibility());

		storeMatch(kickOff(-121));
		activity = startMain();
		assertEquals(View.GONE, activity.findViewById(R.id.matchStarted).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.matchOver).getVisibility());
	}

	@Test
	public void noStoredMatchShowsZeros() {
		MainActivity activity = startMain();
		for (int id : new int[] { R.id.counterDay, R.id.counterHour, R.id.counterMin, R.id.counterSec }) {
			assertEquals("0", text(activity, id));
		}
	}

	@Test
	public void chantPlaysWhileShownAndSoundToggles() {
		MainActivity activity = startMain();
		// The create listener fills players in creation order. Index 0 is the player made at
		// startup. Index 1 is the new player made when sound is turned back on, since playChant
		// creates a player on every call.
		assertTrue(players.get(0).isPlaying());
		shadowOf(activity).clickMenuItem(R.id.menu_sound);
		assertEquals(activity.getString(R.string.audio_off), ShadowToast.getTextOfLatestToast());
		assertFalse(SessionManagement.getValueToggleSound());
		assertFalse(players.get(0).isPlaying());
		shadowOf(activity).clickMenuItem(R.id.menu_sound);
		assertEquals(activity.getString(R.string.audio_on), ShadowToast.getTextOfLatestToast());
		assertTrue(SessionManagement.getValueToggleSound());
		assertTrue(players.get(1).isPlaying());

		// Calling onStop directly stands for leaving the screen, which must stop the current
		// chant.
		activity.onStop();
		assertFalse(players.get(1).isPlaying());
	}

	@Test
	public void soundOffPlaysNothing() {
		// Sound defaults to on, so one flip turns it off before the screen starts.
		SessionManagement.setValueToggleSound();
		startMain();
		assertTrue(players.isEmpty());
	}
}
