/*
 * Feeds the banner pager one image page per item in layout.items, mapping each of its very many
 * positions back to an item modulo the item count. instantiateItem builds a FrameLayout around a
 * centre-cropped ImageView loaded by Glide, tags it with its item and attaches the shared click
 * listener; destroyItem finds the page to remove by that same tag.
 */
package com.gardavio.peiniwan.module.square;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

class BannerPagerAdapter extends PagerAdapter {
    private final View.OnClickListener clickListener = new BannerItemClickListener(this);

    final BannerLayout layout;

    BannerPagerAdapter(BannerLayout layout) {
        this.layout = layout;
    }

    // a very large count lets the banner scroll as if endless
    @Override
    public int getCount() {
        return Integer.MAX_VALUE / 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key object for a page is the page view itself, as instantiateItem returns itemView.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Example with 4 items: position 10 maps to item 2, the same item as positions 2 and 6.
        position = position % layout.items.size();
        container.removeView(container.findViewWithTag(layout.items.get(position)));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        position = position % layout.items.size();
        FrameLayout itemView = new FrameLayout(container.getContext());
        ImageView img = new ImageView(container.getContext());
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(container.getContext()).load(layout.items.get(position).url).into(img);
        itemView.addView(img);
        container.addView(itemView);
        // The tag links the view to its item for both destroyItem's lookup and
        // BannerItemClickListener.
        itemView.setTag(layout.items.get(position));
        itemView.setOnClickListener(clickListener);
        return itemView;
    }
}
