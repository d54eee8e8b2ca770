/*
 * Builds the square list from a flat list of SquareItem rows whose type picks the view, with at
 * most one banner row at the top and one loading footer at the end. setItems replaces every row,
 * appendItems adds a page in front of the footer, and setLoading rebinds just the footer. The
 * banner view's auto-scroll follows the list's scroll state through onScrollIdle and
 * onScrollDragging.
 */
package com.gardavio.peiniwan.module.square;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.JumpModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Square rows: the banner first (type 1), then rows of three users (type 2), then the loading
 * footer (type 3) while more pages remain.
 */
public class SquareListAdapter extends RecyclerView.Adapter<SquareHolder> {
    private final List<SquareItem> items = new ArrayList<SquareItem>();
    private final List<JumpModel> banners = new ArrayList<JumpModel>();
    /**
     * bannerItem and loadingItem are single shared rows; SquareItem has no equals, so indexOf and
     * remove find them by identity.
     */
    private final SquareItem bannerItem = new SquareItem();
    private final SquareItem loadingItem = new SquareItem();
    private final View.OnClickListener userClickListener = new SquareUserClickListener();
    private boolean loading;
    /**
     * This is the banner view most recently created in onCreateViewHolder, and the scroll
     * callbacks start and stop it.
     */
    private BannerLayout bannerLayout;
    SquareHolder footer;

    public SquareListAdapter() {
        bannerItem.type = 1;
        loadingItem.type = 3;
    }

    public void setBanners(List<JumpModel> data) {
        banners.clear();
        banners.addAll(data);
        // Removing the banner row first keeps only one of it; an empty list leaves no banner row
        // at all.
        items.remove(bannerItem);
        if (banners.size() > 0) {
            items.add(0, bannerItem);
        }
        notifyDataSetChanged();
    }

    public void setItems(List<SquareItem> data, boolean noMore) {
        items.clear();
        if (banners.size() > 0) {
            items.add(bannerItem);
        }
        items.addAll(data);
        // When noMore is true no footer is added, so the list ends at the last user row.
        if (!noMore) {
            items.add(loadingItem);
        }
        notifyDataSetChanged();
    }

    /**
     * The footer is taken out first so the new rows land before it and it ends up last again.
     */
    public void appendItems(List<SquareItem> data, boolean noMore) {
        // Example: [banner, r1, r2, footer] gives start 3; after two rows and the footer are added
        // the size is 6, so rows 3 to 5 are announced as inserted.
        int start = items.indexOf(loadingItem);
        if (start >= 0) {
            items.remove(start);
            notifyItemRemoved(start);
        } else {
            // With no footer yet, the new rows start at the old end of the list.
            start = items.size();
        }
        items.addAll(data);
        if (!noMore) {
            items.add(loadingItem);
        }
        notifyItemRangeInserted(start, items.size() - start);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        int index = items.indexOf(loadingItem);
        if (index >= 0) {
            // Only the footer is rebound; its bind reads the loading flag set just above.
            notifyItemChanged(index);
        }
    }

    /**
     * Auto-scroll runs only while the list is idle and stops when a drag begins.
     */
    public void onScrollIdle() {
        if (null != bannerLayout) {
            bannerLayout.startAutoScroll();
        }
    }

    public void onScrollDragging() {
        if (null != bannerLayout) {
            bannerLayout.stopAutoScroll();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public SquareHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SquareHolder holder;
        switch (viewType) {
            case 1:
                bannerLayout = new BannerLayout(parent.getContext());
                bannerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new SquareHolder(bannerLayout);
                holder.banner = bannerLayout;
                break;
            case 2:
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new SquareHolder(row);
                holder.tiles = new SquareImageLayout[3];
                // Three tiles of width 0 and weight 1 share the row width equally.
                for (int i = 0; i < 3; i++) {
                    holder.tiles[i] = new SquareImageLayout(parent.getContext());
                    holder.tiles[i].setOnClickListener(userClickListener);
                    row.addView(holder.tiles[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                }
                break;
            case 3:
                footer = holder = new SquareHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recycler_main_square_load, parent, false));
                break;
            default:
                // Only types 1, 2 and 3 are ever put in the row list, so any other type is a
                // programming error.
                throw new IllegalArgumentException("SquareListAdapter error type :" + viewType);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(SquareHolder holder, int position) {
        SquareItem item = items.get(position);
        switch (item.type) {
            case 1:
                holder.banner.setData(banners);
                break;
            case 2:
                for (int i = 0; i < 3; i++) {
                    SquareImageLayout tile = holder.tiles[i];
                    // A row with fewer than three users hides the rest as INVISIBLE, not GONE, so
                    // each shown tile keeps one third of the width.
                    if (i < item.users.size()) {
                        tile.setVisibility(View.VISIBLE);
                        // The tag holds the user for the shared click listener, which reads it
                        // back on a tap.
                        tile.setTag(item.users.get(i));
                        tile.bind(item.users.get(i), 0xffe5e5e5);
                    } else {
                        tile.setVisibility(View.INVISIBLE);
                    }
                }
                break;
            default:
                // Only type 3 reaches this branch, since onCreateViewHolder rejects other types;
                // the footer is shown while loading and gone otherwise.
                holder.setLoading(loading);
                break;
        }
    }
}
