/*
 * A vertical panel that lists the current user's coupons, with pull-to-refresh and a dialog for
 * entering a new coupon code. The constructor inflates the layout, pads the content below the
 * status bar and the title, and wires the list adapter and the refresh header. It then fills the
 * list from the local coupon table, filtered by the signed-in user's id. Network requests go
 * through CouponApi, and their callbacks receive this view. The hosting context must be a
 * BaseActivity, because its simpleName is cast out and passed to each request.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Context;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.database.Coupon;
import com.gardavio.peiniwan.database.CouponDao;
import com.gardavio.peiniwan.frame.widget.InputEditLayout;
import com.gardavio.peiniwan.frame.widget.RefreshHeader;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.CouponApi;
import com.stone.myapplication.interfaces.LoadingDialog;
import com.stone.myapplication.interfaces.LoadingDialogBuilder;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class CouponView extends LinearLayout {

    final RecyclerView recyclerView;
    final PtrFrameLayout ptrFrame;

    final CouponAdapter adapter;

    boolean validMode = false;
    /**
     * Built on the first showAddDialog call and reused on later calls.
     */
    AlertDialog addDialog;

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnClickListener(new EmptyClickListener(this));
        LayoutInflater.from(context).inflate(R.layout.layout_main_profile_coupon, this);
        // 状态栏
        View container = getChildAt(0);
        int titleHeight = (int) getResources().getDimension(R.dimen.title_height);
        int statusBarHeight = 0;
        // The status bar height is added only on KitKat and later; on older versions the content
        // is padded by the title height alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = BaseUtil.getStatusBarHeight();
        }
        container.setPadding(0, statusBarHeight + titleHeight, 0, 0);

        // 列表
        recyclerView = (RecyclerView) findViewById(R.id.recycler_coupon);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CouponAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // 刷新控件
        ptrFrame = (PtrFrameLayout) findViewById(R.id.lay_ptr_frame);
        RefreshHeader header = new RefreshHeader(getContext());
        header.setColorSchemeColors(new int[]{0xFF8C6CE7});
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.setPadding(0, BaseUtil.dpToPx(15.0F), 0, BaseUtil.dpToPx(10.0F));
        header.setPtrFrameLayout(ptrFrame);
        // The refresh header takes 1500 ms to close after a refresh finishes.
        ptrFrame.setDurationToCloseHeader(1500);
        ptrFrame.setHeaderView(header);
        // Registering the header as a UI handler lets it follow the pull and refresh states;
        // setHeaderView only places it.
        ptrFrame.addPtrUIHandler(header);
        // Pull gestures are handled by PtrRefreshHandler, which receives this view.
        ptrFrame.setPtrHandler(new PtrRefreshHandler(this));

        // 获取所有的优惠券
        CouponDao couponDao = App.getInstance().getCurrentSession().getCouponDao();
        // Only rows whose userId equals the current user's id are shown. A current session and
        // user must exist when the view is built.
        List<Coupon> coupons = couponDao.queryBuilder().where(CouponDao.Properties.userId.eq(App.getInstance().getCurrentUser().getId())).list();
        adapter.setCoupons(coupons);
    }

    public void setValidMode(boolean validMode) {
        this.validMode = validMode;
    }

    public void setOnItemClickListener(CouponClickListener listener) {
        // The listener is stored on the adapter, which dispatches the item clicks.
        adapter.clickListener = listener;
    }

    /**
     * 添加优惠券
     *
     * @param code
     */
    final void addCoupon(long uid, String code) {
        LoadingDialog dialog = new LoadingDialogBuilder(getContext()).create();
        dialog.show();
        // The loading dialog is shown before the request and handed to CouponSaveCallback together
        // with this view, so the callback can close it.
        CouponApi.addCoupon(((BaseActivity) getContext()).simpleName, uid, code, new CouponSaveCallback(this, dialog));

        // 获取所有的优惠券
        CouponDao couponDao = App.getInstance().getCurrentSession().getCouponDao();
        // The list is refilled from the local table as soon as the request call returns. It
        // therefore shows what was stored before the server's reply is handled.
        List<Coupon> coupons = couponDao.queryBuilder().where(CouponDao.Properties.userId.eq(App.getInstance().getCurrentUser().getId())).list();
        adapter.setCoupons(coupons);
    }

    /**
     * 获取所有优惠券
     */
    final void loadCoupons(long uid, boolean validOnly) {
        // validOnly is forwarded to the API unchanged; CouponListCallback handles the results.
        CouponApi.getCoupons(((BaseActivity) getContext()).simpleName, uid, validOnly, new CouponListCallback(this));
    }

    /**
     * 显示增加优惠券对话框
     */
    public final void showAddDialog() {
        if (null == addDialog) {
            FrameLayout frame = new FrameLayout(getContext());
            int padding = BaseUtil.dpToPx(20.0F);
            frame.setPadding(padding, padding, padding, 0);
            InputEditLayout editLayout = new InputEditLayout(getContext());
            // Codes are capped at 13 characters.
            editLayout.setInputMaxLength(13);
            frame.addView(editLayout);
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.tips_coupon_add)
                    .setNegativeButton(R.string.cancel, new DismissAddDialogListener(this))
                    .setPositiveButton(R.string.confirm, new CouponCodeConfirmListener(this, editLayout));
            builder.setView(frame);
            addDialog = builder.create();
        }

        addDialog.show();
    }
}
