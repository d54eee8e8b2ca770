/*
 * Ends one list request started by SquareLayout.loadPage. Every reply and every failure completes
 * the pull-to-refresh and clears loading. A reply with users is grouped into rows of up to three,
 * noMore and page are updated from its size, and the rows go to the list adapter; an empty or
 * error reply shows errmsg as a toast.
 */
package com.gardavio.peiniwan.module.square;

import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.DataResponse;
import com.stone.myapplication.interfaces.UserProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles one list page: requested page 1 replaces the list while other pages append.
 */
class SquareLoadCallback extends CachedCallback<DataResponse<List<UserProfile>>> {
    final SquareLayout square;

    /**
     * Kept apart from square.page, which a refresh or filter change can reset while this request
     * is in flight.
     */
    final int requestedPage;

    SquareLoadCallback(SquareLayout square, int requestedPage) {
        this.square = square;
        this.requestedPage = requestedPage;
    }

    @Override
    public void onSuccess(DataResponse<List<UserProfile>> response, boolean fromCache) {
        super.onSuccess(response, fromCache);
        square.refreshLayout.refreshComplete();
        square.loading = false;
        // noMore is cleared first and set again below from this reply, so an error errcode leaves
        // it false.
        square.noMore = false;
        if (response.errcode == 0) {
            if (null != response.data && response.data.size() > 0) {
                List<SquareItem> items = new ArrayList<SquareItem>();
                // group the users into rows of up to three
                for (int i = 0; i < response.data.size(); i += 3) {
                    SquareItem item = new SquareItem();
                    item.type = 2;
                    List<UserProfile> data = new ArrayList<UserProfile>();
                    if (i < response.data.size()) {
                        data.add(response.data.get(i));
                    }
                    if (i + 1 < response.data.size()) {
                        data.add(response.data.get(i + 1));
                    }
                    if (i + 2 < response.data.size()) {
                        data.add(response.data.get(i + 2));
                    }
                    item.users = data;
                    items.add(item);
                }
                // fewer than 21 results means this was the last page
                square.noMore = response.data.size()<21;
                if(!square.noMore){
                    // Example: 21 users on page 1 set page to 2 for the next load-more, while 20
                    // users leave page at 1 and set noMore.
                    square.page++;
                }
                if(requestedPage != 1) {
                    square.adapter.appendItems(items, square.noMore);
                }else{
                    square.adapter.setItems(items, square.noMore);
                }
            } else {
                BaseUtil.showToast(response.errmsg);
                // An errcode 0 reply with no users ends paging; for page 1 it also empties the
                // list.
                square.noMore = true;
                if(requestedPage != 1) {
                    square.adapter.setLoading(false);
                }else{
                    square.adapter.setItems(new ArrayList<SquareItem>(), true);
                }
            }
        } else {
            BaseUtil.showToast(response.errmsg);
            // An error errcode keeps the list and page unchanged and noMore false, so a later
            // scroll can retry the same page.
            square.adapter.setLoading(false);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception e) {
        // A failure leaves page and noMore unchanged, so the next load asks for the same page
        // again.
        super.onFailure(request, e);
        square.refreshLayout.refreshComplete();
        square.loading = false;
        square.adapter.setLoading(false);
    }
}
