package com.gardavio.peiniwan;

import com.gardavio.peiniwan.database.UserProfile;

/**
 * Runs the stored user's auto-login once the launcher image has been shown.
 */
class LauncherUserTask implements Runnable {

    final LauncherActivity activity;

    final UserProfile user;

    LauncherUserTask(LauncherActivity activity, UserProfile user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void run() {
        // Logs in the user given when the task was built, not a fresh read of the store.
        activity.autoLogin(user);
    }
}
