/*
 * Shows the page of the standings_url resource through WebPageActivity.
 */
package com.zenridor;

import com.zenridor.mesqueunfree.R;

// the standings page
public class StandingsActivity extends WebPageActivity {
	public StandingsActivity() {
		super(R.string.standings_url);
	}
}
