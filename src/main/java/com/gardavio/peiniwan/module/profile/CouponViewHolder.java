/*
 * Holds one coupon row's views and its bound coupon, and forwards taps on the whole row to the
 * adapter's click listener.
 */
package com.gardavio.peiniwan.module.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.peiniwan.database.Coupon;

public class CouponViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    Coupon coupon;
    TextView valueText;
    TextView valueInfoText;
    TextView timeRangeText;
    ImageView validTagImage;
    ImageView flagImage;

    final CouponAdapter adapter;

    public CouponViewHolder(CouponAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // Registered once per holder for its lifetime, however often the holder is rebound.
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The listener is read at tap time, so a listener set after rows exist still takes effect.
        if (adapter.clickListener != null) {
            adapter.clickListener.onCouponClick(coupon);
        }
    }

}
