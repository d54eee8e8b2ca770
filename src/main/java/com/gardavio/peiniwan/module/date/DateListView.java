/*
 * Builds the pending bookings screen: a pull-to-refresh frame around a recycler view, plus an
 * empty placeholder. The callback, scroll listener and refresh handler read and write this view's
 * paging fields directly. The constructor wires these helpers, then requests the first page and
 * the gift list. The loading flag keeps only one page request in flight, and the callback clears
 * it.
 */
package com.gardavio.peiniwan.module.date;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.RefreshHeader;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.GiftApi;
import com.stone.myapplication.interfaces.OrderApi;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Shows the dates list
 */
public class DateListView extends FrameLayout {

  final PtrFrameLayout ptrFrame;
  /**
   * Set while a page request is outstanding; the callback clears it on success or failure.
   */
  boolean loading = false;
  /**
   * True once a reply shows no further pages; it stops scroll-triggered loading until a later
   * reply resets it.
   */
  boolean noMore = false;
  /**
   * Next page to request, starting at 1. The callback advances it only when a full page of at
   * least 5 items arrives.
   */
  int page = 1;
  final RecyclerView recycler;
  final LinearLayoutManager layoutManager;
  final DateListAdapter adapter;
  View emptyView;

  public DateListView(Context context) {
    this(context, null);
  }

  public DateListView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // An empty click listener makes this view clickable, so it takes taps that would otherwise
    // fall through to views behind it.
    setOnClickListener(new NoOpClickListener(this));
    LayoutInflater.from(context).inflate(R.layout.layout_main_date, this);

    int titleHeight = (int) getResources().getDimension(R.dimen.title_height);
    int statusBarHeight = 0;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      statusBarHeight = BaseUtil.getStatusBarHeight();
    }

    // Top padding keeps the content below the title bar. From KitKat on it also adds the status
    // bar height; below that it is the title height alone.
    setPadding(0, titleHeight + statusBarHeight, 0, 0);

    recycler = (RecyclerView) this.findViewById(R.id.recycler_event_pull);
    layoutManager = new LinearLayoutManager(getContext());
    recycler.setLayoutManager(layoutManager);
    adapter = new DateListAdapter(getContext());
    recycler.setAdapter(adapter);
    recycler.setItemAnimator(new DefaultItemAnimator());
    recycler.addOnScrollListener(new LoadMoreScrollListener(this));

    ptrFrame = (PtrFrameLayout) this.findViewById(R.id.lay_ptr_frame);
    RefreshHeader header = new RefreshHeader(getContext());
    header.setColorSchemeColors(new int[] {0xFF8C6CE7});
    header.setLayoutParams(
        new PtrFrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    header.setPadding(0, BaseUtil.dpToPx(15.0F), 0, BaseUtil.dpToPx(10.0F));
    header.setPtrFrameLayout(ptrFrame);
    ptrFrame.setDurationToCloseHeader(1500);
    ptrFrame.setHeaderView(header);
    ptrFrame.addPtrUIHandler(header);
    ptrFrame.setPtrHandler(new PtrRefreshHandler(this));

    emptyView = this.findViewById(R.id.lay_empty);

    // Both requests fire during construction, so the context must already be a BaseActivity and a
    // current user must exist.
    loadPage(page);
    loadGifts();
  }

  /**
   * Reloads from page 1, so the reply replaces the list.
   */
  public void refresh() {
    page = 1;
    loadPage(page);
  }

  final void loadPage(int pgNum) {
    // A call made while a request is running is dropped, not queued, so a refresh during a
    // load-more does nothing.
    if (!loading) {
      loading = true;
      adapter.setFooterVisible(true);
      OrderApi.getPendingBooks(((BaseActivity) getContext()).simpleName, App.getInstance()
          .getCurrentUser().getId(), pgNum, new DateListCallback(this, pgNum));
    }
  }

  private void loadGifts() {
    GiftApi
        .getGiftList(((BaseActivity) getContext()).simpleName, new GiftListCallback(this));
  }
}
