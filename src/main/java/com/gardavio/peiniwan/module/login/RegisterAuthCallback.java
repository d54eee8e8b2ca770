/*
 * Handles the server reply to a phone verification request started from the auth screen. It closes
 * the loading dialog on both success and failure. On a success reply with error code zero, it
 * picks the next screen from the activity's action string and passes on the phone, the code or the
 * third-party details. Any other error code shows the server's message and leaves the screen open.
 */
package com.gardavio.peiniwan.module.login;

import android.text.TextUtils;

import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.CodeModel;
import com.stone.myapplication.interfaces.DataResponse;
import com.stone.myapplication.interfaces.LoadingDialog;

class RegisterAuthCallback extends CachedCallback<DataResponse<CodeModel>> {

    final RegisterAuthActivity activity;
    final LoadingDialog dialog;
    final String phone;
    final String code;

    RegisterAuthCallback(RegisterAuthActivity activity, LoadingDialog dialog, String phone, String code) {
        this.activity = activity;
        this.dialog = dialog;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onSuccess(DataResponse<CodeModel> response, boolean fromCache) {
        super.onSuccess(response, fromCache);
        dialog.dismiss();
        // Only a zero error code counts as verified. A non-zero code keeps the auth screen so the
        // user can retry.
        if (response.errcode == 0) {
            if (TextUtils.equals(activity.action, "register")) {
                RegisterSetPwdActivity.startRegister(activity, phone);
            } else if (TextUtils.equals(activity.action, "third_reg")) {
                RegisterCompleteActivity.startThirdRegister(activity, phone, activity.thirdTypeId,
                        activity.thirdOpenId, activity.thirdNickname, activity.thirdGender);
            } else if (TextUtils.equals(activity.action, "pwd_forget")) {
                RegisterSetPwdActivity.startPwdForget(activity, code, phone);
            }
            // The auth screen finishes after any zero-code reply, even when the action matches
            // none of the three strings and no next screen opens.
            activity.finish();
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
