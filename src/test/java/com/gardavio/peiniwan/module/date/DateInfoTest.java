/*
 * Tests DateInfoActivity from the owner's and the responder's side. open wraps a date summary into
 * the intent under "extra_date_info", and status reads the backend's status of a date for a user.
 * One test checks that the comment and info screens close at once without a booking. Another has
 * the owner praise a responder, choose him and reach payment. A third opens a paid date: the owner
 * chats and cancels, then the payer gives a reason, which ends the date.
 */
package com.gardavio.peiniwan.module.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.BookingSummary;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DateInfoTest {

    private static DateInfoActivity open(Object date) {
        // The argument is Object so that an extra read back from another intent can be passed; it
        // must be Serializable or the cast throws.
        Intent intent = new Intent().putExtra("extra_date_info", (java.io.Serializable) date);
        return Robolectric.buildActivity(DateInfoActivity.class, intent).setup().get();
    }

    private static String status(JSONObject user, long oid) throws Exception {
        return Dates.info(user, oid).getString("status");
    }

    @Test
    public void commentAndInfoStartedWithoutABookingFinishAtOnce() throws Exception {
        BookingSummary none = new BookingSummary();
        none.book = new ArrayList<>();
        Intent empty = new Intent().putExtra("extra_date_info", none);
        // Each controller is only created, not set up, so isFinishing right after create shows the
        // activity gave up in onCreate. The three cases are a comment screen with no extra, a
        // comment screen with an empty booking list, and an info screen with an empty booking
        // list.
        for (ActivityController<?> start : Arrays.asList(
                Robolectric.buildActivity(DateCommentActivity.class, new Intent()),
                Robolectric.buildActivity(DateCommentActivity.class, empty),
                Robolectric.buildActivity(DateInfoActivity.class, empty))) {
            assertTrue(start.create().get().isFinishing());
            start.destroy();
        }
    }

    @Test
    public void ownerPraisesAResponderThenChoosesHimAndPays() throws Exception {
        JSONObject owner = Dates.login(Dates.user("小林"));
        JSONObject wei = Dates.user("阿伟");
        Dates.applyVerification(wei);
        Dates.awaitVerification();
        long oid = Dates.date(owner, "男", 7200, "2");
        long bid = Dates.book(wei, oid, "99", "");
        final DateChooseActivity choose = Dates.choose(oid);
        Dates.await(() -> choose.adapter.getItemCount() == 2);
        Dates.idle(500);
        Dates.rowWith(choose.recyclerView, "阿伟").findViewById(R.id.btn_up).performClick();
        // The info screen is built from the extra of the intent the choose screen started, as it
        // would be on a real tap.
        final DateInfoActivity info = open(shadowOf(choose).getNextStartedActivity().getSerializableExtra("extra_date_info"));
        assertEquals("阿伟", ((TextView) info.findViewById(R.id.tx_nickname)).getText().toString());

        // Praise: the count goes up, and the responder's row shows it lit.
        Dates.await(() -> info.praiseLayout.isEnabled());
        info.praiseLayout.performClick();
        Dates.await(() -> "1".equals(info.praiseCountView.getText().toString()));
        // After a second of idle the choose list must show 1 on the responder's row, with the lit
        // icon as its right-hand compound drawable, index 2.
        Dates.idle(1000);
        TextView row = (TextView) Dates.rowWith(choose.recyclerView, "阿伟").findViewById(R.id.tx_praise);
        assertEquals("1", row.getText().toString());
        assertEquals(R.mipmap.common_praise_light, shadowOf(row.getCompoundDrawables()[2]).getCreatedFromResId());

        // Choosing him closes the list of responders and, as he brings no gift, opens the payment.
        assertEquals("就是TA了", info.upButton.getText().toString());
        // Choosing him closes the choose screen and starts payment for his 99 with his booking id,
        // and the backend moves the date to "等待付款".
        info.upButton.performClick();
        Dates.await(() -> choose.isFinishing());
        Intent pay = shadowOf(info).getNextStartedActivity();
        assertEquals(DatePayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(99f, pay.getFloatExtra("extra_date_pay_price", -1), 0f);
        assertEquals(bid, pay.getLongExtra("extra_date_pay_bookid", -1));
        assertEquals("等待付款", status(owner, oid));
    }

    @Test
    public void paidDateOpensTheChatIsCancelledAndThenEndedWithAReason() throws Exception {
        JSONObject owner = Dates.login(Dates.user("小林"));
        JSONObject qiang = Dates.user("阿强");
        Dates.applyVerification(qiang);
        Dates.awaitVerification();
        long oid = Dates.date(owner, "男", 7200, "");
        long bid = Dates.book(qiang, oid, "0", "3");
        // qiang is the one who pays, which makes him the one asked for a reason later.
        Dates.selectAndPay(owner, oid, bid, qiang);

        // The owner chats with him, or cancels the paid date.
        final DateInfoActivity info = open(Dates.summary(owner, oid, bid));
        // Once paid, the button reads "聊天" and opens the chat with his chat name and nickname.
        assertEquals("聊天", info.upButton.getText().toString());
        info.upButton.performClick();
        Intent chat = shadowOf(info).getNextStartedActivity();
        assertEquals(EaseChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(qiang.getString("easemob_username"), chat.getStringExtra("userId"));
        assertEquals("阿强", chat.getStringExtra("nickname"));
        // The cancel entry sits in the title bar; its confirm dialog's positive button cancels the
        // date and closes the screen.
        Dates.withText(info.findViewById(R.id.lay_title), "取消约会").performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要取消这次约会吗？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Dates.await(() -> info.isFinishing());
        assertEquals("已取消", status(owner, oid));

        // He who paid is asked at once for the reason, which ends the date.
        Dates.login(qiang);
        DateInfoActivity his = open(Dates.summary(qiang, oid, bid));
        Dialog reason = ShadowDialog.getLatestDialog();
        assertTrue(reason.isShowing());
        reason.findViewById(R.id.tx_note_2).performClick();
        reason.findViewById(R.id.btn_cancel).performClick();
        Dates.await(() -> his.isFinishing());
        assertFalse(reason.isShowing());
        assertEquals("已结束", status(owner, oid));
    }
}
