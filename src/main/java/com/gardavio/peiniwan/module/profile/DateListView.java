/*
 * One page of the profile date pager: a pull-to-refresh frame around a RecyclerView of bookings,
 * backed by a DateListAdapter of the given userType. Pulling down runs RefreshHandler, which calls
 * loadOrders for type 1 or loadTargets for type 2. Each request's callback closes the refresh
 * header and hands the returned list to the adapter. Half a second after construction a refresh
 * starts by itself, so the list fills without a pull.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.RefreshHeader;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.OrderApi;

import in.srain.cube.views.ptr.PtrFrameLayout;

final class DateListView extends FrameLayout {

    final RecyclerView recyclerView;
    final PtrFrameLayout refreshLayout;
    final DateListAdapter adapter;

    public DateListView(Context context, byte userType) {
        super(context);

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_main_profile_date_content, this);

        refreshLayout = (PtrFrameLayout) findViewById(R.id.lay_ptr_frame);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_event);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DateListAdapter(context, userType);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        final RefreshHeader header = new RefreshHeader(getContext());
        // The header is registered both as the header view and as a UI handler, so it follows the
        // pull progress.
        header.setColorSchemeColors(new int[] { 0xFF8C6CE7 });
        header.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        header.setPadding(0, BaseUtil.dpToPx(15.0F), 0, BaseUtil.dpToPx(10.0F));
        header.setPtrFrameLayout(refreshLayout);
        // The header takes 1500 ms to close after refreshComplete.
        refreshLayout.setDurationToCloseHeader(1500);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new RefreshHandler(this, userType));
        // autoRefresh is posted rather than called directly, so it runs from the message queue
        // after the constructor has returned.
        refreshLayout.postDelayed(new DelayedRefreshTask(this), 500);
    }

    public void loadOrders() {
        // Needs a current user; the context must also be a BaseActivity, because its simpleName is
        // sent with the request.
        final long userId = App.getInstance().getCurrentUser().getId();
        OrderApi.getBooks(((BaseActivity) getContext()).simpleName,
                userId, -1L, new OrdersCallback(this));
    }

    public void loadTargets() {
        final long userId = App.getInstance().getCurrentUser().getId();
        // loadTargets calls getOrders and loadOrders calls getBooks, and each gets its own
        // callback class.
        OrderApi.getOrders(((BaseActivity) getContext()).simpleName,
                userId, -1L, new TargetsCallback(this));
    }

}
