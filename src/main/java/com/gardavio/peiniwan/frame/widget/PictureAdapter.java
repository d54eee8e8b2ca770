/*
 * Supplies ViewPager pages, one for each entry in the layout's imageUrls. Each page is a
 * FrameLayout tagged with its URL that holds a single ZoomImageView at child index 0, which Glide
 * fills. Other classes depend on that tag and that child order to find a page's image through
 * findViewWithTag.
 */
package com.gardavio.peiniwan.frame.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

class PictureAdapter extends PagerAdapter {

    final PictureLayout pictureLayout;

    PictureAdapter(PictureLayout pictureLayout) {
        this.pictureLayout = pictureLayout;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout frameLayout = new FrameLayout(pictureLayout.getContext());
        ZoomImageView zoomImageView = new ZoomImageView(pictureLayout.getContext());
        String image = pictureLayout.imageUrls.get(position);
        // The URL tag is the lookup key used with findViewWithTag, so two pages with the same URL
        // cannot be told apart by that lookup.
        frameLayout.setTag(image);
        zoomImageView.setScaleType(ImageView.ScaleType.CENTER);
        Glide.with(container.getContext()).load(image).into(zoomImageView);
        frameLayout.addView(zoomImageView);
        container.addView(frameLayout);
        return frameLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page given is removed, even when two pages share a URL; if the list shrank, a page
        // beyond its new size is not removed here.
        if (pictureLayout.imageUrls.size() > position) {
            FrameLayout frameLayout = (FrameLayout) object;
            if (frameLayout != null) {
                container.removeView(frameLayout);
            }
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public int getCount() {
        return pictureLayout.imageUrls.size();
    }
}
