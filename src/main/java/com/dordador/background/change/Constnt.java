package com.dordador.background.change;

import android.app.Application;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Application subclass that holds editing state shared between activities. Values live in memory
 * only and are lost when the process ends.
 */
public class Constnt extends Application {

	private Bitmap bitmap;
	private Bitmap bitmapSelector;
	private String filepath;
	private Bitmap bitmapbackground;
	/**
	 * Opacity starts at 100, contrast and brightness at 50; the setters store any float without
	 * clamping.
	 */
	private float opacity = 100;
	private float contrast= 50;
	private float brightness = 50;
	/**
	 * Background drawable position starts at 0 and is stored unchecked.
	 */
	private int backdrwble = 0;
	private boolean isCBack=false;
	/**
	 * The active tool starts as "eraser"; callers compare against this string.
	 */
	private String WhichTool= "eraser";

	Uri myUri;

	public String getTool(){
		return WhichTool;
		
	}
	public void setTool(String path){
		this.WhichTool = path;
	}
	public boolean getisCustomeBack(){
		return isCBack;
		
	}
	public void setisCustomeBack(boolean path){
		this.isCBack = path;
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
	public void setBitmapSelector(Bitmap mu){
		this.bitmapSelector = mu;
	}
	
	public Bitmap getBitmap(){
		return bitmap;
		
	}
	public void setBitmap(Bitmap mu){
		this.bitmap = mu;
	}
	
	public Bitmap getBitmap_background(){
		return bitmapbackground;
		
	}
	public void setBitmap_background(Bitmap mu){
		this.bitmapbackground = mu;
	}

	
	public String getfile_path(){
		
		return filepath;
		
	}
	public void setfile_path(String mu){
		
		this.filepath = mu;
	}
	
	
	public float getBrightness(){
			return brightness;
		
	}

	public void setBrightness(float mb){
			this.brightness = mb;
	}
	
	public float getOpacity(){
		return opacity;
		
	}
	
	public void setOpacity(float mu){
		
		this.opacity = mu;
	}
	
	public float getcontrast(){
		return contrast;
		
	}
	public void setcontrast(float mu){
		
		this.contrast = mu;
	}
	
	
}
