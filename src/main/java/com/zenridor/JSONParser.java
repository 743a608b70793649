package com.zenridor;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches a JSON object with an HTTP GET. Callers read fields and catch JSONException only, so a
 * failed request or parse gives an empty object, never null.
 */
public class JSONParser {

	public JSONObject getJSONFromUrl(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
				StringBuilder body = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null) {
					// readLine drops line ends, so one is put back to keep tokens on separate
					// lines apart.
					body.append(line).append('\n');
				}
				reader.close();
				return new JSONObject(body.toString());
			} finally {
				// Runs after both success and failure, once the body has been read.
				connection.disconnect();
			}
		} catch (Exception e) {
			Log.e("JSON Parser", "Error getting " + url + ": " + e);
			// Any exception lands here, including a body that is not a JSON object.
			return new JSONObject();
		}
	}
}
