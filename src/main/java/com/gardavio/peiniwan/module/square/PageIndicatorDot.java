/*
 * Draws one page indicator dot whose colour and size follow a progress value between 0 and 1.
 * setProgress clamps the value and asks for a redraw, onSizeChanged caches the centre and base
 * radius, and onDraw blends the paint colour between two fixed colours by progress and enlarges
 * the circle.
 */
package com.gardavio.peiniwan.module.square;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.gardavio.peiniwan.frame.ArgbEvaluator;

final class PageIndicatorDot extends View {

    private int width;
    private int height;
    private int centerX;
    private int centerY;
    private float radius;

    private float progress = 0f;

    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PageIndicatorDot(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final float density = getResources().getDisplayMetrics().density;
        final int len = (int) (6f * density + 0.5f);
        final int gap = (int) (5f * density + 0.5f);
        // Measure specs are ignored: a 6dp square plus 5dp of extra width as spacing, rounded by
        // adding 0.5 and truncating, e.g. 12 + 10 by 12 px at density 2.
        setMeasuredDimension(len + gap, len);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;

        centerX = width / 2;
        centerY = height / 2;
        radius = h * 0.66f / 2f;
    }

    public void setProgress(float progress) {
        // Clamping lets callers pass 1 - offset or offset without range checks.
        if(progress < 0f) progress = 0f;
        else if(progress > 1f) progress = 1f;
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int color = evaluator.interpolateColor(progress, 0xffffffff, 0xffb3b3b3);
        paint.setColor(color);
        // grows from the base radius to half the height as progress goes to 1
        float radius = this.radius + (height/2 - this.radius) * progress;
        // Example with height 12 and base radius 3.96: progress 0.5 draws radius 3.96 + (6 - 3.96)
        // * 0.5 = 4.98.
        canvas.drawCircle(centerX, centerY, radius, paint);
    }
}
