/*
 * Handles the reply to the SMS code request. Success starts a 60-second countdown and stores the
 * code returned by the server as the expected code. An error message or a transport failure
 * re-enables the code button so the user can ask again.
 */
package com.gardavio.peiniwan.module.login;

import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.CodeModel;
import com.stone.myapplication.interfaces.DataResponse;

class SendCodeCallback extends CachedCallback<DataResponse<CodeModel>> {
    final RegisterAuthActivity activity;

    SendCodeCallback(RegisterAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataResponse<CodeModel> response, boolean fromCache) {
        super.onSuccess(response, fromCache);
        if (response.errcode == 0) {
            // start countdown
            activity.countdownSeconds = 60;
            activity.showCountdown();
            activity.expectedAuthCode = response.data.code;
        } else {
            BaseUtil.showToast(response.errmsg);
            activity.authButton.setEnabled(true);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception error) {
        super.onFailure(request, error);
        activity.authButton.setEnabled(true);
    }
}
