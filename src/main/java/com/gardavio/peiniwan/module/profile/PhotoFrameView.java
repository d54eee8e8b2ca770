/*
 * Draws a white ring with a coloured glow, centred in a square view, as a frame around a photo.
 * Size and centre are cached in onSizeChanged, and onDraw builds the ring from them.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.stone.myapplication.interfaces.BaseUtil;

public class PhotoFrameView extends View {
    private final Paint paint = new Paint();
    private int width;
    private int height;
    private float centerX;
    private float centerY;
    private int strokeWidth;

    public PhotoFrameView(Context context) {
        this(context, null);
    }

    public PhotoFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Software layer so that the shadow layer is drawn
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // The stroke width is 3 dp in pixels, and it also sets the glow radius and the inset.
        strokeWidth = BaseUtil.dpToPx(3.0f);
        centerX = width * 0.5f;
        centerY = height * 0.5f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square view: the height follows the width spec
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0xffffffff);
        paint.setStrokeWidth(strokeWidth);
        paint.setShadowLayer(strokeWidth, 0, 0, 0xff8c6ce7);
        // The radius is half the width minus 1.8 stroke widths. With a width of 300 px and a 9 px
        // stroke it is 150 − 16.2 = 133.8, so the stroke's outer edge sits at 138.3 px, inside the
        // view.
        canvas.drawCircle(centerX, centerY, width * 0.5f - strokeWidth * 1.8f, paint);
    }
}
