/*
 * Stores app state in the private preferences file "session": the first run flag, the sound
 * setting, and the next match under the same keys MainActivity uses for its JSON fields. pref
 * stays null until the first instance is made, so a SessionManagement must be constructed before
 * any static call. Every write uses commit, so the value is on storage when the setter returns.
 */
package com.zenridor;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the first run flag, the next match and the sound setting in SharedPreferences. The static
 * members read and write the preferences of the last instance made.
 */
public class SessionManagement {

	private static final String PREF_NAME = "session";
	private static final String KEY_FIRSTRUN = "firstrun";
	private static final String KEY_SOUND = "sound";

	private static SharedPreferences pref;

	public SessionManagement(Context context) {
		pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
	}

	// store the next match
	public static void setValueMatchAll(String competition, String match, String date, String time, int year, int month, int day, int hour, int min) {
		// All nine fields go through one editor and one commit, so a reader sees either the old
		// match or the whole new one, never a mix.
		pref.edit()
		.putString(MainActivity.TAG_COMPETITION, competition)
		.putString(MainActivity.TAG_MATCH, match)
		.putString(MainActivity.TAG_DATE, date)
		.putString(MainActivity.TAG_TIME, time)
		.putInt(MainActivity.TAG_YEAR, year)
		.putInt(MainActivity.TAG_MONTH, month)
		.putInt(MainActivity.TAG_DAY, day)
		.putInt(MainActivity.TAG_HOUR, hour)
		.putInt(MainActivity.TAG_MIN, min)
		.commit();
	}

	public static boolean getValueFirstrun() {
		// Defaults to true, so a fresh install reads as a first run until setValueFirstrun stores
		// false.
		return pref.getBoolean(KEY_FIRSTRUN, true);
	}

	public static void setValueFirstrun() {
		pref.edit().putBoolean(KEY_FIRSTRUN, false).commit();
	}

	public static String getValueCompetition() {
		return pref.getString(MainActivity.TAG_COMPETITION, "");
	}

	public static String getValueMatch() {
		return pref.getString(MainActivity.TAG_MATCH, "");
	}

	public static String getValueDate() {
		return pref.getString(MainActivity.TAG_DATE, "");
	}

	public static String getValueTime() {
		return pref.getString(MainActivity.TAG_TIME, "");
	}

	/**
	 * With no match stored, the numeric getters return 0 and the string getters return an empty
	 * string.
	 */
	public static int getValueYear() {
		return pref.getInt(MainActivity.TAG_YEAR, 0);
	}

	// 0-based, as in java.util.Calendar
	public static int getValueMonth() {
		return pref.getInt(MainActivity.TAG_MONTH, 0);
	}

	public static int getValueDay() {
		return pref.getInt(MainActivity.TAG_DAY, 0);
	}

	public static int getValueHour() {
		return pref.getInt(MainActivity.TAG_HOUR, 0);
	}

	public static int getValueMin() {
		return pref.getInt(MainActivity.TAG_MIN, 0);
	}

	// stadium sound, on by default
	public static boolean getValueToggleSound() {
		return pref.getBoolean(KEY_SOUND, true);
	}

	// flips the stadium sound setting
	public static void setValueToggleSound() {
		// Reads the current value first, so on a missing key, read as true, the first call stores
		// false.
		pref.edit().putBoolean(KEY_SOUND, !getValueToggleSound()).commit();
	}
}
