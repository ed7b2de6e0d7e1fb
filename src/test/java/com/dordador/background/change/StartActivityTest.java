/*
 * Launches StartActivity the way the launcher would, after checking that the package's launch
 * intent resolves to it. One test shows the rate screen opening on every launch until preferences
 * hold Never under Rate_Dialog. The other follows a pick: the content intent asks for any image, a
 * cancelled result starts nothing, and an OK result pointing at a 7 by 5 PNG stores its Uri and
 * decoded bitmap and opens the selector.
 */
package com.dordador.background.change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The launcher opens the rate screen until "Never", and hands a picked photo on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	private StartActivity launch() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(StartActivity.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
	}

	@Test
	public void startsRateScreenUntilNever() {
		ShadowActivity shadow = shadowOf(launch());
		assertEquals(PreStartActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

		RuntimeEnvironment.getApplication().getSharedPreferences(StartActivity.SHARED_PREFS_NAME, 0)
				.edit().putString("Rate_Dialog", "Never").commit();
		assertNull(shadowOf(launch()).getNextStartedActivity());
	}

	@Test
	public void pickedPhotoOpensSelector() throws Exception {
		StartActivity activity = launch();
		ShadowActivity shadow = shadowOf(activity);
		// Clears the rate screen started during setup, so the next intent read is the picker's.
		shadow.clearNextStartedActivities();
		activity.findViewById(R.id.pick).performClick();
		Intent pick = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		assertEquals("image/*", pick.getType());

		// Cancelled and with null data, which onActivityResult must reject before it starts
		// anything.
		shadow.receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(shadow.getNextStartedActivity());

		File file = new File(Environment.getExternalStorageDirectory(), "photo.png");
		FileOutputStream output = new FileOutputStream(file);
		// The odd 7 by 5 size lets the width check tell this decode apart from any bitmap an
		// earlier test left in the application object.
		Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, output);
		output.close();
		Uri uri = Uri.fromFile(file);
		shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		Constnt constnt = (Constnt) activity.getApplicationContext();
		assertEquals(uri, constnt.getMyUri());
		assertEquals(7, constnt.getBitmap().getWidth());
		assertEquals(ScratchActivitySelector.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}
}
