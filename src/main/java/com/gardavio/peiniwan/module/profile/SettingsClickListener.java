/*
 * Handles every settings row by view id. Four rows open their settings activities, the clear-cache
 * row starts the panel's busy state, and logout marks the user offline, shows a loading dialog and
 * logs out of the chat service. Any id not listed is ignored.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMChatManager;
import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.database.UserDao;
import com.gardavio.peiniwan.database.UserProfile;
import com.gardavio.peiniwan.module.set.SetAboutActivity;
import com.gardavio.peiniwan.module.set.SetEditPasswordActivity;
import com.gardavio.peiniwan.module.set.SetFeedbackActivity;
import com.gardavio.peiniwan.module.set.SetNotificationActivity;
import com.stone.myapplication.interfaces.LoadingDialog;
import com.stone.myapplication.interfaces.LoadingDialogBuilder;

class SettingsClickListener implements View.OnClickListener {
    final ProfileSettingsView settingsLayout;

    SettingsClickListener(ProfileSettingsView owner) {
        settingsLayout = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Each case returns at once, so no case falls through into the next.
        switch (view.getId()) {
            case R.id.lay_edit_password:
                intent = new Intent(settingsLayout.getContext(), SetEditPasswordActivity.class);
                settingsLayout.getContext().startActivity(intent);
                return;
            case R.id.lay_notification:
                intent = new Intent(settingsLayout.getContext(), SetNotificationActivity.class);
                settingsLayout.getContext().startActivity(intent);
                return;
            case R.id.lay_feedback:
                intent = new Intent(settingsLayout.getContext(), SetFeedbackActivity.class);
                settingsLayout.getContext().startActivity(intent);
                return;
            case R.id.lay_about:
                intent = new Intent(settingsLayout.getContext(), SetAboutActivity.class);
                settingsLayout.getContext().startActivity(intent);
                return;
            case R.id.lay_clear_cache:
                // The row's disabled state during the busy period stops this case from running
                // again for two seconds.
                settingsLayout.playCacheClearAnimation();
                return;
            case R.id.tx_logout:
                UserProfile userProfile = App.getInstance().getCurrentUser();
                // The user is saved through the session opened for that user's id rather than
                // through getCurrentSession().
                UserDao userDao = App.getInstance().getSessionForUser(userProfile.getId().longValue()).getUserDao();
                // The offline flag is stored before the chat logout starts and is not reset on the
                // error path, so it remains false even if the logout fails.
                userProfile.setOnline(Boolean.valueOf(false));
                userDao.insertOrReplace(userProfile);
                // The loading dialog is shown here and dismissed by the logout callback.
                LoadingDialog logoutProgress = new LoadingDialogBuilder(settingsLayout.getContext()).create();
                logoutProgress.show();
                // LogoutCallback reaches the hosting activity through this listener's
                // settingsLayout.
                EMChatManager.getInstance().logout(new LogoutCallback(this, logoutProgress));
                return;
            default:
                return;
        }
    }
}
