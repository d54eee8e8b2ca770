/*
 * Feeds a RecyclerView of open date bookings, with an optional trailing footer row whose
 * visibility comes from a Boolean flag. Pages are loaded through replaceItems and appendItems, and
 * each one adds the single shared footer back only while more pages remain. Binding fills each
 * date row's tags, time range, address, note, up to four responder heads and gift, then stores the
 * date and position in the holder. The up button leads to bookDate, either directly or through the
 * gift dialog, and DateBookCallback reports back through notifyItemChanged and showErrorDialog.
 */
package com.gardavio.peiniwan.module.date;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.DateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.stone.myapplication.interfaces.LoadingDialog;
import com.stone.myapplication.interfaces.LoadingDialogBuilder;
import com.stone.myapplication.interfaces.OpenBooking;
import com.stone.myapplication.interfaces.OrderApi;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Row types are 1 for a date and 2 for the footer; any other type throws when a holder is created.
 */
final class DateListAdapter extends RecyclerView.Adapter<DateViewHolder> {
    /** 列表数据 */
    private final List<DateItem> items;
    /** 底部 item */
    private final DateItem footerItem;

    /** 标签 item 的布局参数 */
    private final ViewGroup.MarginLayoutParams tagLayoutParams;
    /** 标签背景 */
    private final int[] tagBackgrounds;

    /** 头像 item 的布局参数 */
    private final ViewGroup.MarginLayoutParams avatarLayoutParams;

    /** 大属性值 */
    private final int spacingLarge;
    /** 中等属性值 */
    private final int spacingMedium;
    /** 小属性值 */
    private final int spacingSmall;

    /** 构建 Corner Radius 为 8dp 的转换类 */
    private final RoundedCornersTransformation cornerTransform;
    /** 构建类似圆形的转换类 */
    private final CropCircleTransformation circleTransform;

    /** date_status 中的第一个状态 */
    private final String defaultStatus;

    DateListAdapter(Context context) {
        items = new ArrayList<>();

        // The 8dp, 5dp and 2dp sizes are converted to pixels once, so every bind reuses them.
        spacingLarge = BaseUtil.dpToPx(8f);
        spacingMedium = BaseUtil.dpToPx(5f);
        spacingSmall = BaseUtil.dpToPx(2f);

        // Rounds head image corners with an 8dp radius and no margin; both transforms share
        // Glide's bitmap pool.
        cornerTransform = new RoundedCornersTransformation(Glide.get(context).getBitmapPool(), spacingLarge, 0);
        circleTransform = new CropCircleTransformation(Glide.get(context).getBitmapPool());

        // One params object is shared by every tag view and gives each an 8dp right and bottom
        // margin.
        tagLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tagLayoutParams.setMargins(0, 0, spacingLarge, spacingLarge);

        // Responder heads are 6 × 5dp = 30dp square with a 5dp right margin.
        avatarLayoutParams = new ViewGroup.MarginLayoutParams(spacingMedium * 6, spacingMedium * 6);
        avatarLayoutParams.setMargins(0, 0, spacingMedium, 0);

        tagBackgrounds = new int[]{
                R.drawable.common_shape_tag_red,
                R.drawable.common_shape_tag_purple,
                R.drawable.common_shape_tag_blue,
                R.drawable.common_shape_tag_orange,
                R.drawable.common_shape_tag_green
        };

        // Only the first status is kept; bindItemView treats a date as bookable only when its
        // status equals this one.
        final String[] statuses = context.getResources().getStringArray(R.array.date_status);
        defaultStatus = statuses[0];

        // The footer is one object reused across reloads, so indexOf finds it by identity. It
        // starts visible and has type 2.
        footerItem = new DateItem();
        footerItem.data = true;
        footerItem.viewType = 2;
    }

    /**
     * Replaces all rows with the given page and returns false, leaving the list untouched, when
     * data is null. An empty non-null list leaves just the footer, or nothing at all when isLast
     * is true.
     */
    public boolean replaceItems(List<OpenBooking> data, boolean isLast) {
        if (data != null) {
            items.clear();

            for (final OpenBooking value : data) {
                DateItem item = new DateItem();
                item.viewType = 1;
                item.data = value;
                items.add(item);
            }

            if (!isLast) {
                items.add(footerItem);
            }

            notifyDataSetChanged();

            return true;
        }

        return false;
    }

    /**
     * Adds a page after the existing rows. The footer is removed first so new dates follow the
     * last date, then it is re-added at the end unless isLast is true. Returns false for null
     * data.
     */
    public boolean appendItems(List<OpenBooking> data, boolean isLast) {
        if (data != null) {
            int footerIdx = items.indexOf(footerItem);

            if (footerIdx >= 0) {
                items.remove(footerIdx);

                notifyItemRemoved(footerIdx);
            }
            // Start is taken after the footer is gone, so it is the index of the first new date.
            int start = items.size();

            for (final OpenBooking value : data) {
                DateItem item = new DateItem();
                item.viewType = 1;
                item.data = value;
                items.add(item);
            }

            if (!isLast) {
                items.add(footerItem);
            }

            // 只有未到最后一页时才重新加入了底部 item
            notifyItemRangeInserted(start, isLast ? data.size() : data.size() + 1);

            return true;
        }

        return false;
    }

    /**
     * Shows or hides the footer by setting its flag and rebinding it. Returns false only when the
     * list is empty. When the footer is absent it still returns true, and the flag is kept for
     * when the footer is next added.
     */
    public boolean setFooterVisible(boolean visible) {
        if (items.size() > 0) {
            footerItem.data = visible;

            int footerIdx = items.indexOf(footerItem);

            if (footerIdx >= 0) {
                notifyItemChanged(footerIdx);
            }

            return true;
        }

        return false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).viewType;
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    /**
     * Builds the holder for a row type and does every view lookup once here, so binding only sets
     * content.
     */
    public DateViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        DateViewHolder holder;

        switch (viewType) {
            case 1:
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recycler_main_date_pull_item, parent, false);

                DateItemHolder itemHolder = new DateItemHolder(this, itemView);
                itemHolder.subjectLayout = (ViewGroup) itemView.findViewById(R.id.lay_subject);
                itemHolder.responderLayout = (ViewGroup) itemView.findViewById(R.id.lay_responder);
                itemHolder.responderHeadLayout = (ViewGroup) itemView.findViewById(R.id.lay_responder_head);
                itemHolder.nicknameView = (TextView) itemView.findViewById(R.id.tx_nickname);
                itemHolder.timeView = (TextView) itemView.findViewById(R.id.tx_time);
                itemHolder.locationView = (TextView) itemView.findViewById(R.id.tx_location);
                itemHolder.remarkView = (TextView) itemView.findViewById(R.id.tx_remark);
                itemHolder.emptyResponderView = (TextView) itemView.findViewById(R.id.tx_empty_responder);
                itemHolder.nicknameView = (TextView) itemView.findViewById(R.id.tx_nickname);
                itemHolder.responderCountView = (TextView) itemView.findViewById(R.id.tx_responder_count);
                itemHolder.upButton = (Button) itemView.findViewById(R.id.btn_up);
                // The holder itself handles the up button click, using the date stored at bind
                // time.
                itemHolder.upButton.setOnClickListener(itemHolder);
                itemHolder.headView = (ImageView) itemView.findViewById(R.id.img_head);
                itemHolder.giftImage = (ImageView) itemView.findViewById(R.id.img_gift);
                itemHolder.giftUnitView = (TextView) itemView.findViewById(R.id.tx_gift_unit);
                itemHolder.giftValueView = (TextView) itemView.findViewById(R.id.tx_gift_value);

                holder = itemHolder;

                break;
            case 2:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recycler_main_square_load, parent, false);

                holder = new DateLoadHolder(this, itemView);

                break;
            default:
                throw new IllegalArgumentException("MainDateLayout error type :" + viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(DateViewHolder holder, int position) {
        bindItemView(holder, position);
    }

    /**
     * Fills a row by its type. For dates it clears the tag and responder layouts before adding
     * views, since holders are reused across rows.
     */
    public void bindItemView(DateViewHolder holder, int position) {
        DateItem item = items.get(position);

        switch (item.viewType) {
            case 1:
                OpenBooking value = (OpenBooking) item.data;

                DateItemHolder itemHolder = (DateItemHolder) holder;

                // The head image uses the 8dp rounded transform, with a placeholder shown while it
                // loads.
                Glide.with(itemHolder.itemView.getContext()).load(value.CreatedUser.head_img_url)
                        .placeholder(R.mipmap.default_head_c_148)
                        .bitmapTransform(new Transformation[]{cornerTransform}).into(itemHolder.headView);

                itemHolder.nicknameView.setText(value.CreatedUser.nickname);

                // 清除所有标签
                itemHolder.subjectLayout.removeAllViewsInLayout();

                // 添加标签
                for (int i = 0; i < value.subject_type.length; i++) {
                    // Tag colours cycle through the five backgrounds, so the sixth tag (i = 5)
                    // gets index 0, which is red again.
                    int index = i % tagBackgrounds.length;

                    TextView tagView = createTagView(itemHolder.itemView.getContext(),
                            value.subject_type[i], tagBackgrounds[index]);

                    itemHolder.subjectLayout.addView(tagView);
                }

                // 设置约会的时间
                String startTime = DateUtil.convertDate(value.date_from, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
                String endTime = DateUtil.convertDate(value.date_to, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");

                itemHolder.timeView.setText(App.getInstance().getString(R.string.coupon_time_range_1, startTime, endTime));

                // 设置约会的地址
                itemHolder.locationView.setText(TextUtils.isEmpty(value.address) ? "" : value.address);

                // An empty note falls back to a placeholder remark, while an empty address above
                // is shown as blank text.
                itemHolder.remarkView.setText(TextUtils.isEmpty(value.note) ? App.getInstance().getString(R.string.date_empty_remark) : value.note);

                // 状态是否为默认状态，决定按钮文字及是否可点
                boolean bookable = TextUtils.equals(defaultStatus, value.status);

                // Any other status disables the button and switches it to the past-tense label.
                itemHolder.upButton.setText(!bookable ? R.string.date_thing_of_the_past : R.string.date_beautiful_future);
                itemHolder.upButton.setEnabled(bookable);
                itemHolder.upButton.setTag(itemHolder);

                // 判断是否有人回复
                boolean noResponder = value.book_count == 0;

                if (noResponder) {
                    itemHolder.emptyResponderView.setVisibility(View.VISIBLE);
                    itemHolder.responderLayout.setVisibility(View.GONE);
                } else {
                    itemHolder.emptyResponderView.setVisibility(View.GONE);
                    itemHolder.responderLayout.setVisibility(View.VISIBLE);

                    // Old heads are cleared first, since a recycled holder may still show another
                    // date's responders.
                    itemHolder.responderHeadLayout.removeAllViewsInLayout();

                    // 设置回复者
                    for (int i = 0; i < value.book_user_img.length; i++) {
                        // At most four heads are shown, while the count text shows the full
                        // book_count.
                        if (i >= 4) {
                            break;
                        }

                        itemHolder.responderHeadLayout.addView(createHeadView(itemHolder.itemView.getContext(), value.book_user_img[i]));
                    }

                    itemHolder.responderCountView.setText(App.getInstance().getString(R.string.date_responder_count, String.valueOf(value.book_count)));
                }

                // 判断这个约会是否有礼物
                boolean haveGift = value.gift != null;

                itemHolder.giftImage.setVisibility(haveGift ? View.VISIBLE : View.GONE);
                itemHolder.giftUnitView.setVisibility(haveGift ? View.VISIBLE : View.GONE);
                itemHolder.giftValueView.setVisibility(!haveGift ? View.GONE : View.VISIBLE);

                if (haveGift) {
                    Glide.with(itemHolder.itemView.getContext()).load(value.gift.image).into(itemHolder.giftImage);
                    // The gift price is cut to an int for display, so 9.9 shows as 9.
                    itemHolder.giftValueView.setText(String.valueOf((int) value.gift.price));
                }

                // 记录当前数据与位置
                itemHolder.date = value;
                // DateBookCallback later passes this position to notifyItemChanged.
                itemHolder.position = position;

                break;
            case 2:
                // Visibility comes from the flag set by setFooterVisible; false hides the loading
                // row with GONE.
                boolean visible = (Boolean) footerItem.data;

                ((DateLoadHolder) holder).itemView.setVisibility(!visible ? View.GONE : View.VISIBLE);

                break;
        }
    }

    /**
     * Builds one coloured tag label with white 12sp text, 8dp side padding and 2dp vertical
     * padding, sharing tagLayoutParams.
     */
    private TextView createTagView(Context context, String text, int background) {
        TextView tagView = new TextView(context);

        tagView.setLayoutParams(tagLayoutParams);
        tagView.setPadding(spacingLarge, spacingSmall, spacingLarge, spacingSmall);
        tagView.setTextColor(Color.WHITE);
        tagView.setTextSize(12f);
        tagView.setText(text);
        tagView.setBackgroundResource(background);

        return tagView;
    }

    /**
     * Builds one circular responder head with a small placeholder, sized by the shared avatar
     * params.
     */
    private ImageView createHeadView(Context context, String url) {
        ImageView headView = new ImageView(context);

        headView.setLayoutParams(avatarLayoutParams);
        headView.setPadding(0, 0, spacingMedium, 0);

        Glide.with(context).load(url).placeholder(R.mipmap.default_head_c_60)
                .bitmapTransform(new Transformation[]{circleTransform}).into(headView);

        return headView;
    }

    /**
     * The shared error dialog is created on first use in showErrorDialog, and
     * DismissDialogListener and TipsConfirmListener dismiss it through this field.
     */
    AlertDialog dialog;
    private GiftChooseDialog giftDialog;

    /**
     * Shows a loading dialog, then sends the booking request. DateBookCallback dismisses the
     * loading dialog on reply or failure and updates this holder's row. The view's context must be
     * a BaseActivity, since its simpleName is passed to the request.
     */
    final void bookDate(final DateItemHolder itemHolder, long currentUserId, long dateId, float price, long giftId) {
        LoadingDialog dialog = new LoadingDialogBuilder(itemHolder.itemView.getContext()).create();
        dialog.show();

        OrderApi.bookOrder(((BaseActivity)itemHolder.itemView.getContext()).simpleName, currentUserId, dateId, price, giftId,
                new DateBookCallback(this, dialog, itemHolder));
    }


    /**
     * The error dialog is built once and reused, so later calls keep the first context; each call
     * shows its own message.
     */
    void showErrorDialog(Context context, String message) {
        if (dialog == null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);

            builder.setTitle(R.string.tips)
                    .setMessage(message)
                    .setNegativeButton(R.string.cancel, new DismissDialogListener(this))
                    .setPositiveButton(R.string.confirm, new TipsConfirmListener(this));

            dialog = builder.create();
        }

        dialog.setMessage(message);
        dialog.show();
    }

    /**
     * A new gift dialog is built on each call, and the chosen gift id goes to
     * DateBookClickListener, which books this holder's date.
     */
    void showGiftDialog(final DateItemHolder itemHolder) {
        giftDialog = new GiftChooseDialogBuilder(itemHolder.itemView.getContext())
                .setListener(new DateBookClickListener(this, itemHolder))
                .build();

        giftDialog.show();
    }

}
