/*
 * Round button face drawn in code: a filled disc inside a thin ring, both scaled about the centre
 * by a factor that pulses between 1 and 0.9 while the view is attached to a window. The pulse
 * animator writes that factor into the package-private scale field, and each draw reads it, fading
 * the ring as the button shrinks. Geometry is recomputed from the view size on every size change.
 */
package com.gardavio.peiniwan.module.square;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SquareDateButton extends View {

    private final Paint paint;
    /**
     * Current draw scale, 1 at rest; the animator keeps it between 0.9 and 1.
     */
    float scale = 1f;
    private int width, height, centerX, centerY;
    private float ringWidth, ringRadius, fillRadius;
    private ValueAnimator animator;

    public SquareDateButton(Context context) {
        this(context, null);
    }

    public SquareDateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        paint = new Paint();
    }

    private final void startPulse() {
        // The animator is built once per attachment and reused; detaching cancels and drops it, so
        // the next attach creates a new one.
        if (animator == null) {
            animator = ValueAnimator.ofFloat(1f, 0.9f);
            // Runs 2.5 s in each direction, reversing forever.
            animator.setDuration(2500);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new PulseUpdateListener(this));
        }
        animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPulse();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        centerX = width / 2;
        centerY = height / 2;

        // For a 200 px wide view: ring width 6, ring radius 100 - 6 = 94, fill radius 94 - 7.2 =
        // 86.8, which leaves a gap between the disc and the ring's inner edge at 91. The radii
        // depend on width only.
        ringWidth = width * 0.03f;
        ringRadius = width / 2 - ringWidth;
        fillRadius = ringRadius - ringWidth * 1.2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Set on every draw because the reset at the end clears it.
        paint.setAntiAlias(true);
        canvas.save();
        canvas.scale(scale, scale, centerX, centerY);
        paint.setColor(0xFF8C6CE7);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, fillRadius, paint);
        canvas.save();
        // Ring alpha follows scale: 1 gives 255, 0.95 gives about 127 and 0.9 gives 0, so the ring
        // fades out as the button shrinks.
        float opacity = scale * 10f - 9f;
        paint.setARGB((int) (opacity * 255), 0x8C, 0x6C, 0xE7);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        canvas.drawCircle(centerX, centerY, ringRadius, paint);
        canvas.restore();
        canvas.restore();
        // Returns the paint to its defaults so the next draw starts from a known state.
        paint.reset();
    }
}
