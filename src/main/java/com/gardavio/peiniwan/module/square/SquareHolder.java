package com.gardavio.peiniwan.module.square;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder of every row type; banner rows fill banner, user rows fill tiles.
 */
class SquareHolder extends RecyclerView.ViewHolder {
    /**
     * Only one of these is set, chosen by view type. The footer holder has neither.
     */
    BannerLayout banner;
    SquareImageLayout[] tiles;

    SquareHolder(View view) {
        super(view);
    }

    /**
     * Shows or hides the loading footer.
     */
    void setLoading(boolean loading) {
        itemView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
