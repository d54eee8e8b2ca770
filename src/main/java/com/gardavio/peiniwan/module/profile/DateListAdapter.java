/*
 * Shows a list of date bookings. Each row has one user's avatar and nickname, the start time,
 * colored subject tags, a status line and a comment line. The userType passed to the constructor
 * picks which user of each BookingDetail a row shows: 1 selects OrderUser and 2 selects
 * TargetUser. DateViewHolder and AvatarClickListener also read userType when rows are tapped.
 * Status strings are compared against the date_status resource array, so that array's order must
 * match the indexes used here and in DateViewHolder.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.BookingDetail;
import com.stone.myapplication.interfaces.DateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.stone.myapplication.interfaces.UserProfile;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

final class DateListAdapter extends RecyclerView.Adapter {

    /**
     * Backing list; it is replaced only through setDates.
     */
    final List<BookingDetail> dates = new ArrayList<>();

    /**
     * Only 1 and 2 are handled; any other value leaves rows without a user and makes row taps do
     * nothing.
     */
    final byte userType;

    /**
     * Localized subject names in a fixed order; bindDate compares each entry of a booking's
     * subject_type list against index 0 to 5.
     */
    private final String[] subjectTypes;
    /**
     * Package-visible because DateViewHolder reads it by the same indexes to decide which screen a
     * tap opens.
     */
    final String[] statusNames;

    private final int spacing;
    private final int smallSpacing;
    /**
     * A single LayoutParams instance shared by every tag view, with right and bottom margins of
     * 8dp; changing it changes every tag.
     */
    private final ViewGroup.MarginLayoutParams tagLayoutParams;
    /**
     * The corner radius is half of the 8dp spacing. For example, at a density of 3, spacing is
     * 24px, so the radius is 12px, with a margin of 0.
     */
    private final RoundedCornersTransformation avatarTransformation;

    /**
     * One listener instance serves every avatar view; it finds the row from the tag that bindDate
     * sets.
     */
    private View.OnClickListener avatarClickListener = new AvatarClickListener(this);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindDate((DateViewHolder) holder, position);
    }

    public DateListAdapter(Context context, byte userType) {
        this.userType = userType;

        spacing = BaseUtil.dpToPx(8.0F);
        smallSpacing = BaseUtil.dpToPx(2.0F);
        tagLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLayoutParams.setMargins(0, 0, spacing, spacing);

        // Built once from Glide's bitmap pool and reused for every avatar load.
        avatarTransformation = new RoundedCornersTransformation(Glide.get(context).getBitmapPool(), spacing / 2, 0);

        subjectTypes = new String[] {
                App.getInstance().getString(R.string.profile_tag_shopping),
                App.getInstance().getString(R.string.profile_tag_meal),
                App.getInstance().getString(R.string.profile_tag_movie),
                App.getInstance().getString(R.string.profile_tag_exercise),
                App.getInstance().getString(R.string.profile_tag_travel),
                App.getInstance().getString(R.string.profile_tag_sing),
        };

        // Loaded once; bindDate uses index 0 and index 4, and DateViewHolder uses indexes 0 to 10.
        statusNames = App.getInstance().getResources().getStringArray(R.array.date_status);
    }

    public void setDates(List<BookingDetail> list) {
        // A null list is ignored and the current rows stay on screen; an empty list clears them.
        if (list != null) {
            dates.clear();
            dates.addAll(list);
            // Full-set notification, because the old and new lists are not matched item by item.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return dates.size();
    }

    public DateViewHolder createHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.recycler_main_profile_date, parent, false);
        final DateViewHolder holder = new DateViewHolder(this, view);
        holder.subjectContainer = (ViewGroup) view.findViewById(R.id.lay_subject);
        holder.nicknameText = (TextView) view.findViewById(R.id.tx_nickname);
        holder.timeText = (TextView) view.findViewById(R.id.tx_time);
        holder.statusText = (TextView) view.findViewById(R.id.tx_status);
        holder.avatarImage = (ImageView) view.findViewById(R.id.img_head);
        // Set only once, when the holder is created; which row was tapped is recovered from the
        // tag set in bindDate.
        holder.avatarImage.setOnClickListener(avatarClickListener);
        holder.commentText = (TextView) view.findViewById(R.id.tx_comment);
        return holder;
    }

    public void bindDate(DateViewHolder holder, int position) {
        final BookingDetail date = dates.get(position);
        UserProfile user = null;
        // Any userType other than 1 or 2 leaves user null, so the avatar load gets a null model
        // and the nickname is blank.
        switch (userType) {
            case 1:
                user = date.OrderUser;
                break;
            case 2:
                user = date.TargetUser;
                break;
        }

        // The comment line shows only when the status equals status name 4. A tap on a row with
        // that status opens DateCommentActivity.
        final boolean showComment = TextUtils.equals(date.status, statusNames[4]);
        holder.commentText.setVisibility(showComment ? View.VISIBLE : View.GONE);

        // Each bind starts a new Glide request into the same ImageView, which replaces any earlier
        // request made for a recycled row.
        Glide.with(holder.itemView.getContext())
                .load(user != null ? user.head_img_url : null)
                .bitmapTransform(new Transformation[] { avatarTransformation })
                .into(holder.avatarImage);
        // Set again on every bind so the shared avatar listener always gets the holder that now
        // owns this ImageView.
        holder.avatarImage.setTag(R.id.frame_picture_holder, holder);
        holder.nicknameText.setText(user != null ? user.nickname : "");
        // Reformats a full timestamp into month-day and hour-minute, dropping the year and the
        // seconds.
        holder.timeText.setText(DateUtil.convertDate(date.date_from, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"));
        // Removes the tags left from this row's previous binding before the new ones are added.
        holder.subjectContainer.removeAllViewsInLayout();
        // subject_type must not be null; a subject that matches none of the six names adds no tag.
        for (final String subject : date.subject_type) {
            if (TextUtils.equals(subjectTypes[0], subject)) {
                // Each known subject maps to its own string and tag drawable; shopping and singing
                // both use the red drawable.
                holder.subjectContainer.addView(createTagView(holder.itemView.getContext(), R.string.profile_tag_shopping, R.drawable.common_shape_tag_red));
            } else if (TextUtils.equals(subjectTypes[1], subject)) {
                holder.subjectContainer.addView(createTagView(holder.itemView.getContext(), R.string.profile_tag_meal, R.drawable.common_shape_tag_purple));
            } else if (TextUtils.equals(subjectTypes[2], subject)) {
                holder.subjectContainer.addView(createTagView(holder.itemView.getContext(), R.string.profile_tag_movie, R.drawable.common_shape_tag_blue));
            } else if (TextUtils.equals(subjectTypes[3], subject)) {
                holder.subjectContainer.addView(createTagView(holder.itemView.getContext(), R.string.profile_tag_exercise, R.drawable.common_shape_tag_orange));
            } else if (TextUtils.equals(subjectTypes[4], subject)) {
                holder.subjectContainer.addView(createTagView(holder.itemView.getContext(), R.string.profile_tag_travel, R.drawable.common_shape_tag_green));
            } else if (TextUtils.equals(subjectTypes[5], subject)) {
                holder.subjectContainer.addView(createTagView(holder.itemView.getContext(), R.string.profile_tag_sing, R.drawable.common_shape_tag_red));
            }
        }
        holder.statusText.setText(date.status);
        // For status 0 with a nonzero book_count, the raw status text is replaced. For example,
        // book_count 3 shows date_responder_count_3 formatted with "3".
        if (TextUtils.equals(date.status, statusNames[0]) && date.book_count != 0) {
            holder.statusText.setText(
                    App.getInstance().getString(R.string.date_responder_count_3,
                            String.valueOf(date.book_count)));
        }
        // Assigned last, so the tap handlers work on the booking that this row now shows.
        holder.dateOrder = date;
    }

    /**
     * Builds a tag label with white 12sp text, 8dp horizontal and 2dp vertical padding, and the
     * shared margin params.
     */
    private final TextView createTagView(Context context, int textRes, int backgroundRes) {
        final TextView view = new TextView(context);
        view.setLayoutParams(tagLayoutParams);
        view.setPadding(spacing, smallSpacing, spacing, smallSpacing);
        view.setTextColor(Color.WHITE);
        view.setTextSize(12);
        view.setText(textRes);
        view.setBackgroundResource(backgroundRes);
        return view;
    }

}
