/*
 * Launch screen that opens the rate screen on top unless "Never" was saved, then lets the user
 * pick an image through the system content picker. A picked image is decoded into the shared
 * application object together with its Uri, and only then is the selector opened. A cancelled
 * pick, a result without data or a failed read leaves the user on this screen.
 */
package com.dordador.background.change;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;

import java.io.InputStream;

/**
 * Launcher: shows the rate screen unless the user chose "Never", and lets the user pick the photo
 * to cut a part out of.
 */
public class StartActivity extends Activity {
	public static final String SHARED_PREFS_NAME = "background_change";
	private static final int PICK_IMAGE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);

		// PreStartActivity saves "Never" under "Rate_Dialog" in this file.
		if (!"Never".equals(getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE)
				.getString("Rate_Dialog", "")))
			startActivity(new Intent(this, PreStartActivity.class));

		findViewById(R.id.pick).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, PICK_IMAGE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick can come back with null data, so both checks are needed before
		// data.getData() is read.
		if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null)
			return;
		Constnt mConstant = (Constnt) getApplicationContext();
		try {
			InputStream input = getContentResolver().openInputStream(data.getData());
			mConstant.setBitmap(BitmapFactory.decodeStream(input));
			input.close();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Reached only when opening and decoding did not throw, so after a failed read the Uri is
		// not updated and the selector is not opened.
		mConstant.setMyUri(data.getData());
		startActivity(new Intent(this, ScratchActivitySelector.class));
	}
}
