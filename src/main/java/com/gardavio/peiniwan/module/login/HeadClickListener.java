/*
 * Avatar tap handler that opens the activity's camera-or-album photo sheet, which lets the user
 * choose an image.
 */
package com.gardavio.peiniwan.module.login;

import android.view.View;

class HeadClickListener implements View.OnClickListener {
    final RegisterCompleteActivity activity;

    HeadClickListener(RegisterCompleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPhotoSheet();
    }
}
