/*
 * Collects a new date request: subject checkboxes, a date and hour range, an address returned by a
 * POI search through onActivityResult, the target sex, and, depending on the user's sex, either a
 * gift chooser or a gift-wanted switch. Listeners built with this activity open the pickers and
 * dialogs and write back into its package-visible fields. validateInput checks the form in a fixed
 * order and stops at the first problem, showing a toast if asked. submitDate then sends values its
 * caller has already prepared through OrderApi.createOrder behind a loading dialog.
 */
package com.gardavio.peiniwan.module.date;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.libcommon.dialog.picker.DateTimePickerBuilder;
import com.gardavio.libcommon.dialog.picker.ThemedPickerDialog;
import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.TitleLayout;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.LoadingDialog;
import com.stone.myapplication.interfaces.LoadingDialogBuilder;
import com.stone.myapplication.interfaces.OrderApi;
import com.stone.myapplication.interfaces.SimpleMenuBuilder;
import com.stone.myapplication.interfaces.SimpleMenuDialog;
import com.stone.myapplication.interfaces.SimpleMenuItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DateStartActivity extends BaseActivity {
    ImageView targetSexImage;
    TextView targetSexText;
    ViewGroup giftLayout, timeRangeContainer;
    DateGiftChooseLayout giftChooser;
    TextView dateView, addressView;
    CheckBox mealCheck, exerciseCheck, movieCheck, shoppingCheck, travelCheck, otherCheck;
    CheckBox giftWantedCheck;
    SimpleMenuDialog targetSexDialog;
    /**
     * Nothing in this class assigns it. validateInput treats null the same as no hour range
     * chosen.
     */
    HourRangePickerView hourRangeView;
    boolean rangePickerAdded = false;
    final Set<CompoundButton> selectedBoxes = new HashSet<>();
    private ThemedPickerDialog timeRangePicker;
    /**
     * Expected in yyyy-MM-dd HH:mm, the pattern isDateInPast parses. Null or empty means no date
     * has been picked.
     */
    String dateText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_start);
        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.lay_title);
        titleLayout.pushContent(createBackButton(), getString(R.string.date_start), null, false);

        addressView = (TextView) findViewById(R.id.tx_address);
        dateView = (TextView) findViewById(R.id.tx_date);
        mealCheck = (CheckBox) findViewById(R.id.ck_meal);
        exerciseCheck = (CheckBox) findViewById(R.id.ck_exercise);
        movieCheck = (CheckBox) findViewById(R.id.ck_movie);
        shoppingCheck = (CheckBox) findViewById(R.id.ck_shopping);
        travelCheck = (CheckBox) findViewById(R.id.ck_travel);
        otherCheck = (CheckBox) findViewById(R.id.ck_other);
        // One shared listener instance handles all six subject boxes.
        SubjectCheckedListener checkedListener = new SubjectCheckedListener(this);
        mealCheck.setOnCheckedChangeListener(checkedListener);
        exerciseCheck.setOnCheckedChangeListener(checkedListener);
        movieCheck.setOnCheckedChangeListener(checkedListener);
        shoppingCheck.setOnCheckedChangeListener(checkedListener);
        travelCheck.setOnCheckedChangeListener(checkedListener);
        otherCheck.setOnCheckedChangeListener(checkedListener);
        targetSexImage = (ImageView) findViewById(R.id.img_target_sex);
        targetSexText = (TextView) findViewById(R.id.tx_target_sex);
        giftLayout = (ViewGroup) findViewById(R.id.lay_date_gift);
        giftChooser = new DateGiftChooseLayout(this);
        giftWantedCheck = (CheckBox) findViewById(R.id.ck_gift_wanted);

        // A user whose bio equals the localized female string gets male as the default target plus
        // the gift-wanted switch. Any other bio gets female as the target plus the gift chooser.
        boolean showWantedCheck = TextUtils.equals(getString(R.string.female), App.getInstance().getCurrentUser().getBio());
        if (showWantedCheck) {
            // show gift want switch
            targetSexImage.setImageResource(R.mipmap.event_boy);
            targetSexText.setText(R.string.boy);
            // The tag holds the localized sex name that is separate from the displayed label, so
            // text and tag can differ.
            targetSexText.setTag(getString(R.string.male));
            targetSexText.setTextColor(0xFF4FBEFF);
            findViewById(R.id.lay_gift_want).setVisibility(View.VISIBLE);
            // Checked by default, so a female user passes the gift check in validateInput without
            // choosing a gift.
            giftWantedCheck.setChecked(true);
            giftWantedCheck.setOnCheckedChangeListener(new ExtraViewToggleListener(this));
            // hide gift container
            giftLayout.setVisibility(View.GONE);
        } else {
            // hide gift want
            giftWantedCheck.setChecked(false);
            // show gift chooser
            targetSexImage.setImageResource(R.mipmap.event_girl);
            targetSexText.setText(R.string.girl);
            targetSexText.setTag(getString(R.string.female));
            targetSexText.setTextColor(0xFFFA7F94);
            // giftChooser is created for every user but is attached to the layout only on this
            // branch.
            giftLayout.addView(giftChooser);
        }

        // layout click handlers
        findViewById(R.id.lay_address).setOnClickListener(new OpenPoiSearchClickListener(this));
        findViewById(R.id.lay_date).setOnClickListener(new ShowTimePickerClickListener(this));
        findViewById(R.id.lay_target).setOnClickListener(new TargetSexClickListener(this));
        findViewById(R.id.btn_submit).setOnClickListener(new SubmitDateClickListener(this));
        timeRangeContainer = (ViewGroup) findViewById(R.id.lay_container_time_range);
    }

    /**
     * The checks run in this order: subjects, date, date not in the past, hour range, address,
     * gift. The first failure returns false, and showToast only controls whether the reason is
     * shown.
     */
    final boolean validateInput(boolean showToast) {
        if (!exerciseCheck.isChecked() && !mealCheck.isChecked() && !movieCheck.isChecked() && !otherCheck.isChecked() &&
                !shoppingCheck.isChecked() && !travelCheck.isChecked()) {
            if (showToast) {
                String title = getString(R.string.date_subject_title);
                // The tip text is followed directly by the subject section's title.
                String message = getString(R.string.tips_date_subject_choose) + title;
                BaseUtil.showToast(message);
            }
            return false;
        }

        if (TextUtils.isEmpty(dateText)) {
            if (showToast)
                BaseUtil.showToastResId(R.string.tips_date_date);
            return false;
        }

        if (isDateInPast()) {
            if (showToast)
                BaseUtil.showToastResId(R.string.validate_date_time_range_error);
            return false;
        }

        if (hourRangeView == null || !hourRangeView.isRangeSelected()) {
            if (showToast)
                BaseUtil.showToastResId(R.string.tips_date_time);
            return false;
        }

        if (TextUtils.isEmpty(addressView.getText())) {
            if (showToast)
                BaseUtil.showToastResId(R.string.tips_date_address);
            return false;
        }

        // The condition reduces to: gift type 0 fails unless the user is female and the
        // gift-wanted switch is checked. A male user with no gift fails; a female user with the
        // switch on passes without a gift.
        if (giftChooser.getGiftType() == 0 &&
                (!TextUtils.equals(getString(R.string.female), App.getInstance().getCurrentUser().getBio())
                        || (TextUtils.equals(getString(R.string.female), App.getInstance().getCurrentUser().getBio())
                        && !giftWantedCheck.isChecked()))) {

            if (showToast)
                BaseUtil.showToastResId(R.string.date_choose_gift);
            return false;
        }

        return true;
    }

    /**
     * Parses with SimpleDateFormat's default time zone. A time exactly equal to now is not past,
     * and a parse failure also returns false, leaving the decision to the later checks.
     */
    private final boolean isDateInPast() {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateText);
            if (System.currentTimeMillis() - date.getTime() > 0)
                return true;
        } catch (Exception ex) {
            // an unparsable date does not count as past
        }
        return false;
    }

    /**
     * show target sex select dialog
     */
    final void showTargetSexDialog() {
        // Built once with three choices (boy, girl, unlimited), each with its own listener that
        // receives this activity. Later calls reuse it.
        if (targetSexDialog == null) {
            List<SimpleMenuItem> menuItems = new ArrayList<>();
            menuItems.add(new SimpleMenuItem(
                    App.getInstance().getString(R.string.boy),
                    new MaleSelectClickListener(this)
            ));
            menuItems.add(new SimpleMenuItem(
                    App.getInstance().getString(R.string.girl),
                    new FemaleSelectClickListener(this)
            ));
            menuItems.add(new SimpleMenuItem(
                    App.getInstance().getString(R.string.unlimited),
                    new UnlimitedSelectClickListener(this)
            ));
            targetSexDialog = new SimpleMenuBuilder(this)
                    .addItems(menuItems)
                    .create();
        }
        targetSexDialog.show();
    }

    final void showTimeRangePicker() {
        if (timeRangePicker == null) {
            // cells is read from R.array.pnw_date_time_range and handed to the picked listener
            // only when the picker is first built.
            List<String> cells = Arrays.asList(getResources().getStringArray(R.array.pnw_date_time_range));
            timeRangePicker = new DateTimePickerBuilder(this)
                    .setTitle(getString(R.string.tips_date_date))
                    .setOnPickedListener(new DatePickedListener(this, cells))
                    .build();
        }
        timeRangePicker.show();
    }

    /**
     * submit date parameters to server
     */
    final void submitDate(long userId, String subjects, String dateFrom, int duration,
                          String address, double lat, double lng,
                          String targetSex, String remark, String giftId) {
        // The loading dialog is handed to DateStartCallback together with this activity, and this
        // method keeps no reference to it.
        LoadingDialog loadingDialog = new LoadingDialogBuilder(this).create();
        loadingDialog.show();
        OrderApi.createOrder(simpleName, userId, subjects, dateFrom, duration,
                address, lat, lng, targetSex, remark, giftId, new DateStartCallback(this, loadingDialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored, so the address shown before stays as it was.
        if (resultCode != RESULT_OK) return;

        switch (requestCode) {
            // Request 304 returns the POI name and its coordinates. Lat and lng default to 0 when
            // absent.
            case 304:
                String poi = data.getStringExtra("extra_poi");
                double lat = data.getDoubleExtra("extra_lat", 0);
                double lng = data.getDoubleExtra("extra_lng", 0);
                addressView.setText(poi);
                // The coordinates are stored in the view's tag as "lat#lng"; lat 31.2 and lng
                // 121.5 give "31.2#121.5".
                addressView.setTag(lat + "#" + lng);
                break;
            default:
                break;
        }
    }
}
