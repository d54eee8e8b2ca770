package com.gardavio.peiniwan.module.profile;

import android.view.View;

/**
 * Its click handler does nothing on purpose.
 */
class OwnerClickListener implements View.OnClickListener {

    final ProfileDateView owner;

    OwnerClickListener(ProfileDateView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

    }

}
