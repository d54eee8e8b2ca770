/*
 * Draws a dashed line in one colour, either horizontal or vertical according to the
 * dashOrientation attribute; onSizeChanged records the size and sets the stroke width that onDraw
 * then uses.
 */
package com.gardavio.peiniwan.frame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.gardavio.peiniwan.R;

public class DashlineView extends View {

    private final Paint p = new Paint();
    /**
     * This value is replaced in the constructor by 12dp converted to pixels.
     */
    private int dash_spacing = 12 * 3;//虚线单元长度（线段与空隙各占一半）
    private final int orientation; // 0: 水平，其他: 竖直
    private int mWidth;
    private int mHeight;

    public DashlineView(Context context) {
        this(context, null);
    }

    public DashlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        p.setColor(0xFFE7E5E7);
        final float scale = context.getResources().getDisplayMetrics().density;
        // 12dp is rounded to pixels, so at density 3 this is 36px, which gives 18px dashes and
        // 18px gaps.
        dash_spacing = (int) (12 * scale + 0.5f);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DashlineView);
        orientation = a.getInt(R.styleable.DashlineView_dashOrientation, 0);
        a.recycle();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The stroke is as thick as the view's cross-axis size, so each dash fills the view
        // across, centred on the middle line.
        p.setStrokeWidth(orientation == 0 ? h : w);
        mWidth = w;
        mHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int i;
        if (orientation != 0) {
            i = (mHeight / dash_spacing) + 1;
            for (int j = 0; j < i; j++) {
                canvas.drawLine(mWidth / 2, 0 + j * dash_spacing, mWidth / 2, dash_spacing / 2 + j * dash_spacing, p);
            }
        } else {
            // One extra dash covers the leftover end: a width of 100 with a spacing of 36 gives 3
            // dashes starting at 0, 36 and 72, and the last one ends at 90.
            i = (mWidth / dash_spacing) + 1;
            for (int j = 0; j < i; j++) {
                canvas.drawLine(0 + j * dash_spacing, mHeight / 2, dash_spacing / 2 + j * dash_spacing, mHeight / 2, p);
            }
        }
    }
}
