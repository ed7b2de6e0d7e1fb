/*
 * Holds state shared by the app's screens in one Application object that lives as long as the
 * process: the loaded, selector and background bitmaps, a file path and Uri, the background
 * drawable position, a custom-background flag, the current tool name and three adjustment values.
 * Every member is a plain getter or setter with no checks.
 */
package com.dordador.background.change;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

public class Constnt extends Application {

	private Bitmap bitmap;
	private Bitmap bitmapSelector;
	private String filepath;
	private Bitmap bitmapbackground;
	/**
	 * Opacity starts at 100, and contrast and brightness at 50; the setters store any float as
	 * given, so callers must keep values in the range they expect.
	 */
	private float opacity = 100;
	private float contrast= 50;
	private float brightness = 50;
	private int backdrwble = 0;
	private boolean isCBack=false;
	/**
	 * The tool starts as "eraser"; setTool accepts any string, null included, and getTool returns
	 * it unchanged.
	 */
	private String WhichTool= "eraser";

	/**
	 * Package-private, unlike the other fields, so classes in this package can use it without
	 * getMyUri.
	 */
	Uri myUri;

	public String getTool(){
		return WhichTool;
		
	}
	public void setTool(String tool){
		this.WhichTool = tool;
	}
	public boolean getisCustomeBack(){
		return isCBack;
		
	}
	public void setisCustomeBack(boolean isCustomBack){
		this.isCBack = isCustomBack;
	}
	public int getdrwblepos(){
		return backdrwble;
		
	}
	public void setdrwblepos(int pos){
		this.backdrwble = pos;
	}
	
	public Uri getMyUri(){
		return myUri;
		
	}
	public void setMyUri(Uri mu){
		this.myUri = mu;
	}

	public Bitmap getBitmapSelector(){
		return bitmapSelector;
		
	}
	public void setBitmapSelector(Bitmap bitmapSelector){
		this.bitmapSelector = bitmapSelector;
	}
	
	/**
	 * Returns the stored Bitmap itself, so pixel changes made through one caller's reference are
	 * seen by every later caller.
	 */
	public Bitmap getBitmap(){
		return bitmap;
		
	}
	public void setBitmap(Bitmap bitmap){
		this.bitmap = bitmap;
	}
	
	public Bitmap getBitmap_background(){
		return bitmapbackground;
		
	}
	public void setBitmap_background(Bitmap bitmapbackground){
		this.bitmapbackground = bitmapbackground;
	}

	
	public String getfile_path(){
		
		return filepath;
		
	}
	public void setfile_path(String filepath){
		
		this.filepath = filepath;
	}
	
	
	public float getBrightness(){
			return brightness;
		
	}

	public void setBrightness(float brightness){
			this.brightness = brightness;
	}
	
	public float getOpacity(){
		return opacity;
		
	}
	
	public void setOpacity(float opacity){
		
		this.opacity = opacity;
	}
	
	public float getcontrast(){
		return contrast;
		
	}
	public void setcontrast(float contrast){
		
		this.contrast = contrast;
	}
	
	
}
