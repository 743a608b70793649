/*
 * Collects an email address, prefilled from the first account of type com.google, and registers it
 * with a backend before moving on to the demo screen. submit checks connectivity through
 * NetworkAction, then validates the address, then runs SubmitEmail. SubmitEmail shows a progress
 * dialog and sends the address, package name and platform as a GET query. It then marks first run
 * in SessionManagement and starts DemoScreenActivity. PACKAGE_NAME and the email field are set in
 * onCreate and read on the background thread, so onCreate must run before any submission.
 */
package com.zenridor;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenridor.mesqueunfree.R;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class EmailActivity extends Activity {
    private static String url = "http://alarm-backend.example/add";
	/**
	 * Static; filled from the application package in onCreate and sent as the app parameter.
	 */
	private static String PACKAGE_NAME;
	private ProgressDialog pDialog;
	EditText email;
	JSONParser jsonParser; 
	JSONObject json;
	// JSON Node names
    private static final String TAG_SUCCESS = "status";
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_email);
		TextView registerText = (TextView) findViewById(R.id.registerText);
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		registerText.setTypeface(font);
		email = (EditText) findViewById(R.id.email);
		context = getApplicationContext();
		PACKAGE_NAME = getApplicationContext().getPackageName();
		String app_name = getString(R.string.app_name);
		String activity_email_text = getString(R.string.activity_email_text, app_name);
		registerText.setText(activity_email_text);
		String emailId = getEmailId();
		email.setText(emailId);
	}
	
	public void submit(View v) {
		
		// The boolean result is not used; the status compared below comes from
		// NetworkAction.getStatus, read right after this check.
		NetworkAction.isNetworkAvailable(context);
		int status = NetworkAction.getStatus();
		if (status != NetworkStatusCons.ONLINE) {
			Toast.makeText(context, getString(R.string.error_network), Toast.LENGTH_LONG).show();
		} else {
			String email_text = email.getText().toString();
			boolean email_valid = isEmailValid(email_text);
			if (email_valid) {
				SubmitEmail submitEmail = new SubmitEmail();		
				submitEmail.execute(url);
			} else {
				Toast.makeText(this, getString(R.string.error_email), Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Background Async Task to submit the email
	 * */
	class SubmitEmail extends AsyncTask<String, String, String> {

		/**
		 * Before starting background thread Show Progress Dialog
		 * */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(EmailActivity.this);
			pDialog.setMessage("Submitting email..");
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(true);
			pDialog.show();
		}

		/**
		 * Submitting the email
		 * */
		protected String doInBackground(String... url) {			
			String get_url = url[0];
			// Appends "?" only when it is missing, so a base URL that already ends in one does not
			// get two.
			if (!get_url.endsWith("?")) {
				get_url += "?";
			}
			String email_text = email.getText().toString();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("email", email_text));
			params.add(new BasicNameValuePair("app", PACKAGE_NAME));
			params.add(new BasicNameValuePair("platform", "android"));
			String paramString = URLEncodedUtils.format(params, "utf-8");
			get_url += paramString;
			
			// Making HTTP request
			jsonParser = new JSONParser();
			json = jsonParser.getJSONFromUrl(get_url);
			try {
				// updating session
				SessionManagement.setValueFirstrun();
				String status = json.getString(TAG_SUCCESS);
				// Both branches call allow(), so the demo screen opens on "success" and on any
				// other status alike.
				if (status.equals("success")) {
					allow();					
				} else {
					allow();
				}
			} catch (JSONException e) {
				Log.e("JSON error", e.toString());
				// a reply without a status continues to the demo screen like any other
				allow();
			}
			return "done";
		}
	   
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		private void allow() {
			Intent intent = new Intent(EmailActivity.this, DemoScreenActivity.class);
			startActivity(intent);
		}

		/**
		 * After completing background task Dismiss the progress dialog
		 * *
		 */
		@Override
		protected void onPostExecute(String result) {
			// Closes the dialog opened in onPreExecute once doInBackground has returned.
			pDialog.dismiss();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	boolean isEmailValid(CharSequence email) {
		// The whole string must match the platform's email pattern; an address followed by extra
		// text fails.
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}

	public String getEmailId() {
		Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");

		// Kept when no com.google account exists, so the field then shows this title string
		// instead of an address.
		String myEmailid = getString(R.string.title_activity_email); // Default
																	 // email
																	 // address

		if (accounts.length != 0) {
			myEmailid = accounts[0].name;
		}
		return myEmailid;
	}
}
