/*
 * Records each tick or untick in a multi-choice dialog into a boolean array at the option's index.
 * When built with the same array as HobbyConfirmListener, these ticks become the interest tags on
 * confirm.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.DialogInterface;

class HobbyChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    final ProfileInfoEditActivity activity;
    final boolean[] selections;

    HobbyChoiceListener(ProfileInfoEditActivity activity, boolean[] selections) {
        this.activity = activity;
        this.selections = selections;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        selections[which] = isChecked;
    }
}
