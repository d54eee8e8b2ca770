/*
 * Drives the date payment screen end to end against the stub backend. A chosen booker who offered
 * a gift opens the pay screen from the date's info screen. He sees the larger of his two coupons
 * preselected, swaps it for the other and pays through the Alipay helper. The order's status and
 * his remaining coupons are then read back from the backend. A second date, owned by the payer and
 * booked without a gift, checks that a coupon as large as the price still leaves ¥0.01 to pay.
 */
package com.gardavio.peiniwan.module.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.AliPayHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatePayTest {

    @Test
    public void preselectsTheLargestCouponTakesAnotherAndStaysUnpaidUntilAlipayAnswersPaid() throws Exception {
        JSONObject owner = Dates.user("小林");
        JSONObject qiang = Dates.login(Dates.user("阿强"));
        Dates.applyVerification(qiang);
        Dates.applyVerification(owner);
        Dates.api("/Coupon/add", "uid", qiang.getString("id"), "code", "XINR 2020 NEWCP");
        Dates.api("/Coupon/add", "uid", qiang.getString("id"), "code", "YUEH 5050 WEEKD");
        // One wait covers both verifications, since both applications were sent before it.
        Dates.awaitVerification();
        // The date starts two hours (7200 s) from now and has no gift of its own.
        long oid = Dates.date(owner, "男", 7200, "");
        // This booking has price "0" and gift "2"; when a booking with a gift is chosen, that
        // booker is the one who pays.
        long bid = Dates.book(qiang, oid, "0", "2");
        Dates.api("/Order/select_user", "uid", owner.getString("id"), "oid", String.valueOf(oid), "bid", String.valueOf(bid));

        // Chosen, he who brought the gift pays for it from the date's screen.
        Intent intent = new Intent().putExtra("extra_date_info", Dates.summary(qiang, oid, bid));
        DateInfoActivity info = Robolectric.buildActivity(DateInfoActivity.class, intent).setup().get();
        info.upButton.performClick();
        // The pay screen is built from the intent the info screen started, so it gets whatever the
        // up button handed on.
        final DatePayActivity activity = Robolectric.buildActivity(DatePayActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        final DatePayInfoView pay = activity.couponPager;
        // Prices are read only once the pay button is enabled. The ¥99.0 price minus the
        // preselected ¥50 coupon gives ¥49.0.
        Dates.await(() -> pay.payButton.isEnabled());
        assertEquals("¥99.0", ((TextView) pay.findViewById(R.id.tx_price)).getText().toString());
        assertEquals("¥50", pay.couponText.getText().toString());
        assertEquals("¥49.0", pay.finalPriceText.getText().toString());

        // Another coupon, picked from the list of coupons.
        pay.couponLayout.performClick();
        Dates.idle(500);
        assertTrue(Dates.texts(activity.titleLayout).contains("使用优惠券"));
        RecyclerView coupons = (RecyclerView) activity.profileCard.findViewById(R.id.recycler_coupon);
        Dates.rowWith(coupons, "¥20").performClick();
        Dates.idle(500);
        assertTrue(activity.pagerLayout.isAtRootPage());
        // 99.0 − 20 = 79.0, with the ¥20 coupon in place of the ¥50 one.
        assertEquals("¥79.0", pay.finalPriceText.getText().toString());

        // Alipay answers unpaid: the order stays unpaid.
        pay.payButton.performClick();
        Dates.idle(500);
        // With the helper's default answer the screen stays open, and the backend still shows the
        // order as awaiting payment.
        assertFalse(activity.isFinishing());
        assertEquals("等待付款", Dates.info(owner, oid).getString("status"));

        // The paid answer is switched off again in the finally block, so a failed wait cannot
        // leave it on for later tests.
        AliPayHelper.setAnswerPaid(true);
        try {
            pay.payButton.performClick();
            Dates.await(() -> activity.isFinishing());
        } finally {
            AliPayHelper.setAnswerPaid(false);
        }
        assertEquals("已付款", Dates.info(owner, oid).getString("status"));
        JSONArray left = Dates.api("/Coupon/get", "uid", qiang.getString("id"), "is_valid", "true").getJSONArray("data");
        // Only the ¥50 coupon is still valid, because the ¥20 one was spent on this payment.
        assertEquals(1, left.length());
        assertEquals(50, left.getJSONObject(0).getInt("amount"));

        // Paying for his own date, where the choice brings no gift, a coupon as large as the
        // price, preselected or picked, leaves 0.01 to pay.
        long oid2 = Dates.date(qiang, "男", 7200, "");
        long bid2 = Dates.book(owner, oid2, "50", "");
        Dates.api("/Order/select_user", "uid", qiang.getString("id"), "oid", String.valueOf(oid2), "bid", String.valueOf(bid2));
        intent = new Intent().putExtra("extra_date_info", Dates.summary(qiang, oid2, bid2));
        info = Robolectric.buildActivity(DateInfoActivity.class, intent).setup().get();
        info.upButton.performClick();
        final DatePayActivity own = Robolectric.buildActivity(DatePayActivity.class,
                shadowOf(info).getNextStartedActivity()).setup().get();
        Dates.await(() -> own.couponPager.payButton.isEnabled());
        // The price is 50 and a ¥50 coupon is preselected: 50 − 50 would be 0, yet ¥0.01 is shown.
        assertEquals("¥0.01", own.couponPager.finalPriceText.getText().toString());
        own.couponPager.couponLayout.performClick();
        Dates.idle(500);
        coupons = (RecyclerView) own.profileCard.findViewById(R.id.recycler_coupon);
        // Picking the same-sized coupon by hand must give the same ¥0.01 floor.
        Dates.rowWith(coupons, "¥50").performClick();
        Dates.idle(500);
        assertEquals("¥0.01", own.couponPager.finalPriceText.getText().toString());
    }
}
