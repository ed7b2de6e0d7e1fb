/*
 * Drives the rate screen under Robolectric, using a freshly set-up activity for each click and
 * reading the next started intent, which must be a view intent whose data is the listing that was
 * opened. OK and Never finish the screen while a banner leaves it open. Never saves its choice in
 * the preferences file StartActivity reads, and Back does not finish.
 */
package com.dordador.background.change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The rate screen: banners and OK open store listings, Never is remembered, Back is ignored.
 */
@RunWith(RobolectricTestRunner.class)
public class PreStartActivityTest {

	/**
	 * A new activity per click keeps started intents and finishing state from one check out of the
	 * next.
	 */
	private PreStartActivity clickOn(int id) {
		PreStartActivity activity = Robolectric.setupActivity(PreStartActivity.class);
		activity.findViewById(id).performClick();
		return activity;
	}

	private static String openedUri(PreStartActivity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		return intent.getDataString();
	}

	@Test
	public void buttonsAndBanners() {
		PreStartActivity activity = clickOn(R.id.ok);
		assertEquals("market://details?id=com.example.background.change", openedUri(activity));
		assertTrue(activity.isFinishing());

		activity = clickOn(R.id.iback4);
		assertEquals("market://details?id=com.example.newwaterfallphotoframes", openedUri(activity));
		assertFalse(activity.isFinishing());

		// Raised only before the Never click; the earlier clicks run at the default target SDK.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		activity = clickOn(R.id.never);
		assertEquals("Never", activity.getSharedPreferences(StartActivity.SHARED_PREFS_NAME, 0).getString("Rate_Dialog", null));
		assertTrue(activity.isFinishing());

		activity = Robolectric.setupActivity(PreStartActivity.class);
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
	}
}
