/*
 * Declares the operations of a scratch-off view: setting the cover drawable, bitmap or colour,
 * turning scratching on or off, resetting, sizing the reveal, anti-aliasing, reporting the
 * scratched ratio and registering a WScratchView.OnScratchCallback.
 */
package com.dordador.background.change;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface IWScratchView {

	public abstract void setScratchDrawable(Drawable drawable);

	public abstract void setScratchBitmap(Bitmap bitmap);

	public abstract float getScratchedRatio();

	public abstract void setScratchable(boolean scratchable);

	public abstract boolean isScratchable();

	public abstract void resetView();

	public abstract void setOverlayColor(int backgroundColor);

	public abstract void setRevealSize(int size);

	public abstract float getScratchedRatio(int radius);

	public abstract void setAntiAlias(boolean antiAlias);

	public abstract void setOnScratchCallback(WScratchView.OnScratchCallback callback);

}
