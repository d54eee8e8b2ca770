/*
 * Positive button handler for the adapter's error dialog. It dismisses the shared dialog, then
 * posts AppEvent code 2001 with MAIN_THREAD to the default EventBus.
 */
package com.gardavio.peiniwan.module.date;

import android.content.DialogInterface;

import com.gardavio.peiniwan.AppEvent;
import de.greenrobot.event.EventBus;

class TipsConfirmListener implements DialogInterface.OnClickListener {
    final DateListAdapter adapter;

    TipsConfirmListener(DateListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.dialog.dismiss();

        EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, 2001));
    }
}
