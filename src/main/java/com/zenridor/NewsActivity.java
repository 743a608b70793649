/*
 * Shows the page of the news_url resource through WebPageActivity.
 */
package com.zenridor;

import com.zenridor.mesqueunfree.R;

// the news page
public class NewsActivity extends WebPageActivity {
	public NewsActivity() {
		super(R.string.news_url);
	}
}
