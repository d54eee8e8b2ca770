/*
 * Handles taps and flings on the picture layout. A single tap in the central area exits after a
 * short delay, a double tap toggles zoom on the primary photo view, and a fast horizontal fling
 * moves the pager one page. The handlers return false, so the events are not consumed.
 */
package com.gardavio.peiniwan.frame.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.stone.myapplication.interfaces.LogUtil;

class PictureGestureListener extends GestureDetector.SimpleOnGestureListener {

    /**
     * A single shared Runnable lets onDoubleTap cancel exactly the hide that onSingleTapUp posted.
     */
    private final Runnable hideRunnable = new PictureHideTask(this);

    final PictureLayout pictureLayout;

    PictureGestureListener(PictureLayout pictureLayout) {
        this.pictureLayout = pictureLayout;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Only the middle 60% of the width and 40% of the height counts. On a 1080x1920 layout, x
        // must fall between 216 and 864 and y between 576 and 1344.
        if (e.getRawX() > pictureLayout.width * 0.2f && e.getRawX() < pictureLayout.width * 0.8f
                && e.getRawY() > pictureLayout.height * 0.3f
                && e.getRawY() < pictureLayout.height * 0.7f) {
                // The 200 ms delay leaves room for a second tap. onDoubleTap removes this
                // callback, so a double tap zooms instead of exiting.
                pictureLayout.postDelayed(hideRunnable, 200);
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        pictureLayout.removeCallbacks(hideRunnable);
        if (pictureLayout.primaryPhotoView != null) {
            pictureLayout.primaryPhotoView.toggleZoom();
        }
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Velocity is in pixels per second. A rightward fling faster than 1000 goes back one page
        // unless it started in the left 10% of the width, for example x below 108 on a 1080-wide
        // layout.
        if (velocityX > 1000f) {
            if (e1.getRawX() > pictureLayout.width * 0.1f) {
                if (pictureLayout.currentIndex > 0) {
                    LogUtil.error("viewPager.setCurrentItem(currPosition - 1);" + (pictureLayout.currentIndex - 1));
                    pictureLayout.viewPager.setCurrentItem(pictureLayout.currentIndex - 1);
                }
            }
        } else if (velocityX < -1000f) {
            // A leftward fling mirrors that: starts in the right 10% are ignored, and the move
            // stops at the last page.
            if (e1.getRawX() < pictureLayout.width * 0.9f) {
                if (pictureLayout.currentIndex < (pictureLayout.imageUrls.size() - 1)) {
                    LogUtil.error("viewPager.setCurrentItem(currPosition + 1);" + (pictureLayout.currentIndex + 1));
                    pictureLayout.viewPager.setCurrentItem(pictureLayout.currentIndex + 1);
                }
            }
        }
        return false;
    }
}
