/*
 * Turns the ticked entries of the character multi-choice dialog into the activity's characterTags,
 * redraws those tags with the ability tag background, and then closes characterDialog.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.DialogInterface;

import com.gardavio.peiniwan.R;

import java.util.Arrays;

class AbilityConfirmListener implements DialogInterface.OnClickListener {

    final ProfileInfoEditActivity activity;
    final String[] options;
    final boolean[] selections;

    AbilityConfirmListener(ProfileInfoEditActivity activity, String[] options, boolean[] selections) {
        this.activity = activity;
        this.options = options;
        this.selections = selections;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Packs the selected options in order into temp, then trims to count. For example, options
        // {A,B,C} with selections {true,false,true} give {A,C}, and no ticks give an empty array.
        String[] temp = new String[options.length];
        int count = 0;
        for (int i = 0; i < selections.length; i++) {
            if (selections[i]) {
                temp[count++] = options[i];
            }
        }
        activity.characterTags = Arrays.copyOfRange(temp, 0, count);
        //重新添加Tag标签
        activity.showTags(activity.characterTags, activity.characterAddText, activity.characterContainer, R.drawable.profile_info_shape_tag_ability);
        activity.characterDialog.dismiss();
    }
}
