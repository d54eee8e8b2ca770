/*
 * Holds one booking row's views and its bound BookingDetail, and decides which date screen a row
 * tap opens. The decision uses the adapter's userType and compares the booking's status text with
 * entries of adapter.statusNames. Statuses that are not listed for a type open nothing. For the
 * detail screens, it builds a BookingSummary holding one BookingItem copied from the booking and
 * passes it as "extra_date_info".
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.module.date.DateChooseActivity;
import com.gardavio.peiniwan.module.date.DateCommentActivity;
import com.gardavio.peiniwan.module.date.DateInfoActivity;
import com.stone.myapplication.interfaces.BookingDetail;
import com.stone.myapplication.interfaces.BookingItem;
import com.stone.myapplication.interfaces.BookingSummary;
import com.stone.myapplication.interfaces.LogUtil;
import com.stone.myapplication.interfaces.UserProfile;

import java.util.ArrayList;

public class DateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Set by bindDate; onClick reads it, so the row must be bound before it can be tapped.
     */
    BookingDetail dateOrder;

    ViewGroup subjectContainer;
    TextView nicknameText;
    TextView timeText;
    TextView statusText;
    TextView commentText;
    ImageView avatarImage;

    final DateListAdapter adapter;

    public DateViewHolder(DateListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (adapter.userType) {
            case 1:
                // For type 1, seven statuses open a screen (indexes 1, 2, 3, 4, 8, 9 and 10); any
                // other status, or text not in the array, does nothing.
                if (TextUtils.equals(dateOrder.status, adapter.statusNames[1])
                        || TextUtils.equals(dateOrder.status, adapter.statusNames[2])
                        || TextUtils.equals(dateOrder.status, adapter.statusNames[10])
                        || TextUtils.equals(dateOrder.status, adapter.statusNames[9])
                        || TextUtils.equals(dateOrder.status, adapter.statusNames[8])
                        || TextUtils.equals(dateOrder.status, adapter.statusNames[4])
                        || TextUtils.equals(dateOrder.status, adapter.statusNames[3])) {
                    Intent intent;
                    // Status 4 opens the comment screen and every other listed status opens the
                    // info screen, the same status that makes bindDate show the comment line.
                    if (TextUtils.equals(dateOrder.status, adapter.statusNames[4])) {
                        intent = new Intent(view.getContext(), DateCommentActivity.class);
                    } else {
                        intent = new Intent(view.getContext(), DateInfoActivity.class);
                    }
                    // In type 1 the booking item's user is the current user and the summary's user
                    // is OrderUser; type 2 below swaps these roles.
                    final BookingItem bookingItem = new BookingItem();
                    bookingItem.id = dateOrder.bid;
                    UserProfile user=new UserProfile();
                    user.id=App.getInstance().getCurrentUser().getId();
                    bookingItem.user=user;
                    // bid and price go on the item, while the booking's own id goes on the
                    // summary.
                    bookingItem.unit_price=dateOrder.price;
                    BookingSummary dateInfo = new BookingSummary();
                    dateInfo.id=dateOrder.id;
                    dateInfo.user = dateOrder.OrderUser;
                    // A new list that holds exactly the one item built above.
                    dateInfo.book=new ArrayList<BookingItem>();
                    dateInfo.book.add(bookingItem);
                    dateInfo.subject_type=dateOrder.subject_type;
                    dateInfo.date_from=dateOrder.date_from;
                    dateInfo.date_to=dateOrder.date_to;
                    dateInfo.address=dateOrder.address;
                    dateInfo.isself_pay=dateOrder.isself_pay;
                    dateInfo.sex=dateOrder.sex;
                    dateInfo.note=dateOrder.note;
                    dateInfo.status=dateOrder.status;
                    intent.putExtra("extra_date_info",dateInfo);
                    view.getContext().startActivity(intent);
                    // Logs the whole booking after the screen has been started.
                    LogUtil.verbose("itemData:"+dateOrder);
                }
                break;
            case 2:
                // For type 2, statuses 6 and 9 open nothing, and statuses 0 and 7 open the choose
                // screen. Statuses 1, 2, 3, 4, 5, 8 and 10 open the info or comment screen; any
                // other status does nothing.
                if (TextUtils.equals(dateOrder.status, adapter.statusNames[6])
                        || TextUtils.equals(dateOrder.status, adapter.statusNames[9])) {
                    // no screen is opened for these states
                } else if (TextUtils.equals(dateOrder.status, adapter.statusNames[0])
                        || TextUtils.equals(dateOrder.status, adapter.statusNames[7])) {
                    final Intent intent = new Intent(view.getContext(), DateChooseActivity.class);
                    // Only the order id is passed; the choose screen receives no summary.
                    intent.putExtra("extra_order_id", dateOrder.id);
                    view.getContext().startActivity(intent);
                } else if (TextUtils.equals(dateOrder.status, adapter.statusNames[1])
                        || TextUtils.equals(dateOrder.status, adapter.statusNames[3])
                        || TextUtils.equals(dateOrder.status, adapter.statusNames[4])
                        || TextUtils.equals(dateOrder.status, adapter.statusNames[5])
                        || TextUtils.equals(dateOrder.status, adapter.statusNames[8])
                        || TextUtils.equals(dateOrder.status, adapter.statusNames[10])
                        || TextUtils.equals(dateOrder.status, adapter.statusNames[2])) {
                    Intent intent;
                    // Same status-4 rule as in type 1.
                    if (TextUtils.equals(dateOrder.status, adapter.statusNames[4])) {
                        intent = new Intent(view.getContext(), DateCommentActivity.class);
                    } else {
                        intent = new Intent(view.getContext(), DateInfoActivity.class);
                    }
                    final BookingItem bookingItem = new BookingItem();
                    bookingItem.id = dateOrder.bid;
                    // Here the item carries TargetUser, and the summary below carries the current
                    // user.
                    bookingItem.user = dateOrder.TargetUser;
                    bookingItem.unit_price=dateOrder.price;
                    BookingSummary dateInfo = new BookingSummary();
                    dateInfo.id=dateOrder.id;
                    UserProfile user=new UserProfile();
                    user.id=App.getInstance().getCurrentUser().getId();
                    dateInfo.user = user;
                    dateInfo.book=new ArrayList<BookingItem>();
                    dateInfo.book.add(bookingItem);
                    dateInfo.subject_type=dateOrder.subject_type;
                    dateInfo.date_from=dateOrder.date_from;
                    dateInfo.date_to=dateOrder.date_to;
                    dateInfo.address=dateOrder.address;
                    dateInfo.isself_pay=dateOrder.isself_pay;
                    dateInfo.sex=dateOrder.sex;
                    dateInfo.note=dateOrder.note;
                    dateInfo.status=dateOrder.status;
                    intent.putExtra("extra_date_info",dateInfo);
                    view.getContext().startActivity(intent);
                    LogUtil.verbose("itemData:"+dateOrder);

                }
                break;
        }
    }

}
