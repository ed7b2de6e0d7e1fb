/*
 * Checks the selector's cut. A tap at the centre opens nothing, finishes nothing and leaves the
 * very same shared bitmap in place. An 80 px square traced round the centre replaces that bitmap
 * with a view-sized cut-out, red inside and transparent 60 px out, then opens the eraser with
 * isFromCrop set and finishes the activity.
 */
package com.dordador.background.change;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Selecting: a closed trace cuts its inside out and opens the eraser; a tap selects nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ScratchActivitySelectorTest {

	/**
	 * Sends a single-pointer event with no meta state straight to the view; the down time and
	 * event time are both now. The eraser tests use it too.
	 */
	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	@Test
	public void traceSelectsInside() {
		Bitmap red = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		Constnt constnt = (Constnt) RuntimeEnvironment.getApplication();
		constnt.setBitmap(red);
		ScratchActivitySelector activity = Robolectric.setupActivity(ScratchActivitySelector.class);
		View view = activity.findViewById(R.id.stch_view);
		int cx = view.getWidth() / 2, cy = view.getHeight() / 2;

		// DOWN then UP at one point closes an empty path, which ScratchView treats as selecting
		// nothing.
		touch(view, MotionEvent.ACTION_DOWN, cx, cy);
		touch(view, MotionEvent.ACTION_UP, cx, cy);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
		// Identity rather than equality: the picked bitmap object itself must still be the one
		// stored.
		assertTrue(constnt.getBitmap() == red);

		touch(view, MotionEvent.ACTION_DOWN, cx - 40, cy - 40);
		touch(view, MotionEvent.ACTION_MOVE, cx + 40, cy - 40);
		touch(view, MotionEvent.ACTION_MOVE, cx + 40, cy + 40);
		touch(view, MotionEvent.ACTION_MOVE, cx - 40, cy + 40);
		touch(view, MotionEvent.ACTION_UP, cx - 40, cy + 40);

		Bitmap selection = constnt.getBitmap();
		assertEquals(Color.RED, selection.getPixel(cx, cy));
		// 60 px from the centre is 20 px outside a square whose half-width is 40 px.
		assertEquals(Color.TRANSPARENT, selection.getPixel(cx + 60, cy));
		assertEquals(Color.TRANSPARENT, selection.getPixel(cx, cy - 60));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(ScratchActivityErasor.class.getName(), intent.getComponent().getClassName());
		assertTrue(intent.getBooleanExtra("isFromCrop", false));
		assertTrue(activity.isFinishing());
	}
}
