/*
 * Keeps the picture layout in step with the pager. onPageSelected updates currentIndex and the
 * "n/total" counter, and onPageScrollStateChanged saves the resting page's translation and scale
 * into a FloatRect view tag. onPageScrolled then uses those saved states to ease zoom while
 * swiping: the leaving page eases from its saved zoom back to plain, and the incoming page eases
 * from plain toward its own saved state. The layout's primaryPhotoView and secondaryPhotoView are
 * the two views being eased, and the gesture listener also reads primaryPhotoView.
 */
package com.gardavio.peiniwan.frame.widget;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.LogUtil;

class PictureLayoutPageListener implements ViewPager.OnPageChangeListener {

    /**
     * Set when the pager starts settling and cleared by the next scroll callback, which then looks
     * up the two pages around that position again.
     */
    private boolean settling;
    /**
     * The left page of the pair being eased. Scroll callbacks for any other position leave both
     * views alone. It starts at 0.
     */
    private int scrollingPosition;

    final PictureLayout pictureLayout;

    PictureLayoutPageListener(PictureLayout pictureLayout) {
        this.pictureLayout = pictureLayout;
        this.settling = false;
    }

    @Override
    public void onPageSelected(int position) {
        LogUtil.verbose("PictureLayout viewPager onPageSelected position:" + position);
        pictureLayout.currentIndex = position;
        // With a single image the counter text is left unchanged. For example, index 2 of 5 images
        // shows "3/5".
        if (pictureLayout.imageUrls.size() > 1) {
            pictureLayout.pageCounter.setText((pictureLayout.currentIndex + 1) + "/" + pictureLayout.imageUrls.size());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        LogUtil.verbose("PictureLayout viewPager onPageScrolled position:" + position + ",percent:" + positionOffset + ",scrollingPosition:" + scrollingPosition);
        FrameLayout frameLayout;
        String url;
        // Set by the settling state; on the first scroll callback after it, the current and next
        // pages are looked up once. A page keeps the state saved while it was at rest; only a page
        // with none yet is captured here.
        if (settling) {
            settling = false;
            scrollingPosition = position;
            url = pictureLayout.imageUrls.get(scrollingPosition);
            if (!TextUtils.isEmpty(url)) {
                frameLayout = (FrameLayout) pictureLayout.viewPager.findViewWithTag(url);
                pictureLayout.primaryPhotoView = (ZoomImageView) frameLayout.getChildAt(0);
            }
            if (pictureLayout.primaryPhotoView != null
                    && pictureLayout.primaryPhotoView.getTag(R.id.frame_picture_adapter_item_state) == null) {
                FloatRect floatRect = new FloatRect();
                floatRect.left = pictureLayout.primaryPhotoView.getTranslationX();
                floatRect.top = pictureLayout.primaryPhotoView.getTranslationY();
                floatRect.right = pictureLayout.primaryPhotoView.getScaleX();
                floatRect.bottom = pictureLayout.primaryPhotoView.getScaleY();
                pictureLayout.primaryPhotoView.setTag(R.id.frame_picture_adapter_item_state, floatRect);
            }
            // A secondary view is looked up only when a page exists to the right. On the last
            // page, secondaryPhotoView keeps whatever it held before.
            if (pictureLayout.imageUrls.size() > scrollingPosition + 1) {
                url = pictureLayout.imageUrls.get(scrollingPosition + 1);
                if (!TextUtils.isEmpty(url)) {
                    frameLayout = (FrameLayout) pictureLayout.viewPager.findViewWithTag(url);
                    pictureLayout.secondaryPhotoView = (ZoomImageView) frameLayout.getChildAt(0);
                }
                if (pictureLayout.secondaryPhotoView != null
                        && pictureLayout.secondaryPhotoView.getTag(R.id.frame_picture_adapter_item_state) == null) {
                    FloatRect floatRect = new FloatRect();
                    floatRect.left = pictureLayout.secondaryPhotoView.getTranslationX();
                    floatRect.top = pictureLayout.secondaryPhotoView.getTranslationY();
                    floatRect.right = pictureLayout.secondaryPhotoView.getScaleX();
                    floatRect.bottom = pictureLayout.secondaryPhotoView.getScaleY();
                    pictureLayout.secondaryPhotoView.setTag(R.id.frame_picture_adapter_item_state, floatRect);
                }
            }
        }
        // The pager reports offsets for the left page of a pair, so position equals
        // scrollingPosition only while swiping between that page and the next one.
        if (position == scrollingPosition && pictureLayout.imageUrls.size() > scrollingPosition + 1) {
            if (positionOffset >= 0 && positionOffset <= 1) {
                if (pictureLayout.primaryPhotoView != null) {
                    FloatRect floatRect = (FloatRect) pictureLayout.primaryPhotoView.getTag(R.id.frame_picture_adapter_item_state);
                    if (floatRect != null) {
                        if (floatRect.right > 1f) {
                            // Scales above 1 shrink linearly toward 1 as the offset grows. Saved
                            // scaleX 2 at offset 0.25 gives 1 + 1 × 0.75 = 1.75. Scales at or
                            // below 1 are left untouched.
                            pictureLayout.primaryPhotoView.setScaleX(1 + (floatRect.right - 1) * (1 - positionOffset));
                        }
                        if (floatRect.bottom > 1f) {
                            pictureLayout.primaryPhotoView.setScaleY(1 + (floatRect.bottom - 1) * (1 - positionOffset));
                        }
                        // Translation shrinks the same way. A saved left of 100 at offset 0.25
                        // gives 75, and it reaches 0 when the page is fully off screen.
                        pictureLayout.primaryPhotoView.setTranslationX(floatRect.left * (1 - positionOffset));
                        pictureLayout.primaryPhotoView.setTranslationY(floatRect.top * (1 - positionOffset));
                    }
                }
                if (pictureLayout.secondaryPhotoView != null) {
                    FloatRect floatRect = (FloatRect) pictureLayout.secondaryPhotoView.getTag(R.id.frame_picture_adapter_item_state);
                    if (floatRect.right > 1f) {
                        // The incoming page runs the opposite way. A saved scaleX of 2 at offset
                        // 0.25 gives 1.25, and it reaches its saved zoom at offset 1.
                        pictureLayout.secondaryPhotoView.setScaleX(1 + (floatRect.right - 1) * positionOffset);
                    }
                    if (floatRect.bottom > 1f) {
                        pictureLayout.secondaryPhotoView.setScaleY(1 + (floatRect.bottom - 1) * positionOffset);
                    }
                    pictureLayout.secondaryPhotoView.setTranslationX(floatRect.left * positionOffset);
                    pictureLayout.secondaryPhotoView.setTranslationY(floatRect.top * positionOffset);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        LogUtil.verbose("PictureLayout viewPager onPageScrollStateChanged state:" + state);
        // The page at rest is captured both when it settles and when a scroll leaves it, before
        // any easing, with any zoom since.
        if (state == ViewPager.SCROLL_STATE_SETTLING) {
            settling = true;
        }
        if (state == ViewPager.SCROLL_STATE_SETTLING || state == ViewPager.SCROLL_STATE_IDLE) {
            // Unlike the settling branch in onPageScrolled, this branch always overwrites the tag,
            // so zoom applied while the page was resting replaces the earlier saved state.
            String url = pictureLayout.imageUrls.get(pictureLayout.currentIndex);
            FrameLayout frameLayout;
            if (!TextUtils.isEmpty(url)) {
                frameLayout = (FrameLayout) pictureLayout.viewPager.findViewWithTag(url);
                // A missing frame, such as a page not yet instantiated, skips the save and leaves
                // primaryPhotoView as it was.
                if (frameLayout != null) {
                    pictureLayout.primaryPhotoView = (ZoomImageView) frameLayout.getChildAt(0);
                    FloatRect floatRect = new FloatRect();
                    floatRect.left = pictureLayout.primaryPhotoView.getTranslationX();
                    floatRect.top = pictureLayout.primaryPhotoView.getTranslationY();
                    floatRect.right = pictureLayout.primaryPhotoView.getScaleX();
                    floatRect.bottom = pictureLayout.primaryPhotoView.getScaleY();
                    pictureLayout.primaryPhotoView.setTag(R.id.frame_picture_adapter_item_state, floatRect);
                }
            }
        }
    }
}
