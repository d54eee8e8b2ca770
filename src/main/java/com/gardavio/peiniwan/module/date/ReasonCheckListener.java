/*
 * Makes the three reason rows act as one radio group. A tap records that row's number on the
 * builder, shows the checked box on that row and shows unchecked boxes on the other two.
 */
package com.gardavio.peiniwan.module.date;

import android.view.View;
import android.widget.TextView;

import com.gardavio.peiniwan.R;

class ReasonCheckListener implements View.OnClickListener {
    final DateCancelDialogBuilder owner;
    final TextView note1View;
    final TextView note2View;
    final TextView note3View;

    ReasonCheckListener(DateCancelDialogBuilder owner, TextView note1View, TextView note2View, TextView note3View) {
        this.owner = owner;
        this.note1View = note1View;
        this.note2View = note2View;
        this.note3View = note3View;
    }

    @Override
    public void onClick(View v) {
        // Rows are matched by view id, so only the three views registered in
        // DateCancelDialogBuilder change anything; other ids fall through with no effect.
        switch (v.getId()) {
            case R.id.tx_note_1:
                // Reason numbers run from 1 to 3, matching the builder's default of 1.
                owner.selectedReason = 1;
                // Each drawable is set on the left side only; the three zero ids clear the top,
                // right and bottom drawables.
                note1View.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.common_checkbox_checked, 0, 0, 0);
                note2View.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.common_checkbox_uncheck, 0, 0, 0);
                note3View.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.common_checkbox_uncheck, 0, 0, 0);
                break;
            case R.id.tx_note_2:
                owner.selectedReason = 2;
                note1View.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.common_checkbox_uncheck, 0, 0, 0);
                note2View.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.common_checkbox_checked, 0, 0, 0);
                note3View.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.common_checkbox_uncheck, 0, 0, 0);
                break;
            case R.id.tx_note_3:
                owner.selectedReason = 3;
                note1View.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.common_checkbox_uncheck, 0, 0, 0);
                note2View.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.common_checkbox_uncheck, 0, 0, 0);
                note3View.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.common_checkbox_checked, 0, 0, 0);
                break;
        }
    }
}
