/*
 * Draws a filled circle centred in its bounds that grows when the checked or pressed state turns
 * on and shrinks when both turn off. onStateChange records the state and calls start, which resets
 * the clock and schedules tickRunnable about 16 ms ahead. Each tick runs step, which turns elapsed
 * uptime into progress, reschedules until progress reaches 1 and invalidates, so draw scales the
 * radius through the matching interpolator. The overridden scheduleSelf is what sets running.
 */
package com.stone.myapplication.interfaces;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class AnimatedCircleDrawable extends Drawable implements Animatable {
 
    /**
     * Set true only by scheduleSelf and false by step or stop; draw uses it to choose the static
     * or the animated circle.
     */
    private boolean running = false;
    private int duration = 1000;
    private Interpolator interpolator = new DecelerateInterpolator();
    private Interpolator reverseInterpolator = new DecelerateInterpolator();
    /**
     * Both flags gate only the automatic start in onStateChange; when either blocks it, the state
     * still flips and the next draw shows the full circle or nothing at once.
     */
    private boolean suspended = false;
    private boolean autoStart = true;
    
    /**
     * A single instance, so unscheduleSelf in stop removes exactly the pending tick.
     */
    private final Runnable tickRunnable = new AnimationTickRunnable(this);
    
    private Paint paint;
    private float centerX;
    private float centerY;
    private float radius;
    
    private long startTime;
    private float progress;
    
    private boolean checked;
	
    
    public AnimatedCircleDrawable() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }
    
    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }
    
    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }
    
    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }
    
    public void setDuration(int duration) {
        this.duration = duration;
    }
    
    public void setInterpolators(Interpolator interpolator, Interpolator reverseInterpolator) {
        this.interpolator = interpolator;
        this.reverseInterpolator = reverseInterpolator;
    }
    
    @Override
    public boolean isStateful() {
        return true;
    }
    
    @Override
    protected boolean onStateChange(int[] state) {
        boolean checked = StateSetHelper.contains(state, android.R.attr.state_checked) || StateSetHelper.contains(state, android.R.attr.state_pressed);
        if(this.checked != checked) {
            this.checked = checked;
            if(!suspended && autoStart) {
                start();
            }
            return true;
        }
        return false;
    }
    
    @Override
	protected void onBoundsChange(Rect bounds) {
		centerX = bounds.exactCenterX();
		centerY = bounds.exactCenterY();
		// Half the shorter side keeps the circle inside the bounds: 100 by 60 bounds give a radius
		// of 30.
		radius = Math.min(bounds.width(), bounds.height()) / 2.0f;
	}
    
    @Override
    public void draw(Canvas canvas) {
        if(!running) {
            if(this.checked) {
                canvas.drawCircle(centerX, centerY, radius, paint);
            }
            return;
        }
        
        float radius =this.radius;
        if(this.checked) {
            // With the default DecelerateInterpolator, progress 0.5 maps to 0.75, so a radius of
            // 30 draws at 22.5.
            radius = radius * this.interpolator.getInterpolation(this.progress);
        } else {
            // Shrinking uses the complement: the same 0.5 progress draws 30 × (1 − 0.75) = 7.5.
            radius = radius * (1.0f - this.reverseInterpolator.getInterpolation(this.progress));
        }
        
        canvas.drawCircle(this.centerX, this.centerY, radius, this.paint);
    }
    
    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }
    
    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }
    
    @Override
    public int getOpacity() {
        // Translucent, because only part of the bounds is filled.
        return PixelFormat.TRANSLUCENT;
    }
    
    private void resetTimer() {
        startTime = SystemClock.uptimeMillis();
        progress = 0.0f;
    }
    
	@Override
	public void start()
	{
	    resetTimer();
	    scheduleSelf(this.tickRunnable, SystemClock.uptimeMillis() + 16L);
	    invalidateSelf();
	}

	@Override
	public void stop()
	{
	    this.running = false;
	    unscheduleSelf(this.tickRunnable);
	    invalidateSelf();
	}

	@Override
	public boolean isRunning()
	{
	    return this.running;
	}
	
	@Override
	public void scheduleSelf(Runnable runnable, long time)
	{
	    running = true;
	    super.scheduleSelf(runnable, time);
	}
	
	final void step() {
        // Elapsed time over duration, capped at 1: 250 ms into a 1000 ms run gives 0.25.
        progress = Math.min(1.0f, (float)(SystemClock.uptimeMillis() - startTime) / duration);
        // Clearing running before the isRunning check stops rescheduling, while the invalidate
        // below still draws the final static frame.
        if(progress == 1.0f)
            running = false;
        if(isRunning())
            scheduleSelf(tickRunnable, SystemClock.uptimeMillis() + 16L);
        invalidateSelf();
    }

}
