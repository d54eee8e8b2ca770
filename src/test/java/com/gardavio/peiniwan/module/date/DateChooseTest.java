/*
 * Tests the owner's list of responders to a date. Users, verification, the date and bookings are
 * all set up through the Dates helpers. The test checks the head row and the first responder's
 * row, then that a pull adds a second responder. Tapping a responder's button must start
 * DateInfoActivity with a BookingSummary that holds only that booking.
 */
package com.gardavio.peiniwan.module.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.BookingSummary;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateChooseTest {

    @Test
    public void listsTheRespondersReloadsOnPullAndOpensOne() throws Exception {
        // The owner is logged in; both responders apply for and pass verification before either
        // one books.
        JSONObject owner = Dates.login(Dates.user("小林"));
        JSONObject qiang = Dates.user("阿强");
        JSONObject wei = Dates.user("阿伟");
        Dates.applyVerification(qiang);
        Dates.applyVerification(wei);
        Dates.awaitVerification();
        long oid = Dates.date(owner, "男", 7200, "2");
        Dates.book(qiang, oid, "99", "1");

        final DateChooseActivity activity = Dates.choose(oid);
        // Two items means the head row plus 阿强's row; the 500 ms idle lets the rows lay out before
        // their texts are read.
        Dates.await(() -> activity.adapter.getItemCount() == 2);
        Dates.idle(500);
        List<String> head = Dates.texts(activity.recyclerView.getChildAt(0));
        assertTrue(head.toString(), head.containsAll(java.util.Arrays.asList("小林", "1人已应约", "应约者（1）")));
        // 阿强's row must show "52".
        assertTrue(Dates.texts(Dates.rowWith(activity.recyclerView, "阿强")).contains("52"));

        // A new responder shows once the list is pulled down.
        Dates.book(wei, oid, "99", "");
        activity.ptrFrame.autoRefresh();
        // After 阿伟 books, the list grows to three items only once the pull reloads it.
        Dates.await(() -> activity.adapter.getItemCount() == 3);
        Dates.idle(500);

        // Opening a responder shows the date with that booking alone; he brings no gift, so the
        // owner pays.
        Dates.rowWith(activity.recyclerView, "阿伟").findViewById(R.id.btn_up).performClick();
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(DateInfoActivity.class.getName(), info.getComponent().getClassName());
        // Only 阿伟's booking is carried, though two exist, and isself_pay is set because his
        // booking names no gift.
        BookingSummary date = (BookingSummary) info.getSerializableExtra("extra_date_info");
        assertEquals(1, date.book.size());
        assertEquals(wei.getLong("id"), date.book.get(0).user.id);
        assertTrue(date.isself_pay);
    }
}
