/*
 * Fills its whole bounds with a horizontal four-color gradient and measures itself square from the
 * width spec. onSizeChanged rebuilds the shader on the paint, and onDraw paints one rectangle with
 * it.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

/**
 * 左右渐变条
 */
public class RibbonView extends View {

    private LinearGradient gradient;
    /**
     * 渐变色
     */
    private int[] colors = new int[]{0xff527acc, 0xff7252cc, 0xff9173e5, 0xff66c3cc};
    /**
     * 画笔
     */
    private final Paint paint = new Paint(Paint.DITHER_FLAG);

    public RibbonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RibbonView(Context context) {
        this(context, null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 初始化渐变对象
        gradient = new LinearGradient(0, h / 2, w, h / 2, colors, null, Shader.TileMode.MIRROR);
        paint.setShader(gradient);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度也使用宽度的测量规格
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
