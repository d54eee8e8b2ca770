/*
 * Confirms the photo wall selection: the selected paths go back in the launching intent under
 * selected_photos, with RESULT_OK only when at least one photo is chosen and RESULT_CANCELED
 * otherwise.
 */
package com.gardavio.libcommon.album;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class ConfirmClickListener implements View.OnClickListener {
    final PhotoWallActivity activity;

    ConfirmClickListener(PhotoWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This is the adapter's live selection list, not a copy.
        ArrayList<String> list = activity.adapter.getSelected();
        Intent intent = activity.getIntent();
        intent.putStringArrayListExtra("selected_photos", list);
        activity.setResult(list.size() > 0 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
