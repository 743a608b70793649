/*
 * Tests the first run path. The main screen opens EmailActivity. A bad address shows the error
 * toast and adds nothing on the backend. A good address posts email, package name and platform,
 * then opens the demo screen, after which the main screen opens nothing more. A second test checks
 * that the demo screen's button returns to MainActivity with CLEAR_TOP.
 */
package com.zenridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.zenridor.mesqueunfree.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class EmailActivityTest extends AppTestBase {

	@Test
	public void firstStartRegistersEmailThenOpensDemo() {
		// Fresh preferences read as a first run, so this start opens the registration screen.
		startMain();
		Intent registration = nextStarted();
		assertEquals(EmailActivity.class.getName(), registration.getComponent().getClassName());
		EmailActivity email = start(EmailActivity.class, registration);
		assertEquals(email.getString(R.string.activity_email_text, email.getString(R.string.app_name)), text(email, R.id.registerText));

		email.email.setText("not an address");
		email.submit(null);
		idle();
		assertEquals(email.getString(R.string.error_email), ShadowToast.getTextOfLatestToast());
		assertTrue(backend.added.isEmpty());

		email.email.setText("fan@example.com");
		email.submit(null);
		idle();
		assertEquals("fan@example.com", backend.added.get(0).get("email"));
		assertEquals(app.getPackageName(), backend.added.get(0).get("app"));
		assertEquals("android", backend.added.get(0).get("platform"));
		assertEquals(DemoScreenActivity.class.getName(), nextStarted().getComponent().getClassName());

		// Registering cleared the first run flag, so starting again opens nothing.
		startMain();
		assertNull(nextStarted());
	}

	@Test
	public void demoButtonReturnsToMain() {
		DemoScreenActivity demo = start(DemoScreenActivity.class, new Intent(app, DemoScreenActivity.class));
		ViewGroup content = demo.findViewById(android.R.id.content);
		((ViewGroup)content.getChildAt(0)).getChildAt(2).performClick();
		Intent main = nextStarted();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}
}
