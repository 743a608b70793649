package com.zenridor;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads the next match in the background, then stores it, shows it and sets the reminder.
 */
public class AsyncTaskTest extends AsyncTask<String, Void, JSONObject> {

	private final MainActivity activity;

	public AsyncTaskTest(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected JSONObject doInBackground(String... url) {
		// Runs off the UI thread. The reply is kept on the activity and also returned, and
		// getJSONFromUrl gives an empty object rather than null on failure.
		activity.json = activity.jParser.getJSONFromUrl(url[0]);
		return activity.json;
	}

	@Override
	protected void onPostExecute(JSONObject json) {
		try {
			// a reply without the match fields leaves the stored match as it was
			SessionManagement.setValueMatchAll(json.getString(MainActivity.TAG_COMPETITION), json.getString(MainActivity.TAG_MATCH),
					json.getString(MainActivity.TAG_DATE), json.getString(MainActivity.TAG_TIME),
					json.getInt(MainActivity.TAG_YEAR), json.getInt(MainActivity.TAG_MONTH), json.getInt(MainActivity.TAG_DAY),
					json.getInt(MainActivity.TAG_HOUR), json.getInt(MainActivity.TAG_MIN));
		} catch (JSONException e) {
			Log.e("JSON error", e.toString());
			// Returning here skips updateText and the reminder, so a failed or incomplete download
			// changes neither the screen nor the alarm.
			return;
		}
		activity.updateText();
		new AlarmNotify().SetReminder(activity);
	}
}
