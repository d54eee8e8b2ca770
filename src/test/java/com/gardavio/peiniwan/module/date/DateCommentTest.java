/*
 * Tests commenting on a date. The test sets up a paid date past its wait, opens
 * DateCommentActivity with that date's summary, and checks that an empty comment is refused with a
 * toast. It then types a text, taps the stars and submits, and checks that the backend records the
 * status, the text and a score of 3 for the responder.
 */
package com.gardavio.peiniwan.module.date;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.gardavio.peiniwan.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DateCommentTest {

    @Test
    public void commentsADateWithStarsAndTextButNotWithoutText() throws Exception {
        JSONObject owner = Dates.login(Dates.user("小林"));
        JSONObject wei = Dates.user("阿伟");
        Dates.applyVerification(wei);
        Dates.awaitVerification();
        // A paid date that has begun waits for comments.
        long oid = Dates.date(owner, "男", 5, "");
        // The owner selects 阿伟's booking and pays; the five-second sleep passes before the status
        // is expected to read "等待评价".
        long bid = Dates.book(wei, oid, "0", "");
        Dates.selectAndPay(owner, oid, bid, owner);
        Thread.sleep(5000);
        assertEquals("等待评价", Dates.info(owner, oid).getString("status"));

        Intent intent = new Intent().putExtra("extra_date_info", Dates.summary(owner, oid, bid));
        final DateCommentActivity activity = Robolectric.buildActivity(DateCommentActivity.class, intent).setup().get();
        // Submitting without text only shows a toast; the activity stays open for the text to be
        // entered.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());

        activity.commentEdit.setText("很愉快的一次约会");
        // The counter shows 8, the number of characters just typed.
        assertEquals("8", activity.limitCountView.getText().toString());
        // A tap at three fifths of the stars lights three.
        android.view.View stars = activity.findViewById(R.id.view_star);
        // Down and up land at the same point, 60% across the star view and 5 px down, 100 ms
        // apart, which makes a tap there.
        long t = SystemClock.uptimeMillis();
        float x = stars.getWidth() * 0.6f;
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, 5, 0));
        activity.findViewById(R.id.btn_submit).performClick();
        // The activity finishes once the comment is accepted.
        Dates.await(() -> activity.isFinishing());

        assertEquals("已评价", Dates.info(owner, oid).getString("status"));
        // Comments are fetched by 阿伟's id, the responder the owner rated; the newest is expected
        // first, with the typed text and 3 stars.
        JSONObject comment = Dates.api("/Comment/get", "uid", wei.getString("id")).getJSONObject("data")
                .getJSONArray("comments").getJSONObject(0);
        assertEquals("很愉快的一次约会", comment.getString("content"));
        assertEquals(3, comment.getInt("score"));
    }
}
