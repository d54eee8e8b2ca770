/*
 * Handles the reply to one page request for the pending bookings list and writes the outcome into
 * the owning list view's shared fields. It ends the pull-to-refresh animation and clears the
 * loading flag so another request can start. It then decides whether more pages exist and advances
 * the next page number. Page 1 replaces the list; later pages append to it. A failure only stops
 * the spinner, clears the flag and hides the footer.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;

import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.DataResponse;
import com.stone.myapplication.interfaces.OpenBooking;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

class DateListCallback extends CachedCallback<DataResponse<List<OpenBooking>>> {

  /**
   * The page this request asked for, kept separate from the list view's page counter, which holds
   * the next page to fetch.
   */
  final int page;
  final DateListView dateList;

  DateListCallback(DateListView view, int pgNum) {
    this.dateList = view;
    this.page = pgNum;
  }

  @Override
  public void onSuccess(DataResponse<List<OpenBooking>> response, boolean isCache) {
    super.onSuccess(response, isCache);

    dateList.ptrFrame.refreshComplete();
    dateList.loading = false;
    dateList.noMore = false;

    if (response.errcode == 0) {
      if (response.data != null && response.data.size() > 0) {
        dateList.emptyView.setVisibility(View.GONE);
        // A page with fewer than 5 items counts as the last one. For example, 3 items sets noMore,
        // so the page number stays put and scrolling triggers no further load.
        dateList.noMore = response.data.size() < 5;

        if (!dateList.noMore) {
          dateList.page++;
        }

        if (page != 1) {
          dateList.adapter.appendItems(response.data, dateList.noMore);
        } else {
          dateList.adapter.replaceItems(response.data, dateList.noMore);
        }
      } else {
        // An empty reply on page 1 means the list is empty: the empty view shows, the list is
        // cleared and an event is posted. On later pages it only marks the end: it hides the
        // footer and shows the server message.
        dateList.emptyView.setVisibility((page == 1) ? View.VISIBLE : View.GONE);
        if (page != 1) {
          BaseUtil.showToast(response.errmsg);
        }
        if (page == 1) {
          EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, 3213));
        }
        dateList.noMore = true;
        if (page != 1) {
          dateList.adapter.setFooterVisible(false);
        } else {
          dateList.adapter.replaceItems(new ArrayList<OpenBooking>(), true);
        }
      }
    } else {
      // A non-zero error code shows the empty view and posts the same event, whatever page was
      // asked for.
      dateList.emptyView.setVisibility(View.VISIBLE);
      EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, 3213));
      dateList.adapter.setFooterVisible(false);
    }
  }

  @Override
  public void onFailure(ApiRequest request, Exception exp) {
    super.onFailure(request, exp);

    dateList.ptrFrame.refreshComplete();
    dateList.loading = false;
    dateList.adapter.setFooterVisible(false);
  }
}
