/*
 * Runs payment for one order. It validates the order id, price and book id from the intent, pushes
 * a pay-info page as the pager's first page, and hands coupon clicks and pager state changes to
 * handler objects that receive this activity. A back press pops one title entry and one page
 * together until the pager reaches its root.
 */
package com.gardavio.peiniwan.module.date;

import android.os.Bundle;

import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.PagerLayout;
import com.gardavio.peiniwan.frame.widget.TitleLayout;
import com.gardavio.peiniwan.module.profile.CouponView;
import com.stone.myapplication.interfaces.BaseUtil;

public class DatePayActivity extends BaseActivity {
    TitleLayout titleLayout;
    PagerLayout pagerLayout;
    CouponView profileCard;
    DatePayInfoView couponPager;
    private long orderId;
    private float price;
    private long bookId;

    private final boolean checkArguments() {
        // The value -1 marks a missing extra. Any negative id or price aborts before the
        // content view is set.
        this.orderId = getIntent().getLongExtra("extra_date_pay_oid", -1);
        // A price of 0 is accepted; only negative values, such as the -1 default, fail.
        this.price = getIntent().getFloatExtra("extra_date_pay_price", -1);
        this.bookId = getIntent().getLongExtra("extra_date_pay_bookid", -1);
        if (orderId < 0 || price < 0 || bookId < 0) {
            BaseUtil.showToast("DatePayActivity : empty or error params");
            finish();
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!checkArguments()) return;
        setContentView(R.layout.activity_date_pay);

        titleLayout = (TitleLayout) findViewById(R.id.lay_title);
        titleLayout.pushContent(createBackButton(), getString(R.string.date_pay), null, false);

        couponPager = new DatePayInfoView(this);
        couponPager.setPayInfo(orderId, price, bookId);
        couponPager.setOnCouponClickListener(new CouponClickHandler(this));

        pagerLayout = (PagerLayout) findViewById(R.id.lay_pager);
        pagerLayout.pushPage(couponPager, false);
        pagerLayout.setOnStateChangedListener(new PayProgressHandler(this));
    }

    @Override
    public void onBackPressed() {
        // The title stack and the page stack are popped in step, so any code that pushes a page
        // must also push a matching title entry.
        if (!pagerLayout.isAtRootPage()) {
            titleLayout.popContent();
            pagerLayout.pop();
        } else {
            super.onBackPressed();
        }
    }
}
