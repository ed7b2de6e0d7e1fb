package com.dordador.background.change;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

/**
 * Shows the image the eraser saved and offers to erase it further.
 */
public class FinaleActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finale);
		// The application object holds the path the eraser saved to. decodeFile returns null when
		// that file cannot be read, which leaves the image empty.
		Constnt mConstant = (Constnt) getApplicationContext();
		((ImageView) findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(mConstant.getfile_path()));

		(findViewById(R.id.erase)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Not from a crop: the eraser reloads the image saved under file_path.
				Intent intent = new Intent(FinaleActivity.this, ScratchActivityErasor.class);
				intent.putExtra("isFromCrop", false);
				startActivity(intent);
				// Finishing means Back from the eraser does not come back to this result.
				finish();
			}
		});
	}
}
