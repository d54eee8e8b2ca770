/*
 * Receives input-tip suggestions for the typed keyword and shows them in the activity's suggestion
 * list, reaching the activity through the text watcher that owns it.
 */
package com.gardavio.libamap.poisearch;

import android.view.View;

import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;

import java.util.List;

class InputtipsListener implements Inputtips.InputtipsListener {
    final SearchTextWatcher owner;

    InputtipsListener(SearchTextWatcher owner) {
        this.owner = owner;
    }

    @Override
    public void onGetInputtips(List<Tip> list, int rCode) {
        // Only a zero result code updates the list; any other code is ignored, leaving the
        // previous tips and list visibility as they were.
        if (rCode == 0) {// 正确返回
            owner.activity.tips = list;
            owner.activity.keyAdapter.notifyDataSetChanged();
            owner.activity.keyList.setVisibility(View.VISIBLE);
        }
    }
}
