// Stand-in for the Appirater rate-this-app prompt (not served by Maven Central), written from its
// caller: it counts launches and, from the third on, asks once whether to rate the app.
package com.sbstrm.appirater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class Appirater {

	static final int LAUNCHES_UNTIL_PROMPT = 3;

	public static void appLaunched(final Context context) {
		final SharedPreferences prefs = context.getSharedPreferences("appirater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("done", false)) {
			return;
		}
		int launches = prefs.getInt("launches", 0) + 1;
		prefs.edit().putInt("launches", launches).commit();
		if (launches < LAUNCHES_UNTIL_PROMPT) {
			return;
		}
		new AlertDialog.Builder(context)
		.setTitle("Rate this app")
		.setMessage("If you enjoy this app, would you take a moment to rate it?")
		.setPositiveButton("Rate it", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				prefs.edit().putBoolean("done", true).commit();
				Uri page = Uri.parse("market://details?id=" + context.getPackageName());
				context.startActivity(new Intent(Intent.ACTION_VIEW, page));
			}
		})
		.setNeutralButton("Remind me later", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				prefs.edit().putInt("launches", 0).commit();
			}
		})
		.setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				prefs.edit().putBoolean("done", true).commit();
			}
		})
		.show();
	}
}
