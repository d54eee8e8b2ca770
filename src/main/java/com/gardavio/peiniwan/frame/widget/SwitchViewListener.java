/*
 * Maps visibility callbacks onto a SwitchView's state the inverse way round: a hidden view
 * switches it to STATE_ON and a shown view to STATE_OFF.
 */
package com.gardavio.peiniwan.frame.widget;

import android.view.View;

class SwitchViewListener implements ViewVisibilityListener {

    final SwitchView switchView;

    SwitchViewListener(SwitchView view) {
        switchView = view;
    }

    @Override
    public void onHidden(View v) {
        switchView.updateStatus(SwitchView.STATE_ON);
    }

    @Override
    public void onShown(View v) {
        switchView.updateStatus(SwitchView.STATE_OFF);
    }
}
