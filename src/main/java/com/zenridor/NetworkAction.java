/*
 * Asks ConnectivityManager whether the active network is connected and keeps the answer in a
 * static field, so getStatus reports the result of the latest isNetworkAvailable call, and OFFLINE
 * before any call.
 */
package com.zenridor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Checks the connection and records its state for getStatus.
 */
public class NetworkAction {

	private static int status = NetworkStatusCons.OFFLINE;

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// A null active network counts as offline, the same as a network that exists but is not
		// connected.
		boolean online = info != null && info.isConnected();
		status = online ? NetworkStatusCons.ONLINE : NetworkStatusCons.OFFLINE;
		return online;
	}

	public static int getStatus() {
		return status;
	}
}
