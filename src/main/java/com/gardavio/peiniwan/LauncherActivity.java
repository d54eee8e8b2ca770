/*
 * Entry screen that routes on stored state. A first launch goes to SplashActivity. A stored user
 * marked online gets a launch image and an automatic login after two seconds. Anyone else goes to
 * LoginActivity. Showing the launch image also posts EVENT_PLATFORM_LAUCHER_INITED, which this
 * activity handles on a background thread by loading chat groups. autoLogin() re-sends the stored
 * credentials and hands the response to a LauncherLoginCallback.
 */
package com.gardavio.peiniwan;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMGroupManager;
import com.gardavio.peiniwan.database.UserDao;
import com.gardavio.peiniwan.database.UserProfile;
import com.gardavio.peiniwan.module.login.LoginActivity;
import com.stone.myapplication.interfaces.PreferenceUtil;
import com.stone.myapplication.interfaces.UserApi;

import de.greenrobot.event.EventBus;

public class LauncherActivity extends BaseActivity {

    @Override
    public void onResume() {
        super.onResume();
        // JPush resume and pause are reported on top of the analytics calls in BaseActivity.
        JPushInterface.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 取消通知
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();

        // 第一次启动APP
        boolean isFirst = PreferenceUtil.getBoolean("settings_is_first_use", true);
        if (isFirst) {
            Intent i = new Intent(this, SplashActivity.class);
            startActivity(i);
            finish();
            return;
        }

        // 如果已经登录
        long appUserId = PreferenceUtil.getLong("current_login_user_id");
        // getSessionForUser() opens the database for the stored id here, before any user is loaded
        // in memory.
        UserProfile user = App.getInstance().getSessionForUser(appUserId)
                .getUserDao()
                .queryBuilder()
                .where(UserDao.Properties.Id.eq(appUserId))
                .unique();
        // A null online flag is treated as offline, which sends the user to login.
        if (user != null && user.getOnline() != null && user.getOnline()) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            Glide.with(this)
                    .load(R.mipmap.launcher)
                    .into(imageView);

            setContentView(imageView);
            // Posted as a background event, so the group loading below runs off the main thread.
            EventBus.getDefault().post(new AppEvent(AppEvent.BACKGROUND_THREAD, AppEvent.EVENT_PLATFORM_LAUCHER_INITED));
            // View.postDelayed runs the task on the main thread after 2000 ms, with the user
            // loaded above.
            imageView.postDelayed(new LauncherUserTask(this, user), 2000);
            return;
        }

        // 前往登录页面
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onEventBackgroundThread(AppEvent event) {
        // The base handling, which clears caches on low memory, runs first.
        super.onEventBackgroundThread(event);
        if (event.type == AppEvent.BACKGROUND_THREAD) {
            switch (event.code) {
                case AppEvent.EVENT_PLATFORM_LAUCHER_INITED:
                    // Groups load only when the chat client already has a logged-in session.
                    if (EMChat.getInstance().isLoggedIn())
                        EMGroupManager.getInstance().loadAllGroups();
                    break;
                default:
                    break;
            }
        }
    }

    final void autoLogin(UserProfile user) {
        // The stored user keeps the login phone, password, third-party type and openid in these
        // columns.
        String phone = user.getNickname();
        String pwd = user.getAvatar();
        String thirdLoginType = user.getCity();
        String openid = user.getHometown();
        // simpleName is the same name onDestroy() uses to cancel queued requests.
        UserApi.login(simpleName, phone, pwd, thirdLoginType, openid, new LauncherLoginCallback(this, user));
    }

}
