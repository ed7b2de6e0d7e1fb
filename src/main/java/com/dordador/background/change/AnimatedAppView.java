package com.dordador.background.change;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Image view that bounces a bitmap up and down by redrawing itself every frame once a bitmap is
 * set.
 */
public class AnimatedAppView extends ImageView {
    BitmapDrawable box;
    int x=this.getWidth()/2;
    /**
     * -1 means no frame drawn yet, so the first onDraw places the bitmap at the top without moving
     * it.
     */
    int y=-1;

    private Context context;
    private int xVelocity = 10;
    private int yVelocity = 5;
    private Handler handler;
    private final int FRAME_RATE = 50;


    public AnimatedAppView(Context context, AttributeSet attrs) {
        super(context,attrs);
        this.context = context;
        handler = new Handler();
    }

    public void SetDrwb(BitmapDrawable bd) {
        box=bd;
        }
    @Override
    protected void onDraw(Canvas canvas){
        if(box!=null) {
            // bounce the bitmap vertically and schedule the next frame
            if(y<0) {y=0;}
            else{
                y += yVelocity;
                // Direction flips once y leaves 0 to view height minus bitmap height. With a 300px
                // view and a 100px bitmap, y reverses past 200 or below 0, overshooting by at most
                // 5px.
                if (y < 0 || y > this.getHeight() - box.getBitmap().getHeight())
                    yVelocity*=-1;
            }
            canvas.drawBitmap(box.getBitmap(), 10, y, null);
            // Each draw replaces any pending invalidate with one after 50 ms, about 20 frames a
            // second, so one loop runs, and only while box is non-null.
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, FRAME_RATE);
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };
}
