/*
 * A five-star rating view that shows a whole number of lit stars from 0 to 5. It draws a row of
 * lit stars clipped to the left part and a row of normal stars clipped to the rest.
 * setLightStarCount takes a ratio from 0 to 1. In editable mode, lifting a finger sets the ratio
 * from the x position of the tap.
 */
package com.gardavio.peiniwan.frame.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.LogUtil;

public class StarView extends View {



    private int viewWidth;
    private int viewHeight;

    /**
     * Stored as a float but rounded to a whole number in 0..5 by setLightStarCount. The
     * constructor's call with ratio 1 replaces this initial value.
     */
    private float lightStarCount = 5F;
    private final Paint paint = new Paint();
    private boolean editable = false;
    /**
     * Gap between stars, counted in both the measured width and the drawing offsets.
     */
    private final int starSpacing;

    private Bitmap lightStarBitmap;
    private Bitmap normalStarBitmap;

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFE7E5E7);
        starSpacing = BaseUtil.dpToPx(0f);
        lightStarBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.common_star_light);
        normalStarBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.common_star_normal);
        setLightStarCount(1f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. The size is always five lit-star widths plus four gaps by
        // one star height.
        setMeasuredDimension(lightStarBitmap.getWidth()*5 + starSpacing * 4, lightStarBitmap.getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * Rounds half up and clamps. Example: ratio 0.55 gives 2.75, plus 0.5 is 3.25, cast to 3.
     * Ratio 1.3 gives 7, which is clamped to 5, and ratio −0.5 gives −2, which is clamped to 0.
     */
    public final void setLightStarCount(float ratio) {
        lightStarCount = 5f * ratio;
        lightStarCount = (int) (lightStarCount + 0.5);
        if (lightStarCount < 0) {
            lightStarCount = 0;
        } else if (lightStarCount > 5) {
            lightStarCount = 5;
        }
        invalidate();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // lit stars fill the left part, normal stars the rest
        int clipWidth = (int) (viewWidth * (1.0f * lightStarCount / 5));
        canvas.save();
        canvas.clipRect(0, 0, clipWidth, viewHeight);
        for (int i = 0; i < 5; i++) {
            canvas.drawBitmap(lightStarBitmap, 0 + (lightStarBitmap.getWidth() + starSpacing) * i, 0, paint);
        }
        canvas.restore();
        canvas.save();
        canvas.clipRect(clipWidth, 0, viewWidth, viewHeight);
        for (int i = 0; i < 5; i++) {
            canvas.drawBitmap(normalStarBitmap, 0 + (lightStarBitmap.getWidth() + starSpacing) * i, 0, paint);
        }
        canvas.restore();
    }

    public int getLightCount() {
        // The count is already whole, so this returns it unchanged.
        return (int) (lightStarCount + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (editable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Consuming DOWN is what makes the later UP arrive here.
                    return true;
                case MotionEvent.ACTION_UP:
                    // Example: an UP at x = 130 in a 250 px view gives a ratio of 0.52, which
                    // lights 3 stars. Positions past either edge are clamped by setLightStarCount.
                    float value = event.getX() / viewWidth;
                    LogUtil.error("StarView UP event.getRawX():"+event.getRawX() + "###mWidth:" + viewWidth);
                    LogUtil.error("StarView UP event.getX():"+event.getX() + "###mWidth:" + viewWidth);
                    setLightStarCount(value);
                    break;
            }
        }
        // When the view is not editable, and for all other actions, default View handling applies.
        return super.onTouchEvent(event);
    }


}
