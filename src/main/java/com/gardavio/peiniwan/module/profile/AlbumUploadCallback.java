/*
 * Receives the result of an album upload. Each returned PhotoInfo is converted into a Photo for
 * the current user, all are saved in one transaction, and they are then prepended to the
 * AlbumAdapter. A non-zero errcode only shows the server message, and the loading dialog is
 * dismissed in both callbacks.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.database.Photo;
import com.gardavio.peiniwan.database.PhotoDao;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.DataResponse;
import com.stone.myapplication.interfaces.GiftConverter;
import com.stone.myapplication.interfaces.LoadingDialog;
import com.stone.myapplication.interfaces.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

class AlbumUploadCallback extends CachedCallback<DataResponse<List<PhotoInfo>>> {
  final LoadingDialog progressDialog;
  final AlbumAdapter owner;

  AlbumUploadCallback(AlbumAdapter owner, LoadingDialog progressDialog) {
    this.owner = owner;
    this.progressDialog = progressDialog;
  }

  @Override public void onSuccess(DataResponse<List<PhotoInfo>> response, boolean isSticky) {
    // super runs first, before the dialog closes and before any list change.
    super.onSuccess(response, isSticky);
    progressDialog.dismiss();
    if (response.errcode == 0) {
      // 数据写入数据库, 更新视图
      PhotoDao photoDao = App.getInstance().getCurrentSession().getPhotoDao();
      List<Photo> photos = new ArrayList<>(); // 上传成功的照片对象
      for (PhotoInfo photo : response.data) {
        photos.add(GiftConverter.convertPhoto(null, photo, App.getInstance().getCurrentUser().getId()));
      }
      // The photos are written before prependPhotos, so the database already holds them when the
      // adapter updates and its AppEvent is posted.
      photoDao.insertOrReplaceInTx(photos);
      owner.prependPhotos(photos);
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
