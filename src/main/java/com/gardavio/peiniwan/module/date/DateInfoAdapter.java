/*
 * Feeds a RecyclerView that shows one date. Row 0 is a header with the host's avatar, status,
 * subject tags, time range, place and countdown. Each later row shows one booking with its user's
 * praise count, rating, optional gift and a booking button. The BookingSummary passed to
 * setDateInfo is the only data source for every row, and the list stays empty until it is set.
 * Booking buttons share one BookClickListener, which reads dateInfo back from this adapter and
 * finds its booking through the button's tag.
 */
package com.gardavio.peiniwan.module.date;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.StarView;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.BookingItem;
import com.stone.myapplication.interfaces.BookingSummary;
import com.stone.myapplication.interfaces.DateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

final class DateInfoAdapter extends RecyclerView.Adapter<DateInfoViewHolder> {

    /**
     * One instance is shared by every subject tag view: wrap-content size with right and bottom
     * margins of spacing, so neighbouring tags are separated.
     */
    private final ViewGroup.MarginLayoutParams tagParams;

    private final RoundedCornersTransformation cornerTransform;

    private final CropCircleTransformation circleTransform;

    /**
     * Status labels from R.array.date_status. Entry 0 is compared with the date's status to decide
     * whether the header shows a responder count instead.
     */
    private final String[] statusNames;

    /**
     * Localized subject names in the same order as the tag branches in onBindViewHolder. A subject
     * from the date is matched against them by exact text.
     */
    private final String[] tagNames;

    /**
     * 8 dp converted to pixels, used as the tag margin and horizontal padding.
     */
    private final int spacing;

    /**
     * 2 dp converted to pixels, used as the tag's vertical padding.
     */
    private final int smallSpacing;

    /**
     * One listener for all booking buttons, created with this adapter so it can read dateInfo.
     */
    private final View.OnClickListener clickListener;

    private final byte headViewType = 1;

    private final byte contentViewType = 2;

    /**
     * Null until setDateInfo is called. While null, getItemCount returns 0, so no row binds
     * against it.
     */
    BookingSummary dateInfo;

    private long dateId;

    /**
     * The context is used only to reach Glide's bitmap pool. Strings and resources come from the
     * application instance.
     */
    DateInfoAdapter(Context context, long dateId) {
        this.clickListener = new BookClickListener(this);
        this.dateId = dateId;
        statusNames = App.getInstance().getResources().getStringArray(R.array.date_status);
        spacing = BaseUtil.dpToPx(8.0f);
        smallSpacing = BaseUtil.dpToPx(2.0f);
        tagParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        tagParams.setMargins(0, 0, spacing, spacing);
        cornerTransform = new RoundedCornersTransformation(Glide.get(context).getBitmapPool(), spacing / 2, 0);
        circleTransform = new CropCircleTransformation(Glide.get(context).getBitmapPool());
        tagNames = new String[] {
                App.getInstance().getString(R.string.profile_tag_shopping),
                App.getInstance().getString(R.string.profile_tag_meal),
                App.getInstance().getString(R.string.profile_tag_movie),
                App.getInstance().getString(R.string.profile_tag_exercise),
                App.getInstance().getString(R.string.profile_tag_travel),
                App.getInstance().getString(R.string.profile_tag_sing)
        };
    }

    /**
     * Notifies a change over 0 to getItemCount(), computed from the new summary; for example, 3
     * bookings give rows 0 to 3.
     */
    public void setDateInfo(BookingSummary dateInfo) {
        this.dateInfo = dateInfo;
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Copies the praise count and praised flag from bookItem into the stored booking that indexOf
     * finds, which matches through BookingItem.equals. It then refreshes only that row. A booking
     * not in the list changes nothing. dateInfo must already be set.
     */
    public void updateBookItem(BookingItem bookItem) {
        int oldIndex = dateInfo.book.indexOf(bookItem);
        if (oldIndex >= 0) {
            BookingItem oldItem = dateInfo.book.get(oldIndex);
            oldItem.user.zan_count = bookItem.user.zan_count;
            oldItem.user.is_zaned = bookItem.user.is_zaned;
            // the header occupies position 0
            notifyItemChanged(oldIndex + 1);
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per booking: 2 bookings give 3 items, and no summary gives
        // 0.
        return dateInfo != null ? dateInfo.book.size() + 1 : 0;
    }

    // position 0 is the date header, every other row is a booking
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    @Override
    public DateInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DateInfoViewHolder holder = null;
        View v;
        switch (viewType) {
        case 1:
            v = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.recycler_main_date_info_head, parent, false);
            // Header subviews are looked up once here and cached in the holder, so binding needs
            // no findViewById.
            HeadViewHolder headHolder = new HeadViewHolder(this, v);
            headHolder.nicknameText = (TextView) v.findViewById(R.id.tx_nickname);
            headHolder.statusText = (TextView) v.findViewById(R.id.tx_status);
            headHolder.timeText = (TextView) v.findViewById(R.id.tx_time);
            headHolder.locationText = (TextView) v.findViewById(R.id.tx_location);
            headHolder.countDownText = (CountDownTextView) v.findViewById(R.id.tx_remaining_value);
            headHolder.responderCountText = (TextView) v.findViewById(R.id.tx_responder_count);
            headHolder.headImage = (ImageView) v.findViewById(R.id.img_head);
            headHolder.subjectTagLayout = (ViewGroup) v.findViewById(R.id.lay_subject);
            holder = headHolder;
            break;
        case 2:
            v = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.recycler_main_date_info_content, parent, false);
            ContentViewHolder contentHolder = new ContentViewHolder(this, v);
            contentHolder.headImage = (ImageView) v.findViewById(R.id.img_head);
            contentHolder.nicknameText = (TextView) v.findViewById(R.id.tx_nickname);
            contentHolder.praiseText = (TextView) v.findViewById(R.id.tx_praise);
            contentHolder.upButton = (Button) v.findViewById(R.id.btn_up);
            // Every booking button shares clickListener. Which booking a tap refers to comes from
            // the tag set in onBindViewHolder.
            contentHolder.upButton.setOnClickListener(clickListener);
            contentHolder.starView = (StarView) v.findViewById(R.id.view_star);
            contentHolder.giftImage = (ImageView) v.findViewById(R.id.img_gift);
            contentHolder.giftUnitText = (TextView) v.findViewById(R.id.tx_gift_unit);
            contentHolder.giftValueText = (TextView) v.findViewById(R.id.tx_gift_value);
            holder = contentHolder;
            break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(DateInfoViewHolder holder, int position) {
        switch (getItemViewType(position)) {
        case 1:
            HeadViewHolder headHolder = (HeadViewHolder) holder;
            Glide.with(headHolder.itemView.getContext())
                    .load(dateInfo.user.head_img_url)
                    .placeholder(R.mipmap.default_head_r_148)
                    .bitmapTransform(new Transformation[] {circleTransform})
                    .into(headHolder.headImage);
            headHolder.nicknameText.setText(dateInfo.user.nickname);
            headHolder.statusText.setText(dateInfo.status);
            // When the status equals the first status name and at least one booking exists, the
            // status text is replaced. For example, book_count 2 fills date_responder_count_3 with
            // "2".
            if (TextUtils.equals(dateInfo.status, statusNames[0]) && dateInfo.book_count != 0) {
                headHolder.statusText.setText(App.getInstance().getString(R.string.date_responder_count_3, String.valueOf(dateInfo.book_count)));
            }
            // A recycled header may still hold tags from an earlier bind, so they are cleared
            // before the current subjects are added.
            headHolder.subjectTagLayout.removeAllViewsInLayout();
            // Each subject is compared by exact text with tagNames[0] to tagNames[5]. A match adds
            // a tag with that subject's string and color, and red serves both shopping and
            // singing. A subject that matches none adds nothing.
            for (String s : dateInfo.subject_type) {
                if (TextUtils.equals(tagNames[0], s)) {
                    headHolder.subjectTagLayout.addView(createTagView(holder.itemView.getContext(), R.string.profile_tag_shopping, R.drawable.common_shape_tag_red));
                    continue;
                }
                if (TextUtils.equals(tagNames[1], s)) {
                    headHolder.subjectTagLayout.addView(createTagView(holder.itemView.getContext(), R.string.profile_tag_meal, R.drawable.common_shape_tag_purple));
                    continue;
                }
                if (TextUtils.equals(tagNames[2], s)) {
                    headHolder.subjectTagLayout.addView(createTagView(holder.itemView.getContext(), R.string.profile_tag_movie, R.drawable.common_shape_tag_blue));
                    continue;
                }
                if (TextUtils.equals(tagNames[3], s)) {
                    headHolder.subjectTagLayout.addView(createTagView(holder.itemView.getContext(), R.string.profile_tag_exercise, R.drawable.common_shape_tag_orange));
                    continue;
                }
                if (TextUtils.equals(tagNames[4], s)) {
                    headHolder.subjectTagLayout.addView(createTagView(holder.itemView.getContext(), R.string.profile_tag_travel, R.drawable.common_shape_tag_green));
                    continue;
                }
                if (TextUtils.equals(tagNames[5], s)) {
                    headHolder.subjectTagLayout.addView(createTagView(holder.itemView.getContext(), R.string.profile_tag_sing, R.drawable.common_shape_tag_red));
                    continue;
                }
            }
            // Server timestamps in yyyy-MM-dd HH:mm:ss form are shortened to MM-dd HH:mm before
            // they fill the time range string.
            String dateFrom = DateUtil.convertDate(dateInfo.date_from, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
            String dateTo = DateUtil.convertDate(dateInfo.date_to, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
            headHolder.timeText.setText(App.getInstance().getString(R.string.coupon_time_range_1, dateFrom, dateTo));
            headHolder.locationText.setText(dateInfo.address);
            headHolder.countDownText.setCountDownValue(dateInfo.countdown);
            headHolder.responderCountText.setText(App.getInstance().getString(R.string.date_responder_count_2, String.valueOf(dateInfo.book_count)));
            break;
        case 2:
            ContentViewHolder contentHolder = (ContentViewHolder) holder;
            // Positions are shifted by one for the header, so row 1 binds book index 0 and row n
            // binds index n - 1.
            BookingItem bookItem = dateInfo.book.get(position - 1);
            Glide.with(contentHolder.itemView.getContext())
                    .load(bookItem.user.head_img_url)
                    .placeholder(R.mipmap.default_head_r_148)
                    .bitmapTransform(new Transformation[] {circleTransform})
                    .into(contentHolder.headImage);
            contentHolder.nicknameText.setText(bookItem.user.nickname);
            contentHolder.praiseText.setText(String.valueOf(bookItem.user.zan_count));
            contentHolder.praiseText.setCompoundDrawablesWithIntrinsicBounds(0, 0, bookItem.user.is_zaned ? R.mipmap.common_praise_light : R.mipmap.common_praise_normal, 0);
            // Gift image, value and unit are shown or hidden together. They are hidden when gift
            // is null, the same test BookClickListener uses to mark a booking as self-paid.
            boolean hasGift = bookItem.gift != null;
            contentHolder.giftImage.setVisibility(hasGift ? View.VISIBLE : View.GONE);
            contentHolder.giftValueText.setVisibility(hasGift ? View.VISIBLE : View.GONE);
            contentHolder.giftUnitText.setVisibility(hasGift ? View.VISIBLE : View.GONE);
            if (hasGift) {
                Glide.with(contentHolder.itemView.getContext())
                        .load(bookItem.gift.image)
                        .into(contentHolder.giftImage);
                // The price is cast to int for display, so a fractional price such as 9.9 shows as
                // 9.
                contentHolder.giftValueText.setText(String.valueOf((int) bookItem.gift.price));
            }
            contentHolder.starView.setLightStarCount(bookItem.user.good_rate);
            // The tag must be set on every bind because holders are recycled, or a tap would open
            // the booking of an earlier row.
            contentHolder.upButton.setTag(bookItem);
            // booking is only possible while the date has not expired
            contentHolder.upButton.setEnabled(dateInfo.countdown > 0);
            contentHolder.upButton.setTextColor(dateInfo.countdown > 0 ? Color.WHITE : Color.parseColor("#B3B3B3"));
            break;
        }
    }

    // builds a colored label for one date subject
    private final TextView createTagView(Context context, int id, int bgId) {
        TextView tagView = new TextView(context);
        // Every tag shares tagParams, so changing that object changes the layout of all tags.
        tagView.setLayoutParams(tagParams);
        // spacing is 8 dp and smallSpacing 2 dp, giving a wider horizontal than vertical padding.
        tagView.setPadding(spacing, smallSpacing, spacing, smallSpacing);
        tagView.setTextColor(Color.WHITE);
        tagView.setTextSize(12f);
        tagView.setText(id);
        tagView.setBackgroundResource(bgId);
        return tagView;
    }
}
