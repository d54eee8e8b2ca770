package com.gardavio.peiniwan;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

/**
 * Cross-fades the step image of the current page into the next one while swiping, and shows the
 * enter button on the last page.
 */
class SplashPageChangeListener implements ViewPager.OnPageChangeListener {

    final SplashActivity activity;

    SplashPageChangeListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Four step images, so at most four pages get one.
        ImageView[] steps = {activity.stepImage1, activity.stepImage2, activity.stepImage3, activity.stepImage4};
        for (int i = 0; i < steps.length; i++) {
            float alpha = 0f;
            if (i == position) {
                // At position 1 with offset 0.25, image 2 shows at 0.75, image 3 at 0.25, the rest
                // at 0.
                alpha = 1f - positionOffset;
            } else if (i == position + 1) {
                alpha = positionOffset;
            }
            steps[i].setAlpha(alpha);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // INVISIBLE, not GONE, keeps the button's space in the layout.
        activity.enterView.setVisibility(position == activity.pages.size() - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
