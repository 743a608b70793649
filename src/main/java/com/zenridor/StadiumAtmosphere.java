package com.zenridor;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.AsyncTask;

import com.zenridor.mesqueunfree.R;

/**
 * Plays the stadium chant in a loop while the sound setting is on. execute("play") starts it once
 * the task is back on the UI thread, after setStadiumAtmosphere has given it the context, unless
 * the main screen has already left.
 */
public class StadiumAtmosphere extends AsyncTask<String, Void, String> {

	private static Context context;
	private static MediaPlayer chant;

	public static void setStadiumAtmosphere(Context new_context) {
		context = new_context;
	}

	@Override
	protected String doInBackground(String... action) {
		// Only passes the action through. The work happens in onPostExecute on the UI thread.
		return action[0];
	}

	@Override
	protected void onPostExecute(String action) {
		// The screen and the setting are checked when the result arrives, not when execute was
		// called.
		if ("play".equals(action) && MainActivity.active && SessionManagement.getValueToggleSound()) {
			playChant(context);
		}
	}

	public static void playChant(Context context) {
		// Stopping and releasing the old player first keeps at most one chant playing.
		stopChant();
		chant = MediaPlayer.create(context, R.raw.chant);
		// create returns null when the media cannot be prepared, and then nothing plays.
		if (chant != null) {
			chant.setLooping(true);
			chant.start();
		}
	}

	public static void stopChant() {
		if (chant != null) {
			chant.stop();
			chant.release();
			chant = null;
		}
	}
}
