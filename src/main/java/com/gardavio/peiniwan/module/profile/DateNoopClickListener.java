/*
 * A click listener for ProfileDateView that does nothing, so the view consumes taps without acting
 * on them.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;

class DateNoopClickListener implements View.OnClickListener {

    final ProfileDateView owner;

    DateNoopClickListener(ProfileDateView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

    }

}
