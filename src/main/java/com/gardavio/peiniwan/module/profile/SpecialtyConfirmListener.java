/*
 * Turns the ticked entries of the specialty multi-choice dialog into the activity's specialtyTags,
 * redraws those tags with the specialty tag background, and then closes specialtyDialog.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.DialogInterface;

import com.gardavio.peiniwan.R;

import java.util.Arrays;

class SpecialtyConfirmListener implements DialogInterface.OnClickListener {

    final ProfileInfoEditActivity activity;
    final String[] options;
    final boolean[] selections;

    SpecialtyConfirmListener(ProfileInfoEditActivity activity, String[] options, boolean[] selections) {
        this.activity = activity;
        this.options = options;
        this.selections = selections;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Packs the selected options in order into temp, then trims to count. For example, options
        // {A,B,C} with selections {true,true,false} give {A,B}, and no ticks give an empty array.
        String[] temp = new String[options.length];
        int count = 0;
        for (int i = 0; i < selections.length; i++) {
            if (selections[i]) {
                temp[count++] = options[i];
            }
        }
        activity.specialtyTags = Arrays.copyOfRange(temp, 0, count);
        //重新添加Tag标签
        activity.showTags(activity.specialtyTags, activity.specialtyAddText, activity.specialtyContainer, R.drawable.profile_info_shape_tag_specialty);
        activity.specialtyDialog.dismiss();
    }
}
