/*
 * Opens the identity panel's photo chooser when the new-photo row is tapped; the chooser is built
 * on first use.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;

class ValidNewClickListener implements View.OnClickListener {
    final ProfileValidView validLayout;

    ValidNewClickListener(ProfileValidView validLayout) {
        this.validLayout = validLayout;
    }

    @Override
    public void onClick(View view) {
        this.validLayout.showPhotoChooser();
    }
}
