/*
 * Shows an image in a WScratchView and, when Done is pressed, saves whatever the view draws as a
 * PNG. onCreate loads the image in one of two ways. If the intent extra isFromCrop is true, it
 * uses the bitmap held by the application-wide Constnt object. Otherwise it decodes the file whose
 * path was last saved in shared preferences. Done shows a non-cancelable progress dialog and
 * renders the view to a file on a worker thread. handlerDone then closes the dialog, records the
 * path in preferences and in Constnt, and opens FinaleActivity; Cancel just finishes the screen.
 */
package com.dordador.background.change;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class ScratchActivityErasor extends Activity {
	private File file ;
	private String mImagename;
	private CustomProgressDialog cpg;
	private WScratchView scratchView;
	private Constnt mConstant;
	/**
	 * Built while the activity is constructed on the main thread, so it uses that thread's looper
	 * and handleMessage may touch the UI; the worker in DoneSkratch only posts an empty message
	 * here.
	 */
	private Handler handlerDone = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			try {
				// Wrapped in a try because cpg stays null if creating the dialog in DoneSkratch
				// threw.
				cpg.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// file is null when captureImage failed; the user stays here and may try again.
			if (file == null) {
				Toast.makeText(ScratchActivityErasor.this, R.string.save_failed, Toast.LENGTH_LONG).show();
				return;
			}
			
			SharedPreferences settings = getApplicationContext().getSharedPreferences(
					StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			// Saved so that a later launch without isFromCrop reloads this image in onCreate's
			// else branch.
			editor.putString("file_path", file.getPath());
			editor.commit();
			
			
			Intent mintent =new Intent(ScratchActivityErasor.this, FinaleActivity.class);
			// Also kept on the shared Constnt object alongside the preference.
			mConstant.setfile_path(file.getPath());
				
			if(getIntent().getExtras().getBoolean("isFromCrop"))
				mintent.putExtra("isBackgroundSet", false);
			else
				mintent.putExtra("isBackgroundSet", false);
			
			
			startActivity(mintent);			
			// Finishing here means Back from FinaleActivity does not return to this editor.
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_scratch);
		scratchView = findViewById(R.id.scratch_view);
		mConstant = ((Constnt) getApplicationContext());

		// getExtras() must be non-null, so the launching intent has to carry the isFromCrop extra.
		if(getIntent().getExtras().getBoolean("isFromCrop"))
		{
			DisplayMetrics displaymetrics = new DisplayMetrics();
			((WindowManager) this.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay().getMetrics(displaymetrics);
			
			// The application object must already hold a bitmap here, or onCreate throws.
			int height = mConstant.getBitmap().getHeight();
			int width = mConstant.getBitmap().getWidth();

			Bitmap scaledBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);

			float ratioX = width / (float) mConstant.getBitmap().getWidth();
			float ratioY = height / (float) mConstant.getBitmap().getHeight();
			float middleX = width / 2.0f;
			float middleY = height / 2.0f;

			Matrix scaleMatrix = new Matrix();
			scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

			Canvas canvas = new Canvas(scaledBitmap);
			canvas.setMatrix(scaleMatrix);
			canvas.drawBitmap(mConstant.getBitmap(), middleX - mConstant.getBitmap().getWidth() / 2,
					middleY - mConstant.getBitmap().getHeight() / 2, new Paint(
							Paint.FILTER_BITMAP_FLAG));
			
			// The view receives the application object's bitmap itself.
			scratchView.setScratchBitmap(mConstant.getBitmap());
		}
		else
		{
			 SharedPreferences settings = getApplicationContext().getSharedPreferences(StartActivity.SHARED_PREFS_NAME,Context.MODE_PRIVATE);
		     // This path was written by handlerDone after an earlier save, pointing at
		     // imageTemp.png under demotemp.
		     Bitmap mbitmap = BitmapFactory.decodeFile(settings.getString("file_path", ""));
			scratchView.setScratchBitmap(mbitmap);
		}

		
		(findViewById(R.id.done)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				DoneSkratch();
			}
		});
		(findViewById(R.id.cancel)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
	}

	private void DoneSkratch() {
		try {
			cpg = CustomProgressDialog.createDialog(this, "", "");
			// Not cancelable, so the dialog stays up until handlerDone dismisses it.
			cpg.setCancelable(false);
			cpg.show();
		}	catch (Exception e) {
			e.printStackTrace();
		}
		// Capture and file writing run off the main thread; the message is sent even if capture
		// fails, with file null, so the dialog always closes.
		new Thread() {
			@Override
			public void run() {
				file = null;
				try {
					file = captureImage();
				} catch (Exception e) {
					e.printStackTrace();
				}
				handlerDone.sendEmptyMessage(0);
			}
		}.start();
	}

	// renders the scratch view into a PNG file; null if it could not be written
		private File captureImage() {

			// Sized to the view's current width and height, so the view must already be laid out;
			// a zero size makes createBitmap throw, which the worker's catch turns into a failed
			// save.
			Bitmap bitmap = Bitmap.createBitmap(scratchView.getWidth(),
					scratchView.getHeight(), Bitmap.Config.ARGB_8888);

			// The target size equals the source size, e.g. 1080x1600 to 1080x1600, so the
			// thumbnail keeps the whole frame.
			bitmap = ThumbnailUtils.extractThumbnail(bitmap,
					scratchView.getWidth(), scratchView.getHeight());

			Canvas canvas = new Canvas(bitmap);
			scratchView.draw(canvas);

			File filepath = Environment.getExternalStorageDirectory();
			File dir = new File(filepath.getAbsolutePath() + "/demotemp/");
			dir.mkdirs();
			// The name is fixed, so each save overwrites the previous file.
			mImagename = "imageTemp.png";
			// Also sets the field; when this method returns null, the worker assigns null over it,
			// so handlerDone sees the failure.
			file = new File(dir, mImagename);
			// try-with-resources closes the stream on every path, including the early return when
			// compress reports failure.
			try (OutputStream output = new FileOutputStream(file)) {
				if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, output))
					return null;
				output.flush();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

			return file;

		}

}
