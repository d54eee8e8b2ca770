/*
 * Handles taps on a booking row's button. If the date's countdown has run out, it disables the
 * button and shows a toast. Otherwise it builds a copy of the adapter's date summary that holds
 * only the tapped booking and opens DateInfoActivity with it.
 */
package com.gardavio.peiniwan.module.date;

import android.content.Intent;
import android.view.View;

import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.BookingItem;
import com.stone.myapplication.interfaces.BookingSummary;

import java.util.ArrayList;

class BookClickListener implements View.OnClickListener {

    final DateInfoAdapter adapter;

    BookClickListener(DateInfoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // A countdown of zero or below means the date has expired. Disabling the tapped view
        // blocks further taps until the adapter rebinds the row.
        if (adapter.dateInfo.countdown <= 0) {
            v.setEnabled(false);
            BaseUtil.showToastResId(R.string.tips_date_time_out_of_date);
        }
        else {
            // open the date info reduced to the single chosen booking
            BookingItem clickedBook = (BookingItem) v.getTag();
            BookingSummary localDateInfo = new BookingSummary();
            localDateInfo.id = adapter.dateInfo.id;
            localDateInfo.user = adapter.dateInfo.user;
            localDateInfo.address = adapter.dateInfo.address;
            localDateInfo.status = adapter.dateInfo.status;
            localDateInfo.subject_type = adapter.dateInfo.subject_type;
            localDateInfo.date_from = adapter.dateInfo.date_from;
            localDateInfo.date_to = adapter.dateInfo.date_to;
            localDateInfo.note = adapter.dateInfo.note;
            localDateInfo.book = new ArrayList<BookingItem>();
            localDateInfo.book.add(clickedBook);
            // A booking with no gift counts as self-paid: gift null gives isself_pay true.
            localDateInfo.isself_pay = clickedBook.gift == null;
            Intent intent = new Intent(v.getContext(), DateInfoActivity.class);
            // The summary travels under the key "extra_date_info", and the activity reading it
            // must use the same key.
            intent.putExtra("extra_date_info", localDateInfo);
            v.getContext().startActivity(intent);
        }
    }
}
