/*
 * Pager adapter for a user's photos in the info dialog. Page count and content come from the
 * dialog's views.items list, and each page is a frame holding a centre-cropped image loaded by
 * Glide.
 */
package com.gardavio.peiniwan.module.square;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

class PhotoPagerAdapter extends PagerAdapter {

    final UserInfoDialog dialog;

    PhotoPagerAdapter(UserInfoDialog d) {
        dialog = d;
    }

    @Override
    public int getCount() {
        return dialog.views.items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The position is mapped into the list by modulo; for example, position 4 with three
        // photos gives index 1.
        position = position % dialog.views.items.size();
        // The page is found by its tag, which is the photo value set in instantiateItem; if two
        // photo values are equal, the first matching view is removed.
        container.removeView(container.findViewWithTag(dialog.views.items.get(position)));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        position = position % dialog.views.items.size();
        FrameLayout view = new FrameLayout(container.getContext());
        ImageView image = new ImageView(container.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(container.getContext())
                .load(dialog.views.items.get(position))
                .into(image);
        view.addView(image);
        container.addView(view);
        // The tag lets destroyItem find this page later, and the returned frame is the key that
        // isViewFromObject compares by identity.
        view.setTag(dialog.views.items.get(position));
        return view;
    }
}
