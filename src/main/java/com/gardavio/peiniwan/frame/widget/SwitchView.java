/*
 * Draws a pill-shaped switch sized 51 by 31 dp and reports taps to the listener without changing
 * its own look; the state changes only when updateStatus or setOpened is called, and each of those
 * redraws it.
 */
package com.gardavio.peiniwan.frame.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * On/off switch: a rounded track with a round knob, green with the knob on the right when on.
 * A tap asks the listener to switch: onHidden turns it on (status 4), onShown turns it off
 * (status 1).
 */
public class SwitchView extends View {
    /**
     * Only STATE_ON counts as on in isOpened; any other status, including unknown ones, draws and
     * behaves as off.
     */
    static final int STATE_ON = 4;
    static final int STATE_OFF = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int state = STATE_OFF;
    private final ViewVisibilityListener listener = new SwitchViewListener(this);

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final float density = getResources().getDisplayMetrics().density;
        // Asks for 51 by 31 dp rounded to whole pixels, so density 2 gives 102 by 62, but
        // resolveSize lets an exact or smaller parent size win.
        setMeasuredDimension(resolveSize((int) (51 * density + 0.5f), widthMeasureSpec),
                resolveSize((int) (31 * density + 0.5f), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float h = getHeight();
        final float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(isOpened() ? 0xFF4CD964 : 0xFFE5E5E5);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob radius is half the height less 2 px, e.g. 29 for a 62 px height, which leaves a
        // 2 px rim of track around the knob.
        final float r = h / 2 - 2;
        canvas.drawCircle(isOpened() ? w - h / 2 : h / 2, h / 2, r, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isOpened()) {
                listener.onShown(this);
            } else {
                listener.onHidden(this);
            }
        }
        // Returning true while enabled claims the whole gesture so that ACTION_UP arrives here;
        // only that up event reaches the listener.
        return true;
    }

    public void updateStatus(int status) {
        state = status;
        invalidate();
    }

    public void setOpened(boolean opened) {
        updateStatus(opened ? STATE_ON : STATE_OFF);
    }

    public boolean isOpened() {
        return state == STATE_ON;
    }
}
