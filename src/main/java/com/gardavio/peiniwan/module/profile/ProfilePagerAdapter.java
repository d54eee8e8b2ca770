/*
 * Serves a fixed pair of DateListViews to the ViewPager: position 0 is type 2, titled date_push,
 * and position 1 is type 1, titled date_pull. Pages are created once in the constructor and are
 * only added to or removed from the container. Each page therefore keeps its list and scroll
 * position while the user pages back and forth.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.R;

import java.util.ArrayList;
import java.util.List;

final class ProfilePagerAdapter extends PagerAdapter {

    private final List<DateListView> pages = new ArrayList<>();

    public ProfilePagerAdapter(Context context) {
        // This order sets the tab order and which loader refreshData calls for each index.
        pages.add(new DateListView(context, (byte) 2));
        pages.add(new DateListView(context, (byte) 1));
    }

    public DateListView getPage(int position) {
        // Returns null for positions past the last page; the position must not be negative.
        return position < pages.size() ? pages.get(position) : null;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the view itself, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        final CharSequence title;
        switch (position) {
            case 0:
                title = App.getInstance().getString(R.string.date_push);
                break;
            case 1:
                title = App.getInstance().getString(R.string.date_pull);
                break;
            default:
                title = null;
                break;
        }
        return title;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; instantiateItem adds the same instance back later.
        container.removeView(pages.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

}
