/*
 * Holds the views of one date row plus the date and position last bound to it, and handles taps on
 * the row's up button.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.peiniwan.App;
import com.stone.myapplication.interfaces.OpenBooking;

public class DateItemHolder extends DateViewHolder implements View.OnClickListener {
    ImageView headView;
    TextView nicknameView;
    ViewGroup subjectLayout;
    ViewGroup responderLayout;
    TextView emptyResponderView;
    TextView responderCountView;
    ViewGroup responderHeadLayout;
    TextView timeView;
    TextView locationView;
    TextView remarkView;
    Button upButton;
    ImageView giftImage;
    TextView giftUnitView;
    TextView giftValueView;

    /**
     * The adapter fills these on each bind; onClick and DateBookCallback rely on them matching the
     * row shown.
     */
    OpenBooking date;
    int position;

    public DateItemHolder(DateListAdapter adapter, View itemView) {
        super(adapter, itemView);
    }

    @Override
    public void onClick(View v) {
        // 判断用户是否填写了心动礼物
        if (date.gift == null) {
            // Without a gift the user picks one first, and the booking is then sent from
            // DateBookClickListener; otherwise the date is booked at once with gift id -1.
            adapter.showGiftDialog(this);
        } else {
            long id = App.getInstance().getCurrentUser().getId();
            long orderId = date.id;
            float price = date.min_price;

            adapter.bookDate(this, id, orderId, price, -1L);
        }
    }

}
