/*
 * Consumes clicks on the identity panel itself, so taps on its empty space do nothing.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;

class ValidNoopClickListener implements View.OnClickListener {
    final ProfileValidView validLayout;

    ValidNoopClickListener(ProfileValidView validLayout) {
        this.validLayout = validLayout;
    }

    @Override
    public void onClick(View view) {
    }
}
