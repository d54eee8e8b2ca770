/*
 * Receives the banner reply and then starts the list: a reply with errcode 0 and data hands the
 * banners to the list adapter and loads list page 1, and a failure still loads list page 1.
 */
package com.gardavio.peiniwan.module.square;

import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.DataResponse;
import com.stone.myapplication.interfaces.JumpModel;

import java.util.List;

class SquareBannerCallback extends CachedCallback<DataResponse<List<JumpModel>>> {
    final SquareLayout square;

    SquareBannerCallback(SquareLayout square) {
        this.square = square;
    }

    @Override
    public void onSuccess(DataResponse<List<JumpModel>> response, boolean fromCache) {
        super.onSuccess(response, fromCache);
        if (response.errcode == 0 && null != response.data) {
            square.adapter.setBanners(response.data);
            // page is reset to 1 so the list callback, bound to page 1, replaces the list rather
            // than appending to it.
            square.page = 1;
            square.loadPage(square.page);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception e) {
        // The list loads without the banners; its own callback shows a failure.
        square.page = 1;
        square.loadPage(square.page);
    }
}
