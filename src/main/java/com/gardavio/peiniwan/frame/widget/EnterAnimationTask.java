/*
 * Runs the enter animation for the picture at currentIndex. It finds that page's ZoomImageView by
 * its URL tag, makes it the layout's primary photo view, and stores the view's translation and
 * scale in a FloatRect tag that the page listener reads later. The image then slides from the
 * origin point to its resting place while the whole layout fades in, all over 400 ms with
 * deceleration.
 */
package com.gardavio.peiniwan.frame.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.TextUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.gardavio.peiniwan.R;

class EnterAnimationTask implements Runnable {

    final PictureLayout pictureLayout;

    EnterAnimationTask(PictureLayout pictureLayout) {
        this.pictureLayout = pictureLayout;
    }

    @Override
    public void run() {
        // An index at or past the end of the list means there is no page to animate, so the task
        // does nothing.
        if (pictureLayout.imageUrls.size() <= pictureLayout.currentIndex) {
            return;
        }
        String url = pictureLayout.imageUrls.get(pictureLayout.currentIndex);
        ZoomImageView zoomImageView;
        FrameLayout frameLayout;
        if (!TextUtils.isEmpty(url)) {
            frameLayout = (FrameLayout) pictureLayout.viewPager.findViewWithTag(url);
            zoomImageView = (ZoomImageView) frameLayout.getChildAt(0);
            if (zoomImageView != null) {
                pictureLayout.primaryPhotoView = zoomImageView;
                // FloatRect packs the view state as left=translationX, top=translationY,
                // right=scaleX, bottom=scaleY. PictureLayoutPageListener reads the tag back in the
                // same layout when it eases pages.
                FloatRect floatRect = new FloatRect();
                floatRect.left = pictureLayout.primaryPhotoView.getTranslationX();
                floatRect.top = pictureLayout.primaryPhotoView.getTranslationY();
                floatRect.right = pictureLayout.primaryPhotoView.getScaleX();
                floatRect.bottom = pictureLayout.primaryPhotoView.getScaleY();
                pictureLayout.primaryPhotoView.setTag(R.id.frame_picture_adapter_item_state, floatRect);
                float toX = 0, toY = 0;

                // With no origin (both 0) the current translation is kept, and the animators below
                // start from it.
                if (pictureLayout.centerX != 0 || pictureLayout.centerY != 0) {
                    // Offsets the image so its center sits on the origin point. For example,
                    // centerX 300 with halfWidth 540 gives translationX -240, which the animator
                    // below then runs back to 0.
                    zoomImageView.setTranslationX(pictureLayout.centerX - pictureLayout.halfWidth);
                    zoomImageView.setTranslationY(pictureLayout.centerY - pictureLayout.halfHeight);
                }

                ObjectAnimator translationXAnimator = ObjectAnimator
                        .ofFloat(zoomImageView, "translationX", zoomImageView.getTranslationX(), toX);
                ObjectAnimator translationYAnimator = ObjectAnimator
                        .ofFloat(zoomImageView, "translationY", zoomImageView.getTranslationY(), toY);
                ObjectAnimator scaleXAnimator = ObjectAnimator
                        .ofFloat(zoomImageView, "scaleX", 1f, 1f);
                ObjectAnimator scaleYAnimator = ObjectAnimator
                        .ofFloat(zoomImageView, "scaleY", 1f, 1f);
                // The alpha animator targets the whole layout, not the image, so everything in the
                // layout fades in together.
                ObjectAnimator alphaAnimator = ObjectAnimator
                        .ofFloat(pictureLayout, "alpha", 0f, 1f);

                AnimatorSet set = new AnimatorSet();
                set.play(translationXAnimator).with(translationYAnimator)
                        .with(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);
                set.setInterpolator(new DecelerateInterpolator());
                set.setDuration(400);
                set.start();
                set.addListener(new EnterAnimationEndListener(this));
            }
        }
    }
}
