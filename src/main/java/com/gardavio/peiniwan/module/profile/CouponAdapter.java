/*
 * Displays coupons in a RecyclerView and passes row taps to a listener. createHolder inflates the
 * row layout and caches its views in a CouponViewHolder. bindCoupon fills those views from the
 * coupon at that position and stores the coupon on the holder, so the holder's click handler can
 * pass it on. The adapter owns its list, which changes only through addCoupon, which prepends, and
 * setCoupons, which replaces.
 */
package com.gardavio.peiniwan.module.profile;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.database.Coupon;

import java.util.ArrayList;
import java.util.List;

final class CouponAdapter extends RecyclerView.Adapter {

    /**
     * Backing list; an index in it is the adapter position of that row.
     */
    final List<Coupon> coupons = new ArrayList<>();

    /**
     * Set by the owning screen; while it is null, row taps do nothing.
     */
    CouponClickListener clickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCoupon((CouponViewHolder) holder, position);
    }

    public void addCoupon(Coupon coupon) {
        // Inserting at index 0 moves every existing row down by one, so notifyItemInserted(0) lets
        // the RecyclerView animate only the new top row.
        coupons.add(0, coupon);
        notifyItemInserted(0);
    }

    public void setCoupons(List<Coupon> list) {
        coupons.clear();
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list do not reach the adapter.
        coupons.addAll(list);
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public CouponViewHolder createHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.recycler_main_profile_coupon, parent, false);
        final CouponViewHolder holder = new CouponViewHolder(this, view);
        holder.valueText = (TextView) view.findViewById(R.id.tx_value);
        holder.valueInfoText = (TextView) view.findViewById(R.id.tx_value_info);
        holder.timeRangeText = (TextView) view.findViewById(R.id.tx_time_range);
        holder.validTagImage = (ImageView) view.findViewById(R.id.img_valid_tag);
        holder.flagImage = (ImageView) view.findViewById(R.id.img_flag);
        return holder;
    }

    public void bindCoupon(CouponViewHolder holder, int position) {
        final Coupon coupon = coupons.get(position);
        // The amount is cast to int before formatting, so an amount of 9.9 is shown as 9.
        holder.valueText.setText(App.getInstance().getString(R.string.coupon_value, String.valueOf((int) coupon.getAmount())));
        // Valid coupons get one color for each text; invalid coupons use the same single color for
        // both texts.
        holder.valueText.setTextColor(coupon.isValid() ? 0xFF8C6CE7 : 0xFFB4B3B4);
        holder.valueInfoText.setText(App.getInstance().getString(R.string.coupon_value_info, String.valueOf((int) coupon.getAmount())));
        holder.valueInfoText.setTextColor(coupon.isValid() ? 0xFF675857 : 0xFFB4B3B4);
        holder.timeRangeText.setText(App.getInstance().getString(R.string.coupon_time_range, coupon.getValidFrom(), coupon.getValidTo()));
        // The tag image is shown only for invalid coupons, and the flag switches between its
        // purple and gray drawables.
        holder.validTagImage.setVisibility(coupon.isValid() ? View.GONE : View.VISIBLE);
        holder.flagImage.setImageResource(coupon.isValid() ? R.drawable.main_profile_shape_coupon_flag_purple
                : R.drawable.main_profile_shape_coupon_flag_gray);
        // Stored on every bind, so a tap on a recycled holder reports the coupon that is shown
        // now.
        holder.coupon = coupon;
    }

}
