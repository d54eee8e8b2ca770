/*
 * Handles the photo-list response for ProfileView. On success each PhotoInfo is converted into a
 * Photo for the current user, the batch is inserted or replaced in one transaction, and the album
 * is then rebound. A non-zero error code is logged, and a failed request is ignored.
 */
package com.gardavio.peiniwan.module.profile;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.database.Photo;
import com.gardavio.peiniwan.database.PhotoDao;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.DataResponse;
import com.stone.myapplication.interfaces.GiftConverter;
import com.stone.myapplication.interfaces.LogUtil;
import com.stone.myapplication.interfaces.PhotoInfo;

import java.util.ArrayList;
import java.util.List;

class ProfilePhotoCallback extends CachedCallback<DataResponse<List<PhotoInfo>>> {
    final ProfileView profileLayout;

    ProfilePhotoCallback(ProfileView profileLayout) {
        this.profileLayout = profileLayout;
    }

    @Override
    public void onSuccess(DataResponse<List<PhotoInfo>> result, boolean terminal) {
        super.onSuccess(result, terminal);
        if (result.errcode == 0) {
            PhotoDao photoDao = App.getInstance().getCurrentSession().getPhotoDao();
            List<Photo> photos = new ArrayList<>();
            for (PhotoInfo photoItem : result.data) {
                // Null is passed as the converter's first argument here, whereas ValidInfoCallback
                // passes the stored row in that position.
                photos.add(GiftConverter.convertPhoto(null, photoItem, App.getInstance().getCurrentUser().getId()));
            }
            // The list is written in one transaction before bindAlbum runs; an empty list writes
            // nothing but still triggers the rebind.
            photoDao.insertOrReplaceInTx(photos);
            // rebind view
            profileLayout.bindAlbum();
        } else {
            LogUtil.error("MainProfileLayout requestUserGetPhoto() /n" + result.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception e) {
    }
}
