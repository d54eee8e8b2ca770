/*
 * Image view that pans and pinch-zooms itself by changing its own translation and scale, with a
 * caller feeding MotionEvents to handleTouch. A down event captures the starting transform, and
 * moves then set translation and scale relative to that start: one finger pans, two fingers scale
 * and pan by their midpoint. On up or cancel, settleBounds resets the gesture and animates back
 * into limits derived from the bitmap and view sizes, while ZoomAnimationListener blocks touches.
 * toggleZoom separately animates between two fixed scales through ZoomUpdateListener.
 */
package com.gardavio.peiniwan.frame.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.stone.myapplication.interfaces.LogUtil;

public class ZoomImageView extends ImageView {
    /**
     * Scale targets for toggleZoom: NORMAL_SCALE when atNormalScale is true, ZOOMED_SCALE
     * otherwise.
     */
    static final float NORMAL_SCALE = 1.0f;
    static final float ZOOMED_SCALE = 1.5f;
    /**
     * Open range allowed while pinching; settleBounds then pulls the scale back into 1 to 4 when
     * the gesture ends.
     */
    private static final float MIN_ZOOM = 0.5f;
    private static final float MAX_ZOOM = 6.0f;

    private int viewWidth;
    private int viewHeight;
    private int imageWidth;
    private int imageHeight;

    boolean atNormalScale = true;
    /**
     * Pixels of change in finger distance per 1.0 of scale, a fifth of the view width.
     */
    private int stepSize;
    /**
     * Raw screen position where the current gesture started; both zero means no start has been
     * captured since the last reset.
     */
    private float downX;
    private float downY;
    /**
     * Transform at gesture start; moves are applied to these rather than to the current values, so
     * each move event replaces the previous result instead of adding to it.
     */
    private float startTranslationX;
    private float startTranslationY;
    private float startScaleX;
    private float startScaleY;
    private double lastDistance;
    /**
     * Set once two fingers have moved, and kept until up or cancel so that the remaining finger
     * does not pan after a pinch.
     */
    private boolean multiTouch;
    private float midX;
    private float midY;
    private ValueAnimator zoomAnimator;
    boolean animating;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged (int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogUtil.verbose("PictureView onSizeChanged width:" + w + ",height:" + h);
        viewWidth = w;
        viewHeight = h;
        // Example: a 1000 px wide view gives 200, so spreading the fingers a further 200 px adds
        // 1.0 to the scale.
        stepSize = w / 5;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // A null bitmap clears the image and its size.
        if (bm == null) {
            imageWidth = 0;
            imageHeight = 0;
            return;
        }
        LogUtil.info("PictureView setImageBitmap width:" + bm.getWidth() + ",height:" + bm.getHeight());
        imageWidth = bm.getWidth();
        imageHeight = bm.getHeight();
    }

    public void handleTouch(MotionEvent event) {
        // Events arriving during the snap-back animation are dropped entirely, a down event
        // included.
        if (animating) {
            return;
        }

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                startScaleX = getScaleX();
                startScaleY = getScaleY();
                break;
            case MotionEvent.ACTION_MOVE:

                // A move with no recorded start, such as after a down that was dropped while
                // animating, captures the start here instead.
                if (downX == 0 && downY == 0) {
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startTranslationX = getTranslationX();
                    startTranslationY = getTranslationY();
                    startScaleX = getScaleX();
                    startScaleY = getScaleY();
                }

                if (event.getPointerCount() > 1) {
                    multiTouch = true;
                    double currentDistance = pointerDistance(event);
                    // Distance is compared with the value from pointer-down, so the scale added is
                    // measured from the gesture's start scale.
                    if (currentDistance != lastDistance) {
                        scaleBy((float) ((currentDistance - lastDistance) / stepSize));
                    }
                    float[] midPoint = pointerMidpoint(event);
                    // Pans only when both midpoint coordinates have changed since pointer-down.
                    if (midX != midPoint[0] && midY != midPoint[1]) {
                        translateBy(midPoint[0] - midX, midPoint[1] - midY);
                    }
                } else if (event.getPointerCount() == 1 && !multiTouch) {
                    // One finger uses raw screen coordinates, while the two-finger helpers use
                    // view-relative ones.
                    translateBy(event.getRawX() - downX, event.getRawY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settleBounds();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Recapturing here lets the pinch start from the transform left by any earlier
                // one-finger pan.
                lastDistance = pointerDistance(event);
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = getTranslationX();
                startTranslationY = getTranslationY();
                startScaleX = getScaleX();
                startScaleY = getScaleY();
                float[] midPoint = pointerMidpoint(event);
                midX = midPoint[0];
                midY = midPoint[1];
                break;
        }
    }

    private void translateBy(float dx, float dy) {
        // Movement counts at half the start scale: a 100 px drag shifts the view by 100 at scale 2
        // and by 50 at scale 1.
        setTranslationX(startTranslationX + dx * startScaleX * 0.5f);
        setTranslationY(startTranslationY + dy * startScaleY * 0.5f);
    }

    private void scaleBy(float ds) {
        // Each axis changes only while the result stays strictly between MIN_ZOOM and MAX_ZOOM; an
        // out-of-range result, such as start 5.5 plus 1.0, leaves that axis at its last set scale.
        if (startScaleX + ds > MIN_ZOOM && startScaleX + ds < MAX_ZOOM) {
            setScaleX(startScaleX + ds);
        }

        if (startScaleY + ds > MIN_ZOOM && startScaleY + ds < MAX_ZOOM) {
            setScaleY(startScaleY + ds);
        }
    }

    /**
     * Flips atNormalScale and animates both scales from their current values to the new target
     * over 400 ms.
     */
    public void toggleZoom() {
        // Cancelling any running toggle first keeps two animators from setting the scale at once.
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
            zoomAnimator = null;
        }

        zoomAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // Must flip before the listener runs, because ZoomUpdateListener reads atNormalScale for
        // its target.
        atNormalScale = !atNormalScale;
        zoomAnimator.setInterpolator(new DecelerateInterpolator(2));
        zoomAnimator.setDuration(400);
        zoomAnimator.start();
        zoomAnimator.addUpdateListener(new ZoomUpdateListener(this, getScaleX(), getScaleY()));
    }

    private void resetGesture() {
        // Zeroing the start position makes the next move that arrives without a down capture a
        // fresh start, through the check in handleTouch.
        downX = 0;
        downY = 0;
        lastDistance = 0;
        multiTouch = false;
        midX = 0;
        midY = 0;
    }

    // Animates translation and scale back into the allowed bounds after a gesture ends
    private void settleBounds() {
        resetGesture();

        final float scaleX = getScaleX();
        final float scaleY = getScaleY();

        final float translateX = getTranslationX();
        final float translateY = getTranslationY();

        // Half the overflow is the largest shift that keeps the image edge on the view edge.
        // Example: an 800 px bitmap at scale 1.5 in a 1000 px view gives 100, so a translation of
        // 250 snaps to 100; a negative value means the image is narrower than the view and it
        // recenters at 0.
        float zoomWidth = imageWidth * scaleX;
        float halfDifference = (zoomWidth - viewWidth) / 2.0f;
        ObjectAnimator snapX = null;
        if (halfDifference < 0) {
            snapX = ObjectAnimator.ofFloat(this, "translationX", translateX, 0);
        } else if (translateX > halfDifference) {
            snapX = ObjectAnimator.ofFloat(this, "translationX", translateX, halfDifference);
        } else if (translateX < -halfDifference) {
            snapX = ObjectAnimator.ofFloat(this, "translationX", translateX, -halfDifference);
        }

        float zoomHeight = imageHeight * scaleY;
        // The same rule applies vertically, using the bitmap and view heights.
        float halfHeightDifference = (zoomHeight - viewHeight) / 2.0f;
        ObjectAnimator snapY = null;
        if (halfHeightDifference < 0) {
            snapY = ObjectAnimator.ofFloat(this, "translationY", translateY, 0);
        } else if (translateY > halfHeightDifference) {
            snapY = ObjectAnimator.ofFloat(this, "translationY", translateY, halfHeightDifference);
        } else if (translateY < -halfHeightDifference) {
            snapY = ObjectAnimator.ofFloat(this, "translationY", translateY, -halfHeightDifference);
        }

        ObjectAnimator snapScaleX = null;
        // Scale snaps up to 1 below it and down to 4 above it, a tighter range than the pinch
        // limits.
        if (scaleX < NORMAL_SCALE) {
            snapScaleX = ObjectAnimator.ofFloat(this, "scaleX", scaleX, NORMAL_SCALE);
        } else if (scaleX > 4.0f) {
            snapScaleX = ObjectAnimator.ofFloat(this, "scaleX", scaleX, 4.0f);
        }

        ObjectAnimator snapScaleY = null;
        if (scaleY < NORMAL_SCALE) {
            snapScaleY = ObjectAnimator.ofFloat(this, "scaleY", scaleY, NORMAL_SCALE);
        } else if (scaleY > 4.0f) {
            snapScaleY = ObjectAnimator.ofFloat(this, "scaleY", scaleY, 4.0f);
        }

        AnimatorSet set = new AnimatorSet();
        // ofInt(0) has no target and gives play() an animator to anchor the with() calls, so the
        // set still runs for 400 ms and its listener fires even when nothing needs snapping.
        AnimatorSet.Builder builder = set.play(ObjectAnimator.ofInt(0));
        if (snapX != null) {
            builder.with(snapX);
        }
        if (snapY != null) {
            builder.with(snapY);
        }
        if (snapScaleX != null) {
            builder.with(snapScaleX);
        }
        if (snapScaleY != null) {
            builder.with(snapScaleY);
        }
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(400);
        // Added before start(), so onAnimationStart sets animating.
        set.addListener(new ZoomAnimationListener(this));
        set.start();
    }

    private double pointerDistance(MotionEvent event) {
        // Reads pointers 0 and 1, so the event needs at least two pointers; offsets of 3 and 4
        // give a distance of 5.
        float x1 = event.getX(0);
        float y1 = event.getY(0);
        float x2 = event.getX(1);
        float y2 = event.getY(1);
        float x = Math.abs(x2 - x1);
        float y = Math.abs(y2 - y1);
        return Math.sqrt(x * x + y * y);
    }

    private float[] pointerMidpoint(MotionEvent event) {
        float x1 = event.getX(0);
        float y1 = event.getY(0);
        float x2 = event.getX(1);
        float y2 = event.getY(1);
        return new float[] {(x1 + x2) / 2.0f, (y1 + y2) / 2.0f};
    }
}
