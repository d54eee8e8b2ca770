/*
 * Handles the reply to a profile save request. It holds the values the activity passed at
 * construction, and on success it copies them onto the current user's database record, updates
 * that record through the session for userId, posts an AppEvent on the default EventBus and
 * finishes the activity. The loading dialog closes on success, server error and failure alike. A
 * server error shows its message and keeps the screen open.
 */
package com.gardavio.peiniwan.module.profile;

import android.text.TextUtils;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.frame.CachedCallback;
import com.stone.myapplication.interfaces.ApiRequest;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.DataResponse;
import de.greenrobot.event.EventBus;
import com.stone.myapplication.interfaces.LoadingDialog;
import com.stone.myapplication.interfaces.UserProfile;

class ProfileSaveCallback extends CachedCallback<DataResponse<UserProfile>> {

    /**
     * Selects the session used for the database update, while the record itself is taken from
     * App's current user.
     */
    final long userId;
    final ProfileInfoEditActivity activity;
    final LoadingDialog progressDialog;
    /**
     * Only checked for emptiness. When it is non-empty, the value stored for the image comes from
     * response.data, not from this field.
     */
    final String headImgUrl;
    final String nickName;
    final String intro;
    final String tags;
    final String height;
    final String weight;
    final String profession;
    final String city;
    final String age;
    final String education;
    final String constellation;

    ProfileSaveCallback(ProfileInfoEditActivity activity, LoadingDialog progressDialog, String headImgUrl, String nickName, String intro, String tags, String height, String weight, String profession, String city, String age, String education, String constellation, long userId) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.headImgUrl = headImgUrl;
        this.nickName = nickName;
        this.intro = intro;
        this.tags = tags;
        this.height = height;
        this.weight = weight;
        this.profession = profession;
        this.city = city;
        this.age = age;
        this.education = education;
        this.constellation = constellation;
        this.userId = userId;
    }

    @Override
    public void onSuccess(DataResponse<UserProfile> response, boolean isLoadFromCache) {
        super.onSuccess(response, isLoadFromCache);
        // Closed before the errcode check, so the dialog never stays up after a server reply.
        progressDialog.dismiss();
        if (response.errcode == 0) {
            //更新用户资料
            com.gardavio.peiniwan.database.UserProfile profile = App.getInstance().getCurrentUser();
            if (!TextUtils.isEmpty(headImgUrl)) {
                profile.setEducation(response.data.head_img_url);
            }
            profile.setHobbies(nickName);
            profile.setLocation(intro);
            profile.setPhone(tags);
            profile.setMarriage(height);
            profile.setIncome(weight);
            profile.setTags(profession);
            profile.setIdealType(city);
            profile.setSmoking(age);
            profile.setDrinking(education);
            profile.setPets(constellation);
            App.getInstance().getSessionForUser(userId).getUserDao().update(profile);
            //发送更新事件
            EventBus.getDefault().post(new AppEvent((byte) 1, 4011));
            // The activity finishes only on success, so after an error the edit screen stays open
            // for another attempt.
            activity.finish();
        } else {
            BaseUtil.showToast(response.errmsg);
        }
    }

    @Override
    public void onFailure(ApiRequest request, Exception error) {
        super.onFailure(request, error);
        progressDialog.dismiss();
    }
}
