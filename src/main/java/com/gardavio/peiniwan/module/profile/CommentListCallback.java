/*
 * Receives one page of comments for the profile screen, feeds it into the activity's adapter and
 * then moves the activity's paging cursor forward. The value of lastCommentId picks the mode. Zero
 * or less means a first load, which replaces the list and sets the total count. A positive value
 * means the page is appended. Replies with an error code, and failures, change nothing, so the
 * cursor and the list keep their values.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.CommentListModel;
import com.stone.myapplication.interfaces.DataResponse;

/**
 * Pages comments; lastCommentId holds the id of the last comment received and acts as the paging
 * cursor.
 */
class CommentListCallback extends CachedCallback<DataResponse<CommentListModel>> {

    final ProfileInfoActivity activity;

    CommentListCallback(ProfileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataResponse<CommentListModel> response, boolean fromCache) {
        super.onSuccess(response, fromCache);

        if (response.errcode == 0) {
            if (null != response.data && null != response.data.comments) {
                // dataLoaded becomes true when fewer than 5 comments arrive. For example, a page
                // of 3 marks the last page, and the scroll listener then stops asking for more.
                if (activity.lastCommentId > 0) {
                    // 添加数据
                    activity.adapter.appendComments(response.data.comments, activity.dataLoaded = response.data.comments.size() < 5);
                } else {
                    activity.adapter.setComments(response.data.count, response.data.comments, activity.dataLoaded = response.data.comments.size() < 5);
                }

                // An empty page leaves the cursor where it was, so the next request repeats the
                // same offset.
                if (response.data.comments.size() > 0) {
                    activity.lastCommentId = response.data.comments.get(response.data.comments.size() - 1).id;
                }
            }
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception e) {
    }
}
