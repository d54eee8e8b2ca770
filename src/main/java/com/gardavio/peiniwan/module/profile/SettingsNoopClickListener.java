/*
 * A click listener that ignores every click; the settings panel sets it on itself so taps on empty
 * areas are consumed.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;

class SettingsNoopClickListener implements View.OnClickListener {
    final ProfileSettingsView settingsLayout;

    SettingsNoopClickListener(ProfileSettingsView settingsLayout) {
        this.settingsLayout = settingsLayout;
    }

    @Override
    public void onClick(View view) {
    }
}
