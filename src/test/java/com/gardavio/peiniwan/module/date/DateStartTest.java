/*
 * Fills in the form for a new date one field at a time. Each submit shows a toast naming the next
 * missing field, in the order subject, time, duration, place and gift. The pickers are dialogs
 * driven by dragging their wheels. The place comes from the place search screen, whose result is
 * fed back to the form. On submit the form closes and starts the partner choice screen with the
 * new order's id, and the order read from the backend must hold the chosen subjects, sex, address
 * and times.
 */
package com.gardavio.peiniwan.module.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.gardavio.libamap.poisearch.PoiKeywordSearchActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.module.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DateStartTest {

    /**
     * Clicks submit and returns the newest toast, in which the form names the first field still
     * missing.
     */
    private static String submit(DateStartActivity activity) {
        activity.findViewById(R.id.btn_submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    private static String text(DateStartActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startsADateFromTheFormAndOpensTheChoiceOfPartner() throws Exception {
        JSONObject me = Dates.login(Dates.user("小陈"));
        MainActivity main = Dates.main();
        main.findViewById(R.id.btn_date).performClick();
        DateStartActivity activity = Robolectric.buildActivity(DateStartActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("请选择约会主题", submit(activity));

        // Subjects: a fourth one is refused.
        for (int id : new int[]{R.id.ck_meal, R.id.ck_movie, R.id.ck_travel, R.id.ck_shopping}) {
            activity.findViewById(id).performClick();
        }
        assertEquals("约会主题不能超过三项", ShadowToast.getTextOfLatestToast());
        assertFalse(((CheckBox) activity.findViewById(R.id.ck_shopping)).isChecked());
        assertEquals("请选择约会时间", submit(activity));

        // Day and time: tomorrow at the picker's 12:30.
        activity.findViewById(R.id.lay_date).performClick();
        Dates.idle(100);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Dragging the day wheel by one row moves it from today to tomorrow; the time wheel is
        // left at 12:30.
        Dates.drag(picker.findViewById(R.id.loop_day), 1);
        picker.findViewById(R.id.tx_finish).performClick();
        assertTrue(text(activity, R.id.tx_date).matches("明天\\(\\d+-\\d+-\\d+ 12:30\\)"));
        assertEquals("请选择约会时长", submit(activity));

        // Hours: the range picker shown once a day is picked.
        activity.hourRangeView.performClick();
        Dates.idle(100);
        picker = ShadowDialog.getLatestDialog();
        // After a two-row drag, the duration wheel is expected to read 4 hours.
        Dates.drag(picker.findViewById(R.id.loop_data), 2);
        picker.findViewById(R.id.tx_finish).performClick();
        assertEquals("4小时", text(activity, R.id.tx_time_range));
        assertEquals("请选择约会地点", submit(activity));

        // Place: picked in the place search around the device's position.
        System.setProperty("amap.latitude", "22.5431");
        System.setProperty("amap.longitude", "114.0579");
        activity.findViewById(R.id.lay_address).performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        PoiKeywordSearchActivity places = Robolectric.buildActivity(PoiKeywordSearchActivity.class, search).setup().get();
        Dates.idle(100);
        ((ListView) places.findViewById(R.id.list_result)).performItemClick(null, 0, 0);
        Intent place = shadowOf(places).getResultIntent();
        // Hands the search's result code and intent to the form as the answer to its request.
        shadowOf(activity).receiveResult(search, shadowOf(places).getResultCode(), place);
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
        assertEquals(place.getStringExtra("extra_poi"), text(activity, R.id.tx_address));

        // Target sex from the menu; then the gift (its price) is still missing.
        activity.findViewById(R.id.lay_target).performClick();
        Dates.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不限").performClick();
        assertEquals("不限", text(activity, R.id.tx_target_sex));
        assertEquals("请选择心动礼物", submit(activity));
        // The third gift fills the last missing field, so this submit creates the date.
        activity.findViewById(R.id.lay_gift_3).performClick();
        activity.findViewById(R.id.btn_submit).performClick();

        // The created date opens the choice of partner.
        Dates.await(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DateChooseActivity.class.getName(), next.getComponent().getClassName());
        JSONObject date = Dates.info(me, next.getLongExtra("extra_order_id", -1));
        JSONArray subjects = date.getJSONArray("subject_type");
        // Only the three accepted subjects are stored, in the order they were ticked.
        assertEquals("[\"吃饭\",\"看电影\",\"旅行\"]", subjects.toString());
        assertEquals("不限", date.getString("sex"));
        assertEquals(place.getStringExtra("extra_poi"), date.getString("address"));
        assertTrue(date.getString("date_from").endsWith(" 12:30:00"));
        // 12:30 plus the 4 hours picked ends at 16:30.
        assertTrue(date.getString("date_to").endsWith(" 16:30:00"));
    }
}
