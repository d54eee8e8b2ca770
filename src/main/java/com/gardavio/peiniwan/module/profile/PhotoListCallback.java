/*
 * Handles the shown user's photo list, the second step after the user info loads. On success it
 * converts each photo, tags it with the shown user's id and writes the batch to the local photo
 * table. It then binds the photos, base info and tag info to the adapter and requests comments
 * from the current cursor, which starts the third step. On failure it binds the activity's cached
 * photos and user instead. An error code only shows a toast and binds nothing.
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
import com.stone.myapplication.interfaces.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

class PhotoListCallback extends CachedCallback<DataResponse<List<PhotoInfo>>> {

    final ProfileInfoActivity activity;

    PhotoListCallback(ProfileInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataResponse<List<PhotoInfo>> response, boolean fromCache) {
        super.onSuccess(response, fromCache);

        if (response.errcode == 0) {
            PhotoDao photoDao = App.getInstance().getCurrentSession().getPhotoDao();

            List<Photo> photos = new ArrayList<Photo>();
            // response.data must be non-null here. An empty list stores nothing and binds an empty
            // album.
            for (PhotoInfo photoInfo : response.data) {
                photos.add(GiftConverter.convertPhoto(null, photoInfo, activity.shownUserId));
            }
            // insertOrReplace lets a repeated load overwrite rows that share a key instead of
            // failing.
            photoDao.insertOrReplaceInTx(photos);

            // bind data
            activity.adapter.setPhotos(photos);
            activity.adapter.setBaseInfo(activity.user);
            activity.adapter.setTagInfo(activity.user);

            activity.loadComments(activity.lastCommentId);
        } else {
            BaseUtil.showToast(response.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception e) {
        activity.adapter.setPhotos(activity.photos);
        activity.adapter.setBaseInfo(activity.user);
        activity.adapter.setTagInfo(activity.user);
    }
}
