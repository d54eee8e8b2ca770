/*
 * Runs when a gift is picked in the gift dialog, and books the holder's date for the current user
 * at the date's minimum price with the chosen gift id.
 */
package com.gardavio.peiniwan.module.date;

import com.gardavio.peiniwan.App;

class DateBookClickListener implements GiftSelectListener {
    final DateListAdapter adapter;
    final DateItemHolder holder;

    DateBookClickListener(DateListAdapter adapter, DateItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onGiftSelected(long giftId) {
        long id = App.getInstance().getCurrentUser().getId();
        long orderId = holder.date.id;
        float price = holder.date.min_price;

        adapter.bookDate(holder, id, orderId, price, giftId);
    }
}
