/*
 * Shows the page of the matches_url resource through WebPageActivity.
 */
package com.zenridor;

import com.zenridor.mesqueunfree.R;

// the matches page
public class MatchesActivity extends WebPageActivity {
	public MatchesActivity() {
		super(R.string.matches_url);
	}
}
