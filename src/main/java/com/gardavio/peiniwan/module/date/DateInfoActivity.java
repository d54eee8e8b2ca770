/*
 * Shows one booking to either of its two parties. It reads the booking summary from the intent and
 * picks as "other user" whichever side is not the signed-in user. From that it fills the avatar,
 * rating, time, address, info tags and subject tags. The action button's text and enabled state
 * come from matching the booking status against the date_status string array by index, and
 * main-thread events 3111 and 3113 redo part of that mapping. Booking, cancelling, finishing with
 * a gift and praise requests go through API helpers, whose callback objects receive this activity
 * and use its package-visible fields. onDestroy cancels the animator and drops the delayed reset
 * task.
 */
package com.gardavio.peiniwan.module.date;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.StarView;
import com.gardavio.peiniwan.frame.widget.TitleLayout;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.BookingItem;
import com.stone.myapplication.interfaces.BookingSummary;
import com.stone.myapplication.interfaces.DateUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.stone.myapplication.interfaces.LoadingDialog;
import com.stone.myapplication.interfaces.LoadingDialogBuilder;
import com.stone.myapplication.interfaces.OrderApi;
import com.stone.myapplication.interfaces.UserApi;
import com.stone.myapplication.interfaces.UserProfile;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class DateInfoActivity extends BaseActivity {
    private TextView nicknameView, timeView, locationView;
    TextView praiseCountView;
    private ImageView headImage;
    private ViewGroup tagsLayout, subjectLayout;
    private StarView starView;
    /**
     * Localized names of the six subjects. Each dateInfo.subject_type entry is matched by exact
     * text against them, in this order.
     */
    private String[] subjectTags;
    /**
     * 8dp in pixels. It is used as the tag margin and the horizontal padding, and a quarter of it
     * is the vertical padding.
     */
    private int tagSpacing;
    ViewGroup praiseLayout;
    Button upButton;
    ImageView praiseImage;
    View lightView;
    boolean praised;

    /**
     * Non-null once checkArguments returns true. onEventMainThread rewrites its status in place.
     */
    BookingSummary dateInfo;
    /**
     * The first entry of dateInfo.book. Its id is the booking id sent with the select, cancel and
     * finish requests.
     */
    BookingItem dateBook;
    /**
     * The profile shown on screen: the booker when the current user created the summary, otherwise
     * the summary's creator.
     */
    UserProfile otherUser;
    ValueAnimator animator;
    private ViewGroup.MarginLayoutParams subjectTagParams, infoTagParams;
    /**
     * Status strings from R.array.date_status. Statuses are compared by position (indexes 0, 1, 2,
     * 3, 5, 8, 9 and 10), so the array order must not change.
     */
    String[] statusNames;
    /**
     * Posted on upButton 400 ms after event 3111 and removed in onDestroy, so it cannot fire after
     * the activity is destroyed.
     */
    private Runnable resetTask = new AlphaAnimationStarter(this);
    /**
     * Built on first use and then reused by showUserCardDialog.
     */
    DateDialog userCardDialog;
    /**
     * Built on the first cancelDate that passes the time check, then reused.
     */
    android.support.v7.app.AlertDialog cancelDialog;

    /**
     * Loads dateInfo and dateBook from the intent. If the summary or its first booking is missing,
     * it shows a toast, calls finish() and returns false, and onCreate must then stop before
     * touching any view.
     */
    private boolean checkArguments() {
        dateInfo = (BookingSummary) getIntent().getSerializableExtra("extra_date_info");
        // Only the first booking is used. An empty list yields null and fails the check below.
        dateBook = dateInfo != null && !dateInfo.book.isEmpty() ? dateInfo.book.get(0) : null;
        if (dateInfo == null || dateBook == null) {
            BaseUtil.showToast("DateInfo.book need to be passed");
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A bad intent finishes the activity without building any UI.
        super.onCreate(savedInstanceState);
        if (!checkArguments()) return;
        setContentView(R.layout.activity_date_info);
        // Ids are compared as primitives. If the current user created the summary, the booker's
        // profile is shown; otherwise the creator's is.
        if (App.getInstance().getCurrentUser().getId() == dateInfo.user.id) {
            otherUser = dateBook.user;
        } else {
            otherUser = dateInfo.user;
        }

        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.lay_title);
        TextView menuView = null;

        statusNames = App.getInstance().getResources().getStringArray(R.array.date_status);
        // The cancel menu appears only for status index 10 when isself_pay is false. Otherwise
        // menuView stays null and the title bar gets no menu.
        if (TextUtils.equals(dateInfo.status, statusNames[10]) && !dateInfo.isself_pay) {
            menuView = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_title_menu_text, null);
            menuView.setText(R.string.date_cancel);
            menuView.setOnClickListener(new CancelDateClickListener(this));
        }

        titleLayout.pushContent(createBackButton(), getString(R.string.date_info), menuView, false);

        headImage = (ImageView) findViewById(R.id.img_head);
        praiseImage = (ImageView) findViewById(R.id.img_praise);
        nicknameView = (TextView) findViewById(R.id.tx_nickname);
        praiseCountView = (TextView) findViewById(R.id.tx_praise_value);
        timeView = (TextView) findViewById(R.id.tx_time);
        locationView = (TextView) findViewById(R.id.tx_location);
        tagsLayout = (ViewGroup) findViewById(R.id.lay_tags);
        subjectLayout = (ViewGroup) findViewById(R.id.lay_subject);
        praiseLayout = (ViewGroup) findViewById(R.id.lay_praise);
        praiseLayout.setEnabled(false);
        starView = (StarView) findViewById(R.id.view_star);

        // bind content
        Glide.with(this)
                .load(otherUser.head_img_url)
                .bitmapTransform(new Transformation[]{new RoundedCornersTransformation(Glide.get(this).getBitmapPool(), BaseUtil.dpToPx(4.0F), 0)})
                .into(headImage);
        starView.setLightStarCount(otherUser.good_rate);
        nicknameView.setText(otherUser.nickname);
        praiseCountView.setText(getString(R.string.date_praise_count, String.valueOf(otherUser.zan_count)));
        // Server times in yyyy-MM-dd HH:mm:ss are shortened to MM-dd HH:mm for display, so a
        // 18:30:00 start shows as its month-day plus 18:30.
        String timeFrom = DateUtil.convertDate(dateInfo.date_from, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
        String timeTo = DateUtil.convertDate(dateInfo.date_to, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm");
        timeView.setText(getString(R.string.coupon_time_range_1, timeFrom, timeTo));
        locationView.setText(dateInfo.address);

        tagSpacing = BaseUtil.dpToPx(8.0F);
        // The right and bottom margins of 8dp space the tags that flow after each other.
        infoTagParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every info tag is given this same params instance, so any later change to it would
        // affect all of them at once.
        infoTagParams.setMargins(0, 0, tagSpacing, tagSpacing);

        // inject info tags
        if (!TextUtils.isEmpty(otherUser.baseInfo.profession))
            tagsLayout.addView(createInfoTag(this, otherUser.baseInfo.profession));
        if (!TextUtils.isEmpty(otherUser.baseInfo.age))
            tagsLayout.addView(createInfoTag(this, otherUser.baseInfo.age));
        if (!TextUtils.isEmpty(otherUser.baseInfo.affective))
            tagsLayout.addView(createInfoTag(this, otherUser.baseInfo.affective));
        if (!TextUtils.isEmpty(otherUser.baseInfo.height))
            tagsLayout.addView(createInfoTag(this, otherUser.baseInfo.height));
        if (!TextUtils.isEmpty(otherUser.baseInfo.constellation))
            tagsLayout.addView(createInfoTag(this, otherUser.baseInfo.constellation));
        if (!TextUtils.isEmpty(otherUser.baseInfo.degree))
            tagsLayout.addView(createInfoTag(this, otherUser.baseInfo.degree));
        if (!TextUtils.isEmpty(otherUser.baseInfo.city))
            tagsLayout.addView(createInfoTag(this, otherUser.baseInfo.city));
        if (!TextUtils.isEmpty(otherUser.baseInfo.weight))
            tagsLayout.addView(createInfoTag(this, otherUser.baseInfo.weight));

        // subject tag layout params
        subjectTagParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Subject tags put the 8dp gap on the left rather than the right, and keep the same bottom
        // gap.
        subjectTagParams.setMargins(tagSpacing, 0, 0, tagSpacing);

        // init subject tags
        subjectTags = new String[]{
                App.getInstance().getString(R.string.profile_tag_shopping),
                App.getInstance().getString(R.string.profile_tag_meal),
                App.getInstance().getString(R.string.profile_tag_movie),
                App.getInstance().getString(R.string.profile_tag_exercise),
                App.getInstance().getString(R.string.profile_tag_travel),
                App.getInstance().getString(R.string.profile_tag_sing)
        };

        // inject subject tags
        for (String selectedTag : dateInfo.subject_type) {
            // A subject that matches none of the six names adds no tag, and a repeated entry adds
            // a second identical tag.
            if (TextUtils.equals(subjectTags[0], selectedTag))
                subjectLayout.addView(createSubjectTag(this, R.string.profile_tag_shopping, R.drawable.common_shape_tag_red));
            else if (TextUtils.equals(subjectTags[1], selectedTag))
                subjectLayout.addView(createSubjectTag(this, R.string.profile_tag_meal, R.drawable.common_shape_tag_purple));
            else if (TextUtils.equals(subjectTags[2], selectedTag))
                subjectLayout.addView(createSubjectTag(this, R.string.profile_tag_movie, R.drawable.common_shape_tag_blue));
            else if (TextUtils.equals(subjectTags[3], selectedTag))
                subjectLayout.addView(createSubjectTag(this, R.string.profile_tag_exercise, R.drawable.common_shape_tag_orange));
            else if (TextUtils.equals(subjectTags[4], selectedTag))
                subjectLayout.addView(createSubjectTag(this, R.string.profile_tag_travel, R.drawable.common_shape_tag_green));
            else if (TextUtils.equals(subjectTags[5], selectedTag))
                subjectLayout.addView(createSubjectTag(this, R.string.profile_tag_sing, R.drawable.common_shape_tag_red));
        }

        // praise layout
        praiseLayout.setVisibility(View.INVISIBLE);
        praiseLayout.setOnClickListener(new PraiseClickListener(this));
        // Passes the shown user and the current user. PraiseStatusCallback receives the result
        // together with this activity.
        loadPraiseState(otherUser.id, App.getInstance().getCurrentUser().getId());

        // action button
        upButton = (Button) findViewById(R.id.btn_up);
        lightView = findViewById(R.id.view_light);
        // Statuses 0 and 1: only the summary's creator gets an enabled button; the other side sees
        // a disabled label.
        if (TextUtils.equals(dateInfo.status, statusNames[0]) ||
                TextUtils.equals(dateInfo.status, statusNames[1])) {
            if (dateInfo.user.id == App.getInstance().getCurrentUser().getId()) {
                upButton.setText(R.string.date_beautiful_future_2);
                upButton.setEnabled(true);
            } else {
                upButton.setText(R.string.date_beautiful_future_0);
                upButton.setEnabled(false);
            }
        } else if (TextUtils.equals(dateInfo.status, statusNames[2])) {
            // Status 2: the button is enabled only when isself_pay is true. Event 3113 repeats
            // this same rule.
            if (!dateInfo.isself_pay) {
                upButton.setText(R.string.date_beautiful_future_1);
                upButton.setEnabled(false);
            } else {
                upButton.setText(R.string.date_beautiful_future_2);
                upButton.setEnabled(true);
            }
        } else if (TextUtils.equals(dateInfo.status, statusNames[3]) ||
                TextUtils.equals(dateInfo.status, statusNames[10])) {
            // Statuses 3 and 10 change only the label. The button keeps whatever enabled state the
            // layout gives it.
            upButton.setText(R.string.date_beautiful_future_3);
        } else if (TextUtils.equals(dateInfo.status, statusNames[8])) {
            upButton.setText(R.string.date_beautiful_future_3);
            // Status 8 also opens the user card dialog straight away when isself_pay is true.
            if (dateInfo.isself_pay) {
                showUserCardDialog();
            }
        } else if (TextUtils.equals(dateInfo.status, statusNames[5])) {
            // Status 5 shows its own status name on a disabled button with the disabled
            // background.
            upButton.setText(statusNames[5]);
            upButton.setEnabled(false);
            upButton.setBackgroundResource(R.drawable.common_shape_btn_disable);
        } else if (TextUtils.equals(dateInfo.status, statusNames[9])) {
            // Status 9 hides the whole action area. Any status not matched above keeps the
            // layout's button text.
            findViewById(R.id.lay_up).setVisibility(View.GONE);
        }

        // The listener is attached for every status, including those where the button is disabled
        // or hidden.
        upButton.setOnClickListener(new DateActionClickListener(this));
    }

    /**
     * Builds a white 12sp subject label. With tagSpacing at 24 px, for example, the padding is 24
     * px on each side and 24 / 4 = 6 px on top and bottom.
     */
    private TextView createSubjectTag(Context context, int strResId, int bgResId) {
        TextView tagView = new TextView(context);
        tagView.setLayoutParams(subjectTagParams);
        tagView.setPadding(tagSpacing, tagSpacing / 4, tagSpacing, tagSpacing / 4);
        tagView.setTextColor(0xFFFFFFFF);
        tagView.setTextSize(12.0F);
        tagView.setText(strResId);
        tagView.setBackgroundResource(bgResId);
        return tagView;
    }

    /**
     * Same sizing as createSubjectTag, but with grey text and the shared info-tag background, and
     * it takes a string rather than a resource id.
     */
    private TextView createInfoTag(Context context, String tag) {
        TextView tagView = new TextView(context);
        tagView.setLayoutParams(infoTagParams);
        tagView.setPadding(tagSpacing, tagSpacing / 4, tagSpacing, tagSpacing / 4);
        tagView.setTextColor(0xFF525252);
        tagView.setTextSize(12.0F);
        tagView.setText(tag);
        tagView.setBackgroundResource(R.drawable.date_shape_info_tag);
        return tagView;
    }

    /**
     * Queries the praise state between targetId and userId. PraiseStatusCallback handles the reply
     * with this activity.
     */
    private void loadPraiseState(long targetId, long userId) {
        UserApi.checkZan(simpleName, targetId, userId, new PraiseStatusCallback(this));
    }

    final void praise(long targetId, long userId) {
        UserApi.giveZan(simpleName, targetId, userId, new PraiseToggleCallback(this));
    }

    /**
     * Shows a loading dialog and asks the server to select dateBook's booker for this summary.
     * BookDateCallback receives the dialog, and this method keeps no reference to it.
     */
    final void bookDate() {
        LoadingDialog loadingDialog = new LoadingDialogBuilder(this).create();
        loadingDialog.show();
        OrderApi.selectUser(simpleName, App.getInstance().getCurrentUser().getId(), dateInfo.id, dateBook.id,
                new BookDateCallback(this, loadingDialog));
    }

    /**
     * The card reads otherUser's avatar and nickname only when it is first built. Later calls
     * reuse it unchanged.
     */
    private void showUserCardDialog() {
        if (userCardDialog == null) {
            userCardDialog = new DateCancelDialogBuilder(this)
                    .setHeadUrl(otherUser.head_img_url)
                    .setNickname(otherUser.nickname)
                    .setListener(new ConfirmReasonListener(this))
                    .build();
        }
        userCardDialog.show();
    }

    /**
     * Refuses with a toast when the start time is less than an hour away or already past.
     * Otherwise it shows a confirm dialog whose buttons go to the two dialog listeners.
     */
    final void cancelDate() {
        long ts = DateUtil.parse(dateInfo.date_from, "yyyy-MM-dd HH:mm:ss").getTime();
        // 1000 * 60 * 60 = 3,600,000 ms. A date starting in 59 minutes gives a smaller difference
        // and is refused, and so does any negative difference.
        if (ts - System.currentTimeMillis() < 1000 * 60 * 60) {
            BaseUtil.showToastResId(R.string.date_cancel_make_tips_2);
            return;
        }
        if (cancelDialog == null) {
            cancelDialog = new android.support.v7.app.AlertDialog.Builder(this)
                    .setTitle(R.string.tips)
                    .setNegativeButton(R.string.cancel, new DialogCancelListener(this))
                    .setPositiveButton(R.string.confirm, new DialogConfirmListener(this))
                    .setMessage(R.string.date_cancel_make_tips_1)
                    .create();
        }
        cancelDialog.show();
    }

    /**
     * Same loading-dialog pattern as bookDate, but it calls cancelOrder with the summary and
     * booking ids.
     */
    final void rejectDate() {
        LoadingDialog loadingDialog = new LoadingDialogBuilder(this).create();
        loadingDialog.show();
        OrderApi.cancelOrder(simpleName, App.getInstance().getCurrentUser().getId(), dateInfo.id, dateBook.id,
                new CancelOrderCallback(this, loadingDialog));
    }

    /**
     * Sends the chosen gift id with the summary and booking ids. FinishOrderCallback receives the
     * loading dialog.
     */
    final void confirmDateWithGift(int giftId) {
        LoadingDialog loadingDialog = new LoadingDialogBuilder(this).create();
        loadingDialog.show();
        OrderApi.cancelledOrder(simpleName, App.getInstance().getCurrentUser().getId(), dateInfo.id, dateBook.id, giftId,
                new FinishOrderCallback(this, loadingDialog));
    }

    /**
     * The base class sees every event first. Only events of type MAIN_THREAD go on to the code
     * switch.
     */
    @Override
    public void onEventMainThread(AppEvent event) {
        super.onEventMainThread(event);
        if (event.type != AppEvent.MAIN_THREAD) return;
        switch (event.code) {
            // 3112 reopens the user card dialog, building it first if needed.
            case 3112:
                showUserCardDialog();
                break;
            case 3111:
                // 3111 moves the summary to status index 10, enables the button with the status-10
                // label, and runs resetTask 400 ms later.
                dateInfo.status = statusNames[10];
                upButton.setEnabled(true);
                upButton.setText(R.string.date_beautiful_future_3);
                upButton.postDelayed(resetTask, 400);
                break;
            case 3113:
                // 3113 moves the summary to status index 2 and applies the same button rule
                // onCreate uses for that status.
                dateInfo.status = statusNames[2];
                if (!dateInfo.isself_pay) {
                    upButton.setText(R.string.date_beautiful_future_1);
                    upButton.setEnabled(false);
                } else {
                    upButton.setText(R.string.date_beautiful_future_2);
                    upButton.setEnabled(true);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animator may never have been created. Clearing the field afterwards lets later null
        // checks see that it is gone.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // upButton is null when checkArguments failed, because onCreate returned before any views
        // were looked up.
        if (upButton != null) upButton.removeCallbacks(resetTask);
    }
}
