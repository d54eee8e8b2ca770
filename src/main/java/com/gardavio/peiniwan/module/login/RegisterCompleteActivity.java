/*
 * Final registration step that collects avatar, nickname, gender, age, height and weight, then
 * submits them with the password or third-party identity carried in from earlier steps.
 * readIntentParams decides the mode and which extras must be present. In binding mode onCreate
 * prefills the nickname and gender. Each profile row opens a sheet or picker built on first use;
 * the weight picker's listener, for example, writes the chosen item into weightText. The avatar
 * path arrives as a main-thread event. The finish button leads through validateInputs and the sex
 * confirmation dialog, and submitRegister reads every value straight from the views.
 */
package com.gardavio.peiniwan.module.login;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gardavio.libcommon.dialog.picker.PickerBuilder;
import com.gardavio.libcommon.dialog.picker.PickerDialog;
import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.LoadingDialog;
import com.stone.myapplication.interfaces.LoadingDialogBuilder;
import com.stone.myapplication.interfaces.SimpleMenuBuilder;
import com.stone.myapplication.interfaces.SimpleMenuDialog;
import com.stone.myapplication.interfaces.SimpleMenuItem;
import com.stone.myapplication.interfaces.UserApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 完善注册信息
 */
public class RegisterCompleteActivity extends BaseActivity {

    /**
     * Sets third_reg mode, so readIntentParams needs all four third-party extras and no password
     * extra.
     */
    public static final void startThirdRegister(Context context,
                                                String phone,
                                                String thirdTypeId,
                                                String thirdOpenId,
                                                String thirdNickname,
                                                String thirdGender) {
        Intent intent = new Intent(context, RegisterCompleteActivity.class);
        intent.putExtra("extra_phone", phone);
        intent.putExtra("extra_action", "third_reg");
        intent.putExtra("third_type_id", thirdTypeId);
        intent.putExtra("third_open_id", thirdOpenId);
        intent.putExtra("third_nickname", thirdNickname);
        intent.putExtra("third_gender", thirdGender);
        context.startActivity(intent);
    }

    private String action;
    String phone;
    String password;

    String thirdTypeId;
    String thirdOpenId;
    private String thirdNickname;
    private String thirdGender;

    /**
     * Action and phone are always required. third_reg also needs the four third-party extras, and
     * register needs extra_password. Any other non-empty action passes with just those two. Every
     * failure shows a toast, finishes the activity and returns false.
     */
    private final boolean readIntentParams() {
        action = getIntent().getStringExtra("extra_action");
        phone = getIntent().getStringExtra("extra_phone");
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(phone)) {
            BaseUtil.showToast("params need to be passed");
            finish();
            return false;
        }
        if (TextUtils.equals(action, "third_reg")) {
            thirdTypeId = getIntent().getStringExtra("third_type_id");
            thirdOpenId = getIntent().getStringExtra("third_open_id");
            thirdNickname = getIntent().getStringExtra("third_nickname");
            thirdGender = getIntent().getStringExtra("third_gender");

            if (TextUtils.isEmpty(thirdTypeId)
                    || TextUtils.isEmpty(thirdOpenId)
                    || TextUtils.isEmpty(thirdNickname)
                    || TextUtils.isEmpty(thirdGender)) {
                BaseUtil.showToast("third params need to be passed");
                finish();
                return false;
            }
        } else if (TextUtils.equals(action, "register")) {
            password = getIntent().getStringExtra("extra_password");
            if (TextUtils.isEmpty(password)) {
                BaseUtil.showToast("reg params need to be passed");
                finish();
                return false;
            }
        }
        return true;
    }

    private ImageView avatarView;

    private EditText nicknameInput;

    TextView ageText, genderText, heightText, weightText;

    /**
     * Null until an image-pick event stores a path; validateInputs rejects submission while it is
     * empty.
     */
    private String avatarPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Returns before setContentView when extras are missing, so no view fields are assigned on
        // that path.
        if (!readIntentParams()) {
            return;
        }

        setContentView(R.layout.activity_register_complete);

        View container = findViewById(R.id.lay_container);
        container.setOnClickListener(new RegisterCompleteContainerClickListener(this));
        // Top padding equals the status bar height on API 19 and later and zero before that, which
        // keeps the content below the status bar.
        container.setPadding(0, Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? BaseUtil.getStatusBarHeight() : 0, 0, 0);

        findViewById(R.id.img_back).setOnClickListener(new BackClickListener(this));

        avatarView = (ImageView) findViewById(R.id.img_head);
        nicknameInput = (EditText) findViewById(R.id.ed_nickname);

        ageText = (TextView) findViewById(R.id.tx_age);
        genderText = (TextView) findViewById(R.id.tx_gender);
        heightText = (TextView) findViewById(R.id.tx_height);
        weightText = (TextView) findViewById(R.id.tx_weight);
        // Binding mode prefills the nickname and gender from the third-party account; both can
        // still be changed through their inputs.
        if (TextUtils.equals(action, "third_reg")) {
            nicknameInput.setText(thirdNickname);
            genderText.setText(thirdGender);
        }

        avatarView.setOnClickListener(new HeadClickListener(this));

        ProfileFieldClickListener profileFieldListener = new ProfileFieldClickListener(this);
        findViewById(R.id.lay_gender).setOnClickListener(profileFieldListener);
        findViewById(R.id.lay_age).setOnClickListener(profileFieldListener);
        findViewById(R.id.lay_height).setOnClickListener(profileFieldListener);
        findViewById(R.id.lay_weight).setOnClickListener(profileFieldListener);

        findViewById(R.id.tx_finish).setOnClickListener(new FinishClickListener(this));

        findViewById(R.id.tx_register_agreement).setOnClickListener(new RegisterCompleteRulesListener(this));
    }

    /**
     * The sheets, pickers and confirm dialog are each built on first use and then reused on later
     * openings.
     */
    SimpleMenuDialog photoSheet;

    SimpleMenuDialog genderSheet;

    private PickerDialog agePicker;
    private PickerDialog weightPicker;
    private PickerDialog heightPicker;

    AlertDialog sexDialog;

    /**
     * Reached from FinishClickListener after validateInputs(true) passes; the positive button
     * hands control to RegisterCompleteSubmitListener.
     */
    final void showSexConfirmDialog() {
        if (sexDialog == null) {
            sexDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.tips)
                    .setMessage(R.string.tip_register_sex)
                    .setPositiveButton(R.string.confirm, new RegisterCompleteSubmitListener(this))
                    .setNegativeButton(R.string.cancel, new RegisterCompleteDismissListener(this))
                    .create();
        }
        sexDialog.show();
    }

    /**
     * Reads every value from the views at call time, so it relies on validateInputs having passed
     * with avatarPath set. Both the password and the third-party ids are sent, and one of the two
     * is null depending on the mode. The loading dialog is handed to
     * RegisterCompleteLoginCallback.
     */
    final void submitRegister() {
        String nickName = nicknameInput.getText().toString();
        File avatar = new File(avatarPath);
        String sex = genderText.getText().toString();
        String age = ageText.getText().toString();
        String height = heightText.getText().toString();
        String weight = weightText.getText().toString();
        LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
        final LoadingDialog dialog = builder.create();
        dialog.show();
        UserApi.completeRegister(
                simpleName, nickName, avatar, sex, age, height, weight, password, thirdTypeId, thirdOpenId,
                new RegisterCompleteLoginCallback(this, dialog));
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so at most one toast appears. The
     * order is: avatar, nickname of at least 2 characters, allowed nickname characters, gender,
     * age, height, weight. A one-letter nickname fails at the second check even when gender is
     * also empty.
     */
    final boolean validateInputs(boolean verbose) {
        if (TextUtils.isEmpty(avatarPath)) {
            if (verbose) {
                BaseUtil.showToastResId(R.string.register_head_setting);
            }
            return false;
        } else if (nicknameInput.getText().length() < 2) {
            if (verbose) {
                BaseUtil.showToastResId(R.string.validate_register_fail_nickname_5);
            }
            return false;
        } else if (BaseUtil.hasInvalidChars(nicknameInput.getText().toString())) {
            if (verbose) {
                BaseUtil.showToastResId(R.string.validate_register_fail_nickname_7);
            }
            return false;
        } else if (TextUtils.isEmpty(genderText.getText())) {
            if (verbose) {
                BaseUtil.showToastResId(R.string.hint_input_gender);
            }
            return false;
        } else if (TextUtils.isEmpty(ageText.getText())) {
            if (verbose) {
                BaseUtil.showToastResId(R.string.hint_input_age);
            }
            return false;
        } else if (TextUtils.isEmpty(heightText.getText())) {
            if (verbose) {
                BaseUtil.showToastResId(R.string.hint_input_height);
            }
            return false;
        } else if (TextUtils.isEmpty(weightText.getText())) {
            if (verbose) {
                BaseUtil.showToastResId(R.string.hint_input_weight);
            }
            return false;
        } else {
            return true;
        }
    }

    final void showPhotoSheet() {
        if (photoSheet == null) {
            List<SimpleMenuItem> menuButtons = new ArrayList<>();
            menuButtons.add(new SimpleMenuItem(getString(R.string.photo_from_camera), new CameraClickListener(this)));
            menuButtons.add(new SimpleMenuItem(getString(R.string.photo_from_album), new AlbumClickListener(this)));
            photoSheet = new SimpleMenuBuilder(this).addItems(menuButtons).create();
        }
        photoSheet.show();
    }

    final void showGenderSheet() {
        if (genderSheet == null) {
            List<SimpleMenuItem> menuButtons = new ArrayList<>();
            menuButtons.add(new SimpleMenuItem(getString(R.string.male), new MaleClickListener(this)));
            menuButtons.add(new SimpleMenuItem(getString(R.string.female), new FemaleClickListener(this)));
            genderSheet = new SimpleMenuBuilder(this).addItems(menuButtons).create();
        }
        genderSheet.show();
    }

    /**
     * Options run from 18 to 39 with the age unit appended (22 entries), and default index 7 is
     * 25. When ageText already holds a value it is selected again, so reopening shows the last
     * choice.
     */
    final void showAgePicker() {
        if (agePicker == null) {
            List<String> items = new ArrayList<>();
            items.addAll(generateNumberOptions(18, 22, getString(R.string.age)));
            agePicker = new PickerBuilder(this)
                    .setTitle(getString(R.string.profile_age)).setDefaultIndex(7).setUnit("")
                    .setItems(items).setListener(new AgePickerListener(this)).create();
        }
        if (!TextUtils.isEmpty(ageText.getText())) {
            agePicker.selectItem(ageText.getText().toString());
        }
        agePicker.show();
    }

    /**
     * Options run from 150cm to 219cm (70 entries), and default index 21 is 171cm.
     */
    final void showHeightPicker() {
        if (heightPicker == null) {
            List<String> items = new ArrayList<>();
            items.addAll(generateNumberOptions(150, 70, "cm"));
            heightPicker = new PickerBuilder(this)
                    .setTitle(getString(R.string.profile_height)).setDefaultIndex(21).setUnit("")
                    .setItems(items).setListener(new HeightPickerListener(this)).create();
        }
        if (!TextUtils.isEmpty(heightText.getText())) {
            heightPicker.selectItem(heightText.getText().toString());
        }
        heightPicker.show();
    }

    /**
     * Options run from 40kg to 89kg (50 entries), and default index 16 is 56kg.
     * WeightPickerListener writes the chosen item verbatim, so the stored text matches an item for
     * selectItem.
     */
    final void showWeightPicker() {
        if (weightPicker == null) {
            List<String> items = new ArrayList<>();
            items.addAll(generateNumberOptions(40, 50, "kg"));
            weightPicker = new PickerBuilder(this)
                    .setTitle(getString(R.string.profile_weight)).setDefaultIndex(16).setUnit("")
                    .setItems(items).setListener(new WeightPickerListener(this)).create();
        }
        if (!TextUtils.isEmpty(weightText.getText())) {
            weightPicker.selectItem(weightText.getText().toString());
        }
        weightPicker.show();
    }

    /**
     * Handles only the main-thread image-pick event. The path is shown cropped to a circle and
     * kept in avatarPath for validation and upload.
     */
    @Override
    public void onEventMainThread(AppEvent event) {
        super.onEventMainThread(event);
        switch (event.type) {
            case AppEvent.MAIN_THREAD:
                switch (event.code) {
                    case AppEvent.EVENT_PICK_IMAGE_FILE:
                        String path = String.valueOf(event.data);
                        Glide.with(this).load(path)
                                .bitmapTransform(new CropCircleTransformation(Glide.get(this).getBitmapPool()))
                                .into(avatarView);
                        avatarPath = path;
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * Builds size consecutive numbers starting at from, each followed by unit, and pads values
     * below 10 to two digits: (8, 3, "kg") gives 08kg, 09kg, 10kg. A size of zero gives an empty
     * list. The list is fixed-size and backed by the array, and callers copy it into an ArrayList.
     */
    private final List<String> generateNumberOptions(int from, int size, String unit) {
        String[] numberOptions = new String[size];
        int count = from + size;
        for (int index = from; index < count; ++index) {
            numberOptions[index - from] = (index < 10 ? "0" : "") + index + unit;
        }
        return Arrays.asList(numberOptions);
    }
}
