package com.dordador.background.change;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture on which the finger traces round the part to keep; lifting the finger cuts that
 * part out and hands it to the eraser.
 */
public class ScratchView extends View {
	private Context context;
	private Activity activity;
	private Bitmap bitmap;
	private Path path = new Path();
	private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ScratchView(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(4);
		linePaint.setColor(Color.RED);
	}

	public void SetImg(Context context, Activity activity, Bitmap bitmap) {
		this.context = context;
		this.activity = activity;
		this.bitmap = bitmap;
		invalidate();
	}

	/**
	 * Where a picture of the given size is drawn: fitted into the view keeping its aspect, centred.
	 */
	static RectF fit(int width, int height, View view) {
		// Example: a 100x100 picture in a 200x100 view gives scale = min(2, 1) = 1, left = 50 and
		// top = 0, so the picture is drawn at (50, 0, 150, 100).
		float scale = Math.min(view.getWidth() / (float) width, view.getHeight() / (float) height);
		float left = (view.getWidth() - width * scale) / 2;
		float top = (view.getHeight() - height * scale) / 2;
		return new RectF(left, top, left + width * scale, top + height * scale);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap != null)
			canvas.drawBitmap(bitmap, null, fit(bitmap.getWidth(), bitmap.getHeight(), this), null);
		canvas.drawPath(path, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each new touch starts a new trace, so only the last trace is cut out.
			path.reset();
			path.moveTo(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			path.lineTo(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_UP:
			// Closing joins the last point to the first, so the trace encloses an area even when
			// the finger stops short of its start.
			path.close();
			cutOut();
			break;
		}
		invalidate();
		// Returning true keeps the MOVE and UP events of this gesture coming here.
		return true;
	}

	/**
	 * Keeps only the picture inside the closed trace; a trace that encloses nothing selects nothing.
	 */
	private void cutOut() {
		// setPath is false when the trace, clipped to the view, covers no area, as with a tap. The
		// trace is then dropped, nothing is stored and no screen opens.
		if (bitmap == null || !new Region().setPath(path, new Region(0, 0, getWidth(), getHeight()))) {
			path.reset();
			return;
		}
		// The selection is view-sized and the picture is drawn into the same fitted rect as on
		// screen, so the cut matches the trace. Everything outside the clip stays transparent.
		Bitmap selection = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(selection);
		canvas.clipPath(path);
		canvas.drawBitmap(bitmap, null, fit(bitmap.getWidth(), bitmap.getHeight(), this), null);
		((Constnt) context.getApplicationContext()).setBitmap(selection);

		Intent intent = new Intent(context, ScratchActivityErasor.class);
		intent.putExtra("isFromCrop", true);
		activity.startActivity(intent);
		activity.finish();
	}
}
