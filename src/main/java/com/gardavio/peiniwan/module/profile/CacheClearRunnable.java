/*
 * Undoes the cache-clear busy state once its delay ends: it re-enables the clear-cache row, sets
 * the label to a different fixed colour from the one the busy state used, and hides and stops the
 * state icon's frame animation.
 */
package com.gardavio.peiniwan.module.profile;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

class CacheClearRunnable implements Runnable {
    final ProfileSettingsView settingsLayout;

    CacheClearRunnable(ProfileSettingsView settingsLayout) {
        this.settingsLayout = settingsLayout;
    }

    @Override
    public void run() {
        settingsLayout.clearCacheView.setEnabled(true);
        settingsLayout.cacheText.setTextColor(-11184811);
        settingsLayout.cacheStateIcon.setVisibility(View.INVISIBLE);
        ((AnimationDrawable) settingsLayout.cacheStateIcon.getBackground()).stop();
    }
}
