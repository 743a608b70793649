package com.zenridor;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.zenridor.mesqueunfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void noStoredMatchShowsZeros() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("0", ((TextView)activity.findViewById(R.id.counterDay)).getText().toString());
	}
}
