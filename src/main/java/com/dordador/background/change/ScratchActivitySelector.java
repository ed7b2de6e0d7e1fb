/*
 * Shows the bitmap held by the application-wide Constnt object in a ScratchView through the view's
 * SetImg and offers a Cancel button that finishes the screen. Before that, onCreate draws the
 * bitmap into a new same-sized bitmap through a scale matrix centred on the image.
 */
package com.dordador.background.change;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;

public class ScratchActivitySelector extends Activity {
	private File file;
	private String mImagename;
	private CustomProgressDialog cpg;

	private Constnt mConstant;

	private ScratchView scratchView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_scratchsel);
		scratchView = findViewById(R.id.stch_view);

		mConstant = ((Constnt) getApplicationContext());

		DisplayMetrics displaymetrics = new DisplayMetrics();
		((WindowManager) this.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(displaymetrics);

		// getBitmap() must not be null, or onCreate throws.
		int height = mConstant.getBitmap().getHeight();
		int width = mConstant.getBitmap().getWidth();

		Bitmap scaledBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);

		// Both sizes come from the same bitmap, so each ratio is 1, e.g. 800/800, and the matrix
		// scales by 1 about the centre.
		float ratioX = width / (float) mConstant.getBitmap().getWidth();
		float ratioY = height / (float) mConstant.getBitmap().getHeight();
		float middleX = width / 2.0f;
		float middleY = height / 2.0f;

		Matrix scaleMatrix = new Matrix();
		scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

		Canvas canvas = new Canvas(scaledBitmap);
		canvas.setMatrix(scaleMatrix);
		// The width / 2 here is integer division: for an 801-pixel width middleX is 400.5 and the
		// left offset is 0.5, while for 800 it is 0.
		canvas.drawBitmap(mConstant.getBitmap(), middleX
				- mConstant.getBitmap().getWidth() / 2, middleY
				- mConstant.getBitmap().getHeight() / 2, new Paint(
				Paint.FILTER_BITMAP_FLAG));
		
		// This activity is passed as both the first and second argument, and the view receives the
		// original shared bitmap.
		scratchView.SetImg(this, ScratchActivitySelector.this, mConstant.getBitmap());

		(findViewById(R.id.cancel))
				.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});
	}

	
}
