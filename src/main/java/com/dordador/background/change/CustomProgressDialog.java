/*
 * Builds an indeterminate progress dialog with the given title and message; createDialog only sets
 * it up, so the caller must still show it and later dismiss it.
 */
package com.dordador.background.change;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Spinning progress dialog shown while the erased image is saved.
 */
public class CustomProgressDialog extends ProgressDialog {

	public CustomProgressDialog(Context context) {
		super(context);
	}

	public static CustomProgressDialog createDialog(Context context, String title, String message) {
		CustomProgressDialog dialog = new CustomProgressDialog(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIndeterminate(true);
		return dialog;
	}
}
