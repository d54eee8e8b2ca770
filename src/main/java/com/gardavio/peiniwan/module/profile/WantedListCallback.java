/*
 * Applies one page of the collect list to WantedSectionView. pageId is the collect id the request
 * was made with, and -1 means the first page. Each reply ends the pull-to-refresh, clears the
 * loading flag and recomputes noMore and the next cursor.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.DataResponse;
import com.stone.myapplication.interfaces.UserProfile;

import java.util.ArrayList;
import java.util.List;

class WantedListCallback extends CachedCallback<DataResponse<List<UserProfile>>> {
  final WantedSectionView owner;
  final long pageId;

  WantedListCallback(WantedSectionView owner, long pageId) {
    this.owner = owner;
    this.pageId = pageId;
  }

  @Override public void onSuccess(DataResponse<List<UserProfile>> response, boolean isSticky) {
    super.onSuccess(response, isSticky);
    owner.ptrFrame.refreshComplete();
    owner.loading = false;
    owner.noMore = false;
    // Both values are reset before the reply is read, so an error or empty reply leaves the cursor
    // at -1.
    owner.lastCollectId = -1;
    if (response.errcode == 0) {
      if (response.data != null && response.data.size() > 0) {
        // 判断是否有下一页
        owner.noMore = response.data.size() < 10;
        // 获取下一页索引
        owner.lastCollectId = response.data.get(response.data.size() - 1).collect_id;
        if (pageId < 0) {
          // 第一页直接覆盖数据
          owner.adapter.replaceItems(response.data, owner.noMore);
        } else {
          // 其他页追加数据
          owner.adapter.appendItems(response.data, owner.noMore);
        }
      } else {
        BaseUtil.showToast(response.errmsg);
        owner.noMore = true;
        // An empty later page only hides the footer; an empty first page clears the list.
        if (pageId > 0) {
          // 更新页脚控件状态
          owner.adapter.updateLoadingState(false);
        } else {
          owner.adapter.replaceItems(new ArrayList<UserProfile>(), true);
        }
      }
    } else {
      BaseUtil.showToast(response.errmsg);
      // 更新页脚控件状态
      owner.adapter.updateLoadingState(false);
    }
  }

  @Override
  public void onFailure(ApiRequest apiRequest, Exception ex) {
    super.onFailure(apiRequest, ex);
    owner.ptrFrame.refreshComplete();
    owner.loading = false;
    // 更新页脚控件状态
    owner.adapter.updateLoadingState(false);
  }
}
