/*
 * Binds each list row to three parallel arrays: getView inflates row_free_apps and fills its two
 * text views and its image from the arrays at the row's position. Only app_name goes to
 * ArrayAdapter, so its length fixes the row count, and the other two arrays must be at least as
 * long.
 */
package com.zenridor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenridor.mesqueunfree.R;

// Adapter class extends with ArrayAdapter
public class FreeAppsArrayAdapter extends ArrayAdapter<String> {
		
	private final Context context;
	private final String[] app_name;
	private final String[] team_name;
	private final int[] app_icon;
	
	public FreeAppsArrayAdapter(Context context, String[] app_name, String[] team_name, int[] app_icon) {
		super(context, R.layout.row_free_apps, app_name);
		this.context = context;
		this.app_name = app_name;
		this.team_name = team_name;
		this.app_icon = app_icon;
	}

	// View and fill the whole list
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing parent with attachToRoot false lets the row take its layout params from the list
		// without adding it there; a new row is inflated on every call.
		View rowView = inflater.inflate(R.layout.row_free_apps, parent, false);
		TextView teamNameView = (TextView) rowView.findViewById(R.id.away_team);
		TextView appNameView = (TextView) rowView.findViewById(R.id.home_team);
		ImageView imageView = (ImageView) rowView.findViewById(R.id.app_logo);
		// Setting the final results to the lists
		teamNameView.setText(team_name[position]);
		appNameView.setText(app_name[position]);
		imageView.setImageResource(app_icon[position]);
		return rowView;
	}
}
