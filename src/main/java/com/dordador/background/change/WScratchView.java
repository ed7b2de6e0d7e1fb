/*
 * Keeps two bitmaps the size of the view: a snapshot of the overlay as first drawn, and a working
 * copy that finger strokes clear through a CLEAR transfer mode. resetView rebuilds both from the
 * drawable or the plain colour, so those setters take effect only at the next reset or size
 * change. Each touch move draws a line from the previous point, redraws the view and reports the
 * cleared share, which compares the two bitmaps on a sampled grid.
 */
package com.dordador.background.change;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * View whose overlay, a picture or a plain colour, is scratched away by the finger, leaving those
 * parts transparent.
 */
public class WScratchView extends View implements IWScratchView {
	/**
	 * Grid spacing for the ratio; on a 200 by 200 view it samples 25 by 25 = 625 points.
	 */
	private static final int DEFAULT_RATIO_STEP = 8;
	private Drawable mScratchDrawable;
	private int mOverlayColor = Color.GRAY;
	private boolean mScratchable = true;
	/** The overlay as drawn at reset, and as scratched since. */
	private Bitmap mOriginal, mOverlay;
	private Canvas mOverlayCanvas;
	private Paint mErasePaint = new Paint();
	private float mLastX, mLastY;
	private OnScratchCallback mCallback;

	/**
	 * Told the scratched ratio as the finger moves.
	 */
	public interface OnScratchCallback {
		void onScratch(float ratio);
	}

	public WScratchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mErasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		mErasePaint.setStyle(Paint.Style.STROKE);
		mErasePaint.setStrokeCap(Paint.Cap.ROUND);
		mErasePaint.setStrokeWidth(30);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resetView();
	}

	public void setScratchDrawable(Drawable drawable) {
		mScratchDrawable = drawable;
	}

	public void setScratchBitmap(Bitmap bitmap) {
		mScratchDrawable = bitmap == null ? null : new BitmapDrawable(getResources(), bitmap);
	}

	public void setOverlayColor(int backgroundColor) {
		mOverlayColor = backgroundColor;
	}

	public void resetView() {
		// Before layout the size is zero and no bitmap can be made; onSizeChanged calls this again
		// once the view has a size.
		if (getWidth() == 0 || getHeight() == 0)
			return;
		mOriginal = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		if (mScratchDrawable == null) {
			mOriginal.eraseColor(mOverlayColor);
		} else {
			Rect bounds = new Rect(0, 0, getWidth(), getHeight());
			// A drawable with no intrinsic size is stretched over the whole view; otherwise it is
			// fitted, keeping its aspect and centred, the same way ScratchView draws pictures.
			if (mScratchDrawable.getIntrinsicWidth() > 0 && mScratchDrawable.getIntrinsicHeight() > 0)
				ScratchView.fit(mScratchDrawable.getIntrinsicWidth(), mScratchDrawable.getIntrinsicHeight(), this).round(bounds);
			mScratchDrawable.setBounds(bounds);
			mScratchDrawable.draw(new Canvas(mOriginal));
		}
		// The untouched snapshot is kept apart so the ratio can tell pixels that were never drawn
		// from pixels scratched clear.
		mOverlay = mOriginal.copy(Bitmap.Config.ARGB_8888, true);
		mOverlayCanvas = new Canvas(mOverlay);
		invalidate();
	}

	public void setScratchable(boolean scratchable) {
		mScratchable = scratchable;
	}

	public boolean isScratchable() {
		return mScratchable;
	}

	public void setRevealSize(int size) {
		mErasePaint.setStrokeWidth(size);
	}

	public void setAntiAlias(boolean antiAlias) {
		mErasePaint.setAntiAlias(antiAlias);
	}

	public void setOnScratchCallback(OnScratchCallback callback) {
		mCallback = callback;
	}

	public float getScratchedRatio() {
		return getScratchedRatio(DEFAULT_RATIO_STEP);
	}

	/**
	 * The share of the overlay's drawn pixels that scratching has cleared, sampled every radius
	 * pixels.
	 */
	public float getScratchedRatio(int radius) {
		if (mOverlay == null)
			return 0;
		int drawn = 0, cleared = 0;
		for (int y = 0; y < mOverlay.getHeight(); y += radius)
			for (int x = 0; x < mOverlay.getWidth(); x += radius)
				if (Color.alpha(mOriginal.getPixel(x, y)) != 0) {
					drawn++;
					if (Color.alpha(mOverlay.getPixel(x, y)) == 0)
						cleared++;
				}
		// For example, 100 drawn samples with 30 cleared give 0.3; with nothing drawn the result
		// is 0 rather than NaN.
		return drawn == 0 ? 0 : cleared / (float) drawn;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mOverlay != null)
			canvas.drawBitmap(mOverlay, 0, 0, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false here declines the gesture, so later events of the same gesture are not
		// delivered to this view.
		if (!mScratchable || mOverlay == null)
			return false;
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			mOverlayCanvas.drawLine(mLastX, mLastY, event.getX(), event.getY(), mErasePaint);
			invalidate();
			if (mCallback != null)
				mCallback.onScratch(getScratchedRatio());
		}
		// The point is updated on every event, ACTION_DOWN included, so each move draws a segment
		// that starts where the previous event was.
		mLastX = event.getX();
		mLastY = event.getY();
		return true;
	}
}
