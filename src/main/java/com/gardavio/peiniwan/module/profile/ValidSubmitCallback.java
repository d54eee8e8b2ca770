/*
 * Handles the server reply to a photo verification submitted from ProfileValidView. On errcode 0
 * it merges the returned verification into the current user's stored ValidInfo row, plays the
 * view's entrance animation and posts an AppEvent. Any other errcode shows the server message. The
 * loading dialog is dismissed on both success and failure.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.database.ValidInfoDao;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.DataResponse;
import de.greenrobot.event.EventBus;
import com.stone.myapplication.interfaces.GiftConverter;
import com.stone.myapplication.interfaces.LoadingDialog;
import com.stone.myapplication.interfaces.PhotoVerification;

class ValidSubmitCallback extends CachedCallback<DataResponse<PhotoVerification>> {
  final LoadingDialog progressDialog;
  final ProfileValidView owner;

  ValidSubmitCallback(ProfileValidView owner, LoadingDialog progressDialog) {
    this.owner = owner;
    this.progressDialog = progressDialog;
  }

  @Override public void onSuccess(DataResponse<PhotoVerification> response, boolean isSticky) {
    super.onSuccess(response, isSticky);
    progressDialog.dismiss();
    if (response.errcode == 0) {
      // 数据写入数据库, 更新视图
      ValidInfoDao validDao = App.getInstance().getCurrentSession().getValidInfoDao();
      // unique() returns the user's existing row, or null when there is none. The converter builds
      // the row to insert or replace from that row, the response data and the user id.
      validDao.insertOrReplace(GiftConverter.convertValidInfo(validDao.queryBuilder()
          .where(ValidInfoDao.Properties.userId.eq(App.getInstance().getCurrentUser().getId()))
          .unique(), response.data, App.getInstance().getCurrentUser().getId()));
      owner.playEntranceAnimation();
      // 发布事件
      EventBus.getDefault().post(new AppEvent((byte) 1, 4450));
    } else {
      BaseUtil.showToast(response.errmsg);
    }
  }

  @Override
  public void onFailure(ApiRequest apiRequest, Exception ex) {
    super.onFailure(apiRequest, ex);
    progressDialog.dismiss();
  }
}
