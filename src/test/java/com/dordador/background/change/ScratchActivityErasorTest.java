/*
 * Runs the eraser on a 100 by 100 red picture passed through the application object, scratches a
 * horizontal stroke, presses Done and waits for the progress dialog to close. The tests then
 * follow the saved file, the path kept in memory and in preferences, the result screen showing it,
 * and a second eraser opened from there. A plain file in place of the save folder makes saving
 * fail. The last test drives WScratchView directly to check the scratchable flag and the ratio.
 */
package com.dordador.background.change;

import static com.dordador.background.change.ScratchActivitySelectorTest.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Erasing and saving, the result screen, and the scratch view's rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class ScratchActivityErasorTest {
	/**
	 * Vertical centre of the scratch view, set by erase so the tests can probe on the stroke and
	 * off it.
	 */
	private int cy;

	/** Erases a stroke across the middle of a red picture, presses Done and waits for the save to end. */
	private ScratchActivityErasor erase() throws Exception {
		Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		Constnt constnt = (Constnt) RuntimeEnvironment.getApplication();
		constnt.setBitmap(red);
		// Starts the eraser as the selector does after a cut, with isFromCrop set to true.
		Intent start = new Intent(constnt, ScratchActivityErasor.class).putExtra("isFromCrop", true);
		ScratchActivityErasor activity = Robolectric.buildActivity(ScratchActivityErasor.class, start).setup().get();
		View view = activity.findViewById(R.id.scratch_view);
		cy = view.getHeight() / 2;
		// The stroke runs 20 px in from each side along cy; the probes at (160, cy) and (160, cy +
		// 60) are expected to fall on it and off it.
		touch(view, MotionEvent.ACTION_DOWN, 20, cy);
		touch(view, MotionEvent.ACTION_MOVE, view.getWidth() - 20, cy);
		touch(view, MotionEvent.ACTION_UP, view.getWidth() - 20, cy);
		activity.findViewById(R.id.done).performClick();

		// Saving is waited for by polling up to 200 times at 50 ms, about ten seconds, idling the
		// main looper so posted work runs, until the dialog is no longer showing.
		Dialog progress = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 200 && progress.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return activity;
	}

	@Test
	public void doneSavesErasedImage() throws Exception {
		ScratchActivityErasor activity = erase();
		assertTrue(activity.isFinishing());
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(FinaleActivity.class.getName(), next.getComponent().getClassName());
		File file = new File(Environment.getExternalStorageDirectory(), "demotemp/imageTemp.png");
		Constnt constnt = (Constnt) RuntimeEnvironment.getApplication();
		assertEquals(file.getPath(), constnt.getfile_path());
		assertEquals(file.getPath(), constnt.getSharedPreferences(StartActivity.SHARED_PREFS_NAME, 0).getString("file_path", null));
		Bitmap saved = BitmapFactory.decodeFile(file.getPath());
		// Transparent on the stroke and still opaque red 60 px below it shows that the PNG cleared
		// only the scratched pixels.
		assertEquals(Color.TRANSPARENT, saved.getPixel(160, cy));
		assertEquals(Color.RED, saved.getPixel(160, cy + 60));
	}

	@Test
	public void failedSaveStaysOnScreen() throws Exception {
		// A plain file named demotemp takes the place of the folder the image is saved into, so
		// the save fails.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "demotemp").createNewFile());
		ScratchActivityErasor activity = erase();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
		// On failure a toast reports it, and the activity neither finishes nor moves on.
		assertEquals(activity.getString(R.string.save_failed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resultShowsImageAndErasesMore() throws Exception {
		FinaleActivity finale = Robolectric.buildActivity(FinaleActivity.class, shadowOf(erase()).getNextStartedActivity()).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) finale.findViewById(R.id.image)).getDrawable()).getBitmap();
		assertEquals(Color.TRANSPARENT, shown.getPixel(160, cy));
		assertEquals(Color.RED, shown.getPixel(160, cy + 60));

		finale.findViewById(R.id.erase).performClick();
		Intent intent = shadowOf(finale).getNextStartedActivity();
		// The default of true means a missing extra would fail this check, so the result screen
		// has to send false explicitly.
		assertFalse(intent.getBooleanExtra("isFromCrop", true));
		assertTrue(finale.isFinishing());

		ScratchActivityErasor erasor = Robolectric.buildActivity(ScratchActivityErasor.class, intent).setup().get();
		View view = erasor.findViewById(R.id.scratch_view);
		// Draws the view into a bitmap to check that the reopened eraser shows the saved image
		// with the stroke still clear.
		Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(drawn));
		assertEquals(Color.TRANSPARENT, drawn.getPixel(160, cy));
		assertEquals(Color.RED, drawn.getPixel(160, cy + 60));
	}

	@Test
	public void scratchRatioAndScratchable() {
		WScratchView view = new WScratchView(RuntimeEnvironment.getApplication(), null);
		// Laying the view out fires onSizeChanged, which builds the gray overlay; with scratching
		// off, the first stroke must clear nothing.
		view.layout(0, 0, 200, 200);
		assertEquals(0f, view.getScratchedRatio(), 0f);
		view.setScratchable(false);
		touch(view, MotionEvent.ACTION_DOWN, 0, 100);
		touch(view, MotionEvent.ACTION_MOVE, 200, 100);
		assertEquals(0f, view.getScratchedRatio(), 0f);

		view.setScratchable(true);
		touch(view, MotionEvent.ACTION_DOWN, 0, 100);
		touch(view, MotionEvent.ACTION_MOVE, 200, 100);
		// A 30 px stroke along y = 100 covers sampled rows 88, 96, 104 and 112, which is 4 of 25
		// rows, or 0.16.
		assertTrue(view.getScratchedRatio() > 0.1f);
		view.resetView();
		// resetView builds a fresh overlay, so nothing counts as cleared any more.
		assertEquals(0f, view.getScratchedRatio(), 0f);
	}
}
