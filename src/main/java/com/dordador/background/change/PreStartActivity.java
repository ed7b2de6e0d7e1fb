/*
 * Shows a rating screen that the back key cannot dismiss. Six AnimatedAppView tiles each get a
 * bitmap, which starts their bounce animation, and each opens a market: store page when tapped. OK
 * opens this app's own listing, cancel closes the screen, and never first saves a "Never" flag in
 * shared preferences. All three buttons finish the activity.
 */
package com.dordador.background.change;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class PreStartActivity extends Activity {
/**
 * Kept as fields, though onCreate is the only method that uses them.
 */
AnimatedAppView back1,back2,back3,back4,back5,back6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rdscreen);

		back1= findViewById(R.id.iback1);
		// The cast throws ClassCastException if the resource is not a bitmap drawable; SetDrwb
		// needs a BitmapDrawable because onDraw reads its bitmap.
		BitmapDrawable bd1=(BitmapDrawable)this.getResources().getDrawable(R.drawable.ic_beachframe);
		// A non-null drawable is what makes AnimatedAppView's onDraw draw and repost frames;
		// without it the tile stays still.
		back1.SetDrwb(bd1);
		back1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// startActivity throws ActivityNotFoundException if no installed app handles the
				// market: scheme.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.photoframes.beach")));
			}
		});

		back2= findViewById(R.id.iback2);
		BitmapDrawable bd2=(BitmapDrawable)this.getResources().getDrawable(R.drawable.ic_pipeditor);
		back2.SetDrwb(bd2);
		back2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.photoinphoto.pipeditor")));
			}
		});

		back3= findViewById(R.id.iback3);
		BitmapDrawable bd3=(BitmapDrawable)this.getResources().getDrawable(R.drawable.ic_nature);
		back3.SetDrwb(bd3);
		back3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.photoframes.nature")));
			}
		});

		back4= findViewById(R.id.iback4);
		BitmapDrawable bd4=(BitmapDrawable)this.getResources().getDrawable(R.drawable.ic_waterfall);
		back4.SetDrwb(bd4);
		back4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.newwaterfallphotoframes")));
			}
		});

		back5= findViewById(R.id.iback5);
		BitmapDrawable bd5=(BitmapDrawable)this.getResources().getDrawable(R.drawable.ic_loveframe);
		back5.SetDrwb(bd5);
		back5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.hdphotoframes.love")));
			}
		});

		back6= findViewById(R.id.iback6);
		BitmapDrawable bd6=(BitmapDrawable)this.getResources().getDrawable(R.drawable.ic_diwaliframe);
		back6.SetDrwb(bd6);
		back6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.hdphotoframes.diwali")));
			}
		});

		Button btn_ok=findViewById(R.id.ok);
		Button btn_cancel=findViewById(R.id.no);
		Button btn_never=findViewById(R.id.never);

		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the store listing first, then finish removes this screen, so going back
				// from the store skips it.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.background.change")));
				finish();
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the screen without writing anything, so nothing here records the choice.
				finish();
			}
		});
		btn_never.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Writes to the preferences file named by StartActivity.SHARED_PREFS_NAME, so the
				// flag shares a file with StartActivity's settings.
				SharedPreferences prefs = getSharedPreferences(StartActivity.SHARED_PREFS_NAME, Context.MODE_PRIVATE);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("Rate_Dialog", "Never");
				// commit writes synchronously, so the flag is saved before finish runs.
				editor.commit();
				finish();
			}
		});
	}
	/**
	 * The empty body, with no call to super, makes the back key do nothing; the screen closes only
	 * through its three buttons.
	 */
	@Override
	public void onBackPressed() {
	}
}
