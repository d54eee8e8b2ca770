/*
 * Dispatches clicks on the rows of the profile edit screen by view id. Most rows open a picker or
 * a tag dialog through the activity, and the signature row opens ProfileInfoEditSignActivity. The
 * soft keyboard is hidden first on every click, so no picker opens over it.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Intent;
import android.view.View;

import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.BaseUtil;

class ProfileItemClickListener implements View.OnClickListener {

    final ProfileInfoEditActivity activity;

    ProfileItemClickListener(ProfileInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs before the switch, so even an id that matches no case still hides the keyboard.
        BaseUtil.hideKeyboard(activity);
        switch (v.getId()) {
            case R.id.lay_head:
                activity.showPhotoPicker();
                break;
            case R.id.lay_sign:
                Intent intent = new Intent(activity, ProfileInfoEditSignActivity.class);
                // The current intro text is passed under the key sign_content. The result returns
                // to the activity's onActivityResult with request code 542.
                intent.putExtra("sign_content", activity.introText.getText().toString());
                activity.startActivityForResult(intent, 542);
                break;
            case R.id.lay_height:
                activity.showHeightPicker();
                break;
            case R.id.lay_weight:
                activity.showWeightPicker();
                break;
            case R.id.lay_age:
                activity.showAgePicker();
                break;
            case R.id.lay_profession:
                activity.showProfessionPicker();
                break;
            case R.id.lay_education:
                activity.showEducationPicker();
                break;
            case R.id.lay_constellation:
                activity.showConstellationPicker();
                break;
            case R.id.lay_address:
                activity.showAddressPicker();
                break;
            case R.id.lay_interest:
                activity.showInterestDialog();
                break;
            case R.id.lay_specialty:
                activity.showSpecialtyDialog();
                break;
            case R.id.lay_character:
                activity.showCharacterDialog();
                break;
        }
    }

}
