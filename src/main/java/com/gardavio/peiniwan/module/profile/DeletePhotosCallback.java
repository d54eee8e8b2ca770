/*
 * Handles the server's reply to deleting photos from the album list. On success (errcode 0) it
 * removes the given photo ids from the local photo table, removes the row at position from the
 * adapter and notifies the list. It then posts an app event so that other screens can refresh. Any
 * other error code shows the server's message as a toast. The loading dialog is dismissed on
 * success and on failure alike.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.database.PhotoDao;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseResponse;
import com.stone.myapplication.interfaces.BaseUtil;
import de.greenrobot.event.EventBus;
import com.stone.myapplication.interfaces.LoadingDialog;

import java.util.Arrays;

class DeletePhotosCallback extends CachedCallback<BaseResponse> {

    final AlbumAdapter adapter;
    final LoadingDialog dialog;
    final Long[] photoIds;
    final int position;

    DeletePhotosCallback(AlbumAdapter adapter, LoadingDialog dialog, Long[] photoIds, int position) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.photoIds = photoIds;
        this.position = position;
    }

    @Override
    public void onSuccess(BaseResponse response, boolean fromCache) {
        super.onSuccess(response, fromCache);
        dialog.dismiss();

        if (response.errcode == 0) {
            // 更新缓存
            PhotoDao photoDao = App.getInstance().getCurrentSession().getPhotoDao();
            photoDao.deleteByKeyInTx(Arrays.asList(photoIds));
            // 更新数据
            adapter.photos.remove(position);
            adapter.notifyItemRemoved(position);

            // 更新更多页面
            EventBus.getDefault().post(new AppEvent((byte) 1, 4423));
        } else {
            BaseUtil.showToast(response.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception e) {
        super.onFailure(request, e);
        dialog.dismiss();
    }
}
