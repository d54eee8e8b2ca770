/*
 * Shows push-notification preferences: a distance range, a time range and six subject checkboxes,
 * first filled from PreferenceUtil, plus a state row whose clicks go to AppSettingsClickListener.
 * Each onResume reads BaseUtil.checkOp(11) and either enables every control or greys them all out.
 * The distance and time texts open PickerDialogs that are built on first use and whose listeners
 * receive this activity. All checkbox changes go to one PushSubjectListener.
 */
package com.gardavio.peiniwan.module.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gardavio.libcommon.dialog.picker.PickerBuilder;
import com.gardavio.libcommon.dialog.picker.PickerDialog;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.TitleLayout;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.PreferenceUtil;

import java.util.Arrays;
import java.util.List;

public class SetNotificationActivity extends BaseActivity {

    private TextView stateText;
    /**
     * These fields are package-private, unlike stateText, so other classes in this package can
     * reach them.
     */
    TextView distanceText, timeRangeText;
    CheckBox mealCheck, exerciseCheck, shoppingCheck, movieCheck, travelCheck, otherCheck;
    private PickerDialog timePicker, distancePicker;
    /**
     * Set on each onResume: true unless checkOp returns -2.
     */
    private boolean stateOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_notification);

        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.lay_title);
        titleLayout.pushContent(createBackButton(), getString(R.string.set_notification), null, false);

        stateText = (TextView) findViewById(R.id.tx_state);

        distanceText = (TextView) findViewById(R.id.tx_dist_range);
        timeRangeText = (TextView) findViewById(R.id.tx_time_range);

        // One shared PushSubjectListener is attached to all six checkboxes before any state is
        // restored.
        PushSubjectListener subjectListener = new PushSubjectListener(this);
        mealCheck = (CheckBox) findViewById(R.id.ck_meal);
        mealCheck.setOnCheckedChangeListener(subjectListener);
        exerciseCheck = (CheckBox) findViewById(R.id.ck_exercise);
        exerciseCheck.setOnCheckedChangeListener(subjectListener);
        shoppingCheck = (CheckBox) findViewById(R.id.ck_shopping);
        shoppingCheck.setOnCheckedChangeListener(subjectListener);
        movieCheck = (CheckBox) findViewById(R.id.ck_movie);
        movieCheck.setOnCheckedChangeListener(subjectListener);
        travelCheck = (CheckBox) findViewById(R.id.ck_travel);
        travelCheck.setOnCheckedChangeListener(subjectListener);
        otherCheck = (CheckBox) findViewById(R.id.ck_other);
        otherCheck.setOnCheckedChangeListener(subjectListener);

        findViewById(R.id.lay_state).setOnClickListener(new AppSettingsClickListener(this));

        distanceText.setOnClickListener(new OpenDistancePickerListener(this));
        timeRangeText.setOnClickListener(new OpenTimePickerListener(this));

        // The stored int is shown as whole km by integer division, so 5500 shows "5km". A value of
        // 0 or below shows the unlimited text.
        int distance = PreferenceUtil.getInt("push_date_distance");
        distanceText.setText(distance > 0 ? distance / 1000 + "km" :
                getString(R.string.set_notification_dist_unlimited));

        // An empty or null stored range shows the unlimited text. Otherwise the stored string is
        // shown as it is.
        String timeRange = PreferenceUtil.getString("push_date_time_range");
        timeRangeText.setText(TextUtils.isEmpty(timeRange) ?
                getString(R.string.set_notification_time_unlimited) : timeRange);

        // All subject types are kept in one stored string, and each checkbox is tested by whether
        // its label text appears in it.
        String subjectTypes = PreferenceUtil.getString("push_date_subject_type");

        // Boxes are only unchecked here, never checked, so a box whose label appears keeps its
        // layout state. An empty string leaves every box as laid out. contains is a substring
        // test, so a label that is part of another stored label also counts as present. Unchecking
        // a checked box fires PushSubjectListener, because it was attached above.
        if (!TextUtils.isEmpty(subjectTypes)) {
            if (!subjectTypes.contains(mealCheck.getText().toString())) mealCheck.setChecked(false);
            if (!subjectTypes.contains(exerciseCheck.getText().toString()))
                exerciseCheck.setChecked(false);
            if (!subjectTypes.contains(shoppingCheck.getText().toString()))
                shoppingCheck.setChecked(false);
            if (!subjectTypes.contains(movieCheck.getText().toString())) movieCheck.setChecked(false);
            if (!subjectTypes.contains(travelCheck.getText().toString()))
                travelCheck.setChecked(false);
            if (!subjectTypes.contains(otherCheck.getText().toString())) otherCheck.setChecked(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // checkOp(11) is read again on every resume, so coming back to this screen refreshes the
        // state text and all the controls.
        int state = BaseUtil.checkOp(11);
        // A result of -2 hides the state text completely. Any other result shows it, with the on
        // text only for 0.
        stateOn = state != -2;
        stateText.setVisibility(stateOn ? View.VISIBLE : View.GONE);

        stateText.setText(state == 0 ?
                R.string.set_notification_switch_on : R.string.set_notification_switch_off);

        // Only 0 enables the pickers and checkboxes. Any other result, -2 included, disables all
        // of them.
        if (state == 0) {
            timeRangeText.setEnabled(true);
            timeRangeText.setTextColor(0xFF8C8CE7);
            distanceText.setEnabled(true);
            distanceText.setTextColor(0xFF8C8CE7);

            mealCheck.setEnabled(true);
            mealCheck.setTextColor(0xFFFFFFFF);
            exerciseCheck.setEnabled(true);
            exerciseCheck.setTextColor(0xFFFFFFFF);
            movieCheck.setEnabled(true);
            movieCheck.setTextColor(0xFFFFFFFF);
            otherCheck.setEnabled(true);
            otherCheck.setTextColor(0xFFFFFFFF);
            travelCheck.setEnabled(true);
            travelCheck.setTextColor(0xFFFFFFFF);
            shoppingCheck.setEnabled(true);
            shoppingCheck.setTextColor(0xFFFFFFFF);
        } else {
            timeRangeText.setEnabled(false);
            timeRangeText.setTextColor(0xFFB3B3B3);
            distanceText.setEnabled(false);
            distanceText.setTextColor(0xFFB3B3B3);

            // While disabled, each checkbox's text color still depends on whether it is checked,
            // so the saved choice stays visible.
            mealCheck.setEnabled(false);
            mealCheck.setTextColor(mealCheck.isChecked() ? 0xFFFCFCFC : 0xFFB2B2B2);
            exerciseCheck.setEnabled(false);
            exerciseCheck.setTextColor(exerciseCheck.isChecked() ? 0xFFFCFCFC : 0xFFB2B2B2);
            movieCheck.setEnabled(false);
            movieCheck.setTextColor(movieCheck.isChecked() ? 0xFFFCFCFC : 0xFFB2B2B2);
            otherCheck.setEnabled(false);
            otherCheck.setTextColor(otherCheck.isChecked() ? 0xFFFCFCFC : 0xFFB2B2B2);
            travelCheck.setEnabled(false);
            travelCheck.setTextColor(travelCheck.isChecked() ? 0xFFFCFCFC : 0xFFB2B2B2);
            shoppingCheck.setEnabled(false);
            shoppingCheck.setTextColor(shoppingCheck.isChecked() ? 0xFFFCFCFC : 0xFFB2B2B2);
        }
    }

    /**
     * Builds the distance picker on first use and reuses it afterwards. Its options come from
     * set_notification_dist_range, with the last option as default, and the same list goes to
     * DistancePickerListener.
     */
    final void showDistancePicker() {
        if (distancePicker == null) {
            final List<String> options =
                    Arrays.asList(getResources().getStringArray(R.array.set_notification_dist_range));

            distancePicker = new PickerBuilder(this)
                    .setTitle(getString(R.string.set_notification_dist_range))
                    .setUnit("")
                    .setItems(options)
                    .setDefaultIndex(options.size() - 1)
                    .setListener(new DistancePickerListener(this, options))
                    .create();
        }
        // Before every show, selectItem is given the text currently displayed in the distance
        // field.
        if (!TextUtils.isEmpty(distanceText.getText())) {
            distancePicker.selectItem(distanceText.getText().toString());
        }
        distancePicker.show();
    }

    /**
     * Built once, as the distance picker is, from the set_notification_time_range options.
     * TimeRangePickerListener receives only this activity, not the option list.
     */
    final void showTimePicker() {
        if (timePicker == null) {
            final List<String> options =
                    Arrays.asList(getResources().getStringArray(R.array.set_notification_time_range));

            timePicker = new PickerBuilder(this)
                    .setTitle(getString(R.string.set_notification_time_range))
                    .setDefaultIndex(21)
                    .setUnit("")
                    .setItems(options)
                    .setDefaultIndex(options.size() - 1)
                    .setListener(new TimeRangePickerListener(this))
                    .create();
        }
        // On the first open the field holds either the stored range or the unlimited text set in
        // onCreate, and that string is what selectItem receives.
        if (!TextUtils.isEmpty(timeRangeText.getText())) {
            timePicker.selectItem(timeRangeText.getText().toString());
        }
        timePicker.show();
    }
}
