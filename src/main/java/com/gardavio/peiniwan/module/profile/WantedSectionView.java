/*
 * Lists the current user's collect list in a RecyclerView inside a pull-to-refresh frame, one page
 * at a time. loadWanted sends each request with a collect-id cursor. WantedListCallback fills
 * WantedAdapter and updates loading, noMore and lastCollectId. WantedRefreshHandler and
 * WantedScrollListener read those fields to start the next load. The first page is requested from
 * the constructor.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.RefreshHeader;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.UserApi;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class WantedSectionView extends LinearLayout {
  final RecyclerView recycler;
  final LinearLayoutManager layoutManager;
  final WantedAdapter adapter;
  final PtrFrameLayout ptrFrame;

  /**
   * True while a request is in flight; loadWanted ignores calls until the callback clears it.
   */
  boolean loading;
  /**
   * Set when a short or empty page arrives; it stops scroll-triggered loads.
   */
  boolean noMore = false;
  /**
   * Collect id of the last loaded row, used as the next page's cursor; -1 asks for the first page.
   */
  long lastCollectId = -1;

  public WantedSectionView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // Setting a listener makes the section clickable, so taps on it are consumed here.
    setOnClickListener(new WantedViewClickListener(this));

    LayoutInflater.from(context).inflate(R.layout.layout_main_profile_wanted, this);
    View container = getChildAt(0);
    int titleHeight = (int) getResources().getDimension(R.dimen.title_height);
    // The top padding clears the title bar, and on API 19 and later the status bar height as well.
    container.setPadding(0, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? BaseUtil.getStatusBarHeight() : 0) + titleHeight, 0, 0);

    // recycler view
    recycler = (RecyclerView) findViewById(R.id.view_recycler);
    layoutManager = new LinearLayoutManager(getContext());
    recycler.setLayoutManager(layoutManager);
    adapter = new WantedAdapter(getContext());
    recycler.setAdapter(adapter);
    recycler.setItemAnimator(new DefaultItemAnimator());
    recycler.addItemDecoration(new WantedItemSpacingDecoration(this));
    recycler.addOnScrollListener(new WantedScrollListener(this));

    // ptr container
    ptrFrame = (PtrFrameLayout) findViewById(R.id.lay_ptr_frame);
    RefreshHeader header = new RefreshHeader(getContext());
    header.setColorSchemeColors(new int[]{0xff8c6ce7});
    header.setLayoutParams(new PtrFrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    header.setPadding(0, BaseUtil.dpToPx(15), 0, BaseUtil.dpToPx(10));
    header.setPtrFrameLayout(ptrFrame);
    ptrFrame.setDurationToCloseHeader(1500);
    ptrFrame.setHeaderView(header);
    ptrFrame.addPtrUIHandler(header);
    ptrFrame.setPtrHandler(new WantedRefreshHandler(this));

    // load data
    loadWanted(lastCollectId);
  }

  public WantedSectionView(Context context) {
    this(context, null);
  }

  final void loadWanted(long collectId) {
    if (!loading) {
      loading = true;
      // Shows the footer before the request is sent; while the list is empty the adapter ignores
      // this.
      adapter.updateLoadingState(true);
      // The cursor is also handed to the callback, which treats a negative value as the first
      // page. The cast requires the context to be a BaseActivity.
      UserApi.getCollectList(((BaseActivity) getContext()).simpleName, App.getInstance().getCurrentUser().getId(), collectId, new WantedListCallback(this, collectId));
    }
  }

}
