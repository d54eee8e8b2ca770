package com.gardavio.peiniwan.module.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.Backend;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.module.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateListTest {

    /**
     * Returns "" when no holder is bound, so waits on it stay false rather than throw.
     */
    private static String row(DateListView list, int position) {
        // No holder between a change of the data and the next layout.
        RecyclerView.ViewHolder holder = list.recycler.findViewHolderForAdapterPosition(position);
        return holder == null ? "" : Dates.texts(holder.itemView).toString();
    }

    /** The date tab of the main screen. */
    private static DateListView open() {
        MainActivity main = Dates.main();
        // The bottom tab (other pages hold views of the same id).
        ((View) main.findViewById(R.id.img_date).getParent()).performClick();
        Dates.idle(600);
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.lay_content);
        // Only direct children of the content layout are searched, by type.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (tabs.getChildAt(i) instanceof DateListView) {
                // The date tab found must be the one now showing.
                assertEquals(View.VISIBLE, tabs.getChildAt(i).getVisibility());
                return (DateListView) tabs.getChildAt(i);
            }
        }
        throw new AssertionError("no date tab");
    }

    /** The shown rows of one owner's dates. */
    private static List<DateItemHolder> rowsOf(DateListView list, String nickname) {
        List<DateItemHolder> rows = new ArrayList<>();
        // Only rows laid out on screen count; rows scrolled away are not found.
        for (int i = 0; i < list.recycler.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.recycler.getChildViewHolder(list.recycler.getChildAt(i));
            // Matching by owner keeps dates made by other tests out.
            if (holder instanceof DateItemHolder && nickname.equals(((DateItemHolder) holder).nicknameView.getText().toString())) {
                rows.add((DateItemHolder) holder);
            }
        }
        return rows;
    }

    @Test
    public void listsPendingDatesFiveAPageWithTheirGiftsAndReloadsOnPull() throws Exception {
        // Dates for women, seen by a woman: the other tests' dates are for men.
        JSONObject owner = Dates.user("小王");
        // Six dates starting at 600, 660 and on to 900; only the first has a gift, and five make a
        // page, so the sixth falls to page two.
        for (int i = 0; i < 6; i++) {
            Dates.date(owner, "女", 600 + i * 60, i == 0 ? "2" : "");
        }
        JSONObject she = Dates.woman("小丽");
        // Online, as after the chat login, so that pushes reach her.
        Backend.storeLogin(she, she.getString("phone"), "secret1", true);
        final DateListView list = open();

        // The first page holds five dates and the loading footer; the gift list is stored.
        Dates.await(() -> list.adapter.getItemCount() == 6
                && App.getInstance().getCurrentSession().getGiftDao().count() == 3);
        Dates.idle(100);
        // Row 0 is the date at 600, the soonest of the six, the one with a gift.
        assertTrue(row(list, 0).startsWith("[小王, 吃饭, 看电影, ¥, 99,"));
        assertTrue(row(list, 1).contains("暂无备注"));

        // Scrolling to the end loads the next page.
        list.recycler.smoothScrollBy(0, 5000);
        // Position 5 turns from the footer into a date once page two has arrived.
        Dates.await(() -> list.recycler.findViewHolderForAdapterPosition(5) instanceof DateItemHolder);

        // A date that starts sooner shows first once the list is pulled down.
        Dates.date(owner, "女", 300, "1");
        // Back at the top, so row 0 has a holder again.
        list.recycler.scrollToPosition(0);
        Dates.idle(100);
        list.ptrFrame.autoRefresh();
        Dates.await(() -> row(list, 0).contains("52"));
        assertEquals(View.GONE, list.emptyView.getVisibility());

        // So does one that a push recommends, though the list has paged on since.
        Dates.date(owner, "女", 200, "3");
        // The task list shows MainActivity at its base, as when the app is open.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(list.getContext(), MainActivity.class);
        shadowOf((ActivityManager) list.getContext().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        // The message names the owner whose date is recommended.
        String date = "{\"title\":\"附近的约会\",\"type\":\"吃饭\",\"content\":\"\",\"create_id\":" + owner.getLong("id") + "}";
        list.getContext().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":10100}").putExtra(JPushInterface.EXTRA_MESSAGE, date));
        Dates.await(() -> row(list, 0).contains("199"));
    }

    @Test
    public void booksADateAfterChoosingAGiftAndShowsTheBackendsRefusals() throws Exception {
        JSONObject owner = Dates.user("小周");
        // The date at 300 has a gift and starts sooner, so it is row 0; the one at 310 has none.
        Dates.date(owner, "男", 300, "3");
        long oid = Dates.date(owner, "男", 310, "");
        JSONObject me = Dates.login(Dates.user("小吴"));
        final DateListView list = open();
        Dates.await(() -> rowsOf(list, "小周").size() == 2);
        DateItemHolder withGift = rowsOf(list, "小周").get(0);
        DateItemHolder withoutGift = rowsOf(list, "小周").get(1);

        // Without a verification the backend refuses, and its message shows in a dialog.
        withGift.upButton.performClick();
        // The dialog exists only after the reply comes, hence the null check first.
        Dates.await(() -> list.adapter.dialog != null && list.adapter.dialog.isShowing());
        assertEquals("应约前请先完成真人认证", message(list.adapter.dialog));
        // Confirming opens the verification page of the main screen.
        list.adapter.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Dates.idle(500);
        assertFalse(list.adapter.dialog.isShowing());
        MainActivity main = (MainActivity) list.getContext();
        assertTrue(Dates.texts(main.findViewById(R.id.lay_title)).contains("资质认证"));
        // Back leaves the verification page for the tabs.
        main.onBackPressed();
        Dates.idle(500);

        // While the verification is reviewed, the next refusal shows its own message.
        Dates.applyVerification(me);
        withGift.upButton.performClick();
        Dates.await(() -> list.adapter.dialog.isShowing());
        assertEquals("您的真人认证正在审核中，请耐心等待", message(list.adapter.dialog));
        // The negative button only closes the dialog.
        list.adapter.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Dates.awaitVerification();

        // A date with no gift asks for one first; confirming without a choice is refused.
        withoutGift.upButton.performClick();
        // The gift dialog shows on the click itself, with no wait.
        Dialog gifts = ShadowDialog.getLatestDialog();
        gifts.findViewById(R.id.tx_finish).performClick();
        assertEquals("请选择心动礼物", ShadowToast.getTextOfLatestToast());
        // A refused confirm leaves the dialog open.
        assertTrue(gifts.isShowing());
        gifts.findViewById(R.id.lay_gift_2).performClick();
        gifts.findViewById(R.id.tx_finish).performClick();
        assertFalse(gifts.isShowing());
        Dates.await(() -> "应约成功，等待对方选择".equals(ShadowToast.getTextOfLatestToast()));
        // Lets the list redraw the booked row.
        Dates.idle(1000);
        DateItemHolder booked = rowsOf(list, "小周").get(1);
        assertEquals("不可应约", booked.upButton.getText().toString());
        assertFalse(booked.upButton.isEnabled());
        assertEquals("1人应约", booked.responderCountView.getText().toString());
        JSONObject booking = Dates.info(owner, oid).getJSONArray("book").getJSONObject(0);
        assertEquals(me.getLong("id"), booking.getJSONObject("user").getLong("id"));
        // Gift 2 is the one picked at lay_gift_2.
        assertEquals(2, booking.getJSONObject("gift").getLong("id"));
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
