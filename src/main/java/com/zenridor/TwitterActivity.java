/*
 * Shows the page of the twitter_url resource through WebPageActivity.
 */
package com.zenridor;

import com.zenridor.mesqueunfree.R;

// the twitter page
public class TwitterActivity extends WebPageActivity {
	public TwitterActivity() {
		super(R.string.twitter_url);
	}
}
