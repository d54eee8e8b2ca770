/*
 * Payment summary view showing the original price, the chosen coupon and the final price, and
 * starting an Alipay payment. Construction disables the coupon row and pay button, starts the
 * loading icon and requests valid coupons. CouponListCallback later enables the controls and
 * lowers finalPrice. setPayInfo supplies the order, and setDataByNewCoupon recomputes finalPrice
 * from price.
 */
package com.gardavio.peiniwan.module.date;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.database.Coupon;
import com.stone.myapplication.interfaces.AliPayHelper;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.CouponApi;
import com.stone.myapplication.interfaces.LogUtil;

public class DatePayInfoView extends FrameLayout {

    private TextView priceText;
    TextView couponText;
    TextView finalPriceText;
    ImageView couponIcon;
    View couponLayout;
    Button payButton;

    CouponClickListener couponClickListener;

    private long orderId;
    private float price;
    /**
     * Amount that pay charges. Set here and by CouponListCallback, and floored at 0.01 once a
     * coupon is applied.
     */
    float finalPrice;
    /**
     * Null until a coupon is loaded or chosen; while null, pay sends no coupon id.
     */
    Coupon selectedCoupon;
    private long bookId;

    public void setOnCouponClickListener (CouponClickListener listener) {
        couponClickListener = listener;
    }

    public DatePayInfoView(Context context) {
        this(context, null);
    }

    public DatePayInfoView(Context context, AttributeSet attr) {
        super(context, attr);
        LayoutInflater.from(context).inflate(R.layout.layout_date_pay_info, this);
        int margin = (int) getResources().getDimension(R.dimen.title_height);
        // From API 19 the top padding adds the status bar height to the title height.
        setPadding(0, Build.VERSION.SDK_INT >= 19 ? BaseUtil.getStatusBarHeight() + margin : margin, 0, 0);
        priceText = (TextView) findViewById(R.id.tx_price);
        couponText = (TextView) findViewById(R.id.tx_coupon);
        finalPriceText = (TextView) findViewById(R.id.tx_final_price);
        couponIcon = (ImageView) findViewById(R.id.img_coupon);
        couponLayout = findViewById(R.id.lay_coupon);
        // Enabled by CouponListCallback once the coupon request ends, on success or on failure.
        couponLayout.setEnabled(false);
        couponLayout.setOnClickListener(new CouponLayoutClickListener(this));
        payButton = (Button) findViewById(R.id.btn_up);
        payButton.setOnClickListener(new PayButtonClickListener(this));
        payButton.setEnabled(false);
        ((AnimationDrawable) couponIcon.getBackground()).start();
        // The request goes out before setPayInfo runs, and its reply adjusts finalPrice as it is
        // at that moment.
        loadCoupons(App.getInstance().getCurrentUser().getId(), true);
    }

    public void setPayInfo (long id, float price, long bookId) {
        orderId = id;
        this.price = price;
        // Resets finalPrice to the full price, dropping any discount applied earlier.
        finalPrice = price;
        this.bookId = bookId;
        priceText.setText(App.getInstance().getString(R.string.coupon_value, String.valueOf(price)));
    }

    public void setDataByNewCoupon (Coupon coupon) {
        selectedCoupon = coupon;
        couponText.setText(selectedCoupon != null ?
                App.getInstance().getString(R.string.coupon_value, String.valueOf((int) selectedCoupon.getAmount())) :
                App.getInstance().getString(R.string.empty));
        // the discount always applies to the original price, not to an already discounted one
        finalPrice = selectedCoupon != null ?
                price - selectedCoupon.getAmount() :
                price;
        // A discount as large as the price or larger gives 0.01 instead of zero or a negative
        // amount. Example: price 10 and coupon 20 give 0.01.
        if (finalPrice <= 0.f) finalPrice = 0.01f;
        finalPriceText.setText(App.getInstance().getString(R.string.coupon_value, String.valueOf(finalPrice)));
    }

    final void pay () {
        // Body is the user id plus a comma and the coupon id if any. Example: user 42 with coupon
        // 7 gives 42,7; with no coupon it gives 42,.
        String body = App.getInstance().getCurrentUser().getId() + ",";
        if (selectedCoupon != null) body += selectedCoupon.getId();
        LogUtil.verbose("requestAliPay(oid:" + orderId + " price:" + finalPrice + " body:" + body + " serverUrl:http://api.example/index.php/API/Order/alipay_notify)");
        // The view's context must be a BaseActivity, as here and in loadCoupons it is cast to one.
        AliPayHelper.requestAliPay((BaseActivity) getContext(), orderId, finalPrice,
                App.getInstance().getString(R.string.pay_name), body, "http://api.example/index.php/API/Order/alipay_notify", new PayResultCallback(this));
    }

    private final void loadCoupons (long userId, boolean isValid) {
        CouponApi.getCoupons(((BaseActivity) getContext()).simpleName, userId, isValid, new CouponListCallback(this));
    }
}
