/*
 * Edits the current user's profile in three stages. onCreate binds the views and listeners,
 * bindProfileData fills them from the App's current UserProfile, and pickers and tag dialogs then
 * change the shown text and the three tag arrays. saveProfile reads the views, the tag arrays and
 * avatarPath, then sends them through UserApi.updateProfile with a callback. hasChanges and
 * validateInput read the same views. The tags are stored as Base64 of a JSON list of three TagList
 * entries, encoded the same way in hasChanges and saveProfile and decoded in bindProfileData, so
 * these three places must stay in step.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gardavio.libcommon.dialog.picker.DictPickerBuilder;
import com.gardavio.libcommon.dialog.picker.DictPickerDialog;
import com.gardavio.libcommon.dialog.picker.PickerBuilder;
import com.gardavio.libcommon.dialog.picker.PickerDialog;
import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.database.UserProfile;
import com.gardavio.peiniwan.frame.widget.TitleLayout;
import com.stone.myapplication.interfaces.BaseUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.stone.myapplication.interfaces.LoadingDialog;
import com.stone.myapplication.interfaces.LoadingDialogBuilder;
import com.stone.myapplication.interfaces.SimpleMenuBuilder;
import com.stone.myapplication.interfaces.SimpleMenuDialog;
import com.stone.myapplication.interfaces.SimpleMenuItem;
import com.stone.myapplication.interfaces.TagList;
import com.stone.myapplication.interfaces.UserApi;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ProfileInfoEditActivity extends BaseActivity {

    // Empty rather than null, so a group left untouched is saved as an empty list, which the
    // profile screen reads.
    String[] interestTags = {};
    String[] specialtyTags = {};
    String[] characterTags = {};
    /**
     * Path of an image picked for a new avatar. It stays null until onEventMainThread sets it. Any
     * non-empty value makes hasChanges report a change and makes saveProfile send the file.
     */
    private String avatarPath;
    boolean hideKeyboardOnTouch;
    TextView heightText;
    TextView weightText;
    TextView ageText;
    TextView professionText;
    TextView educationText;
    TextView constellationText;
    TextView addressText;
    private ImageView headImage;
    ViewGroup interestContainer;
    ViewGroup specialtyContainer;
    ViewGroup characterContainer;
    private EditText nicknameInput;
    TextView introText;
    TextView interestAddText;
    TextView specialtyAddText;
    TextView characterAddText;
    /**
     * These dialogs and the pickers below are built on first use and reused for every later show.
     */
    AlertDialog exitDialog;
    AlertDialog characterDialog;
    AlertDialog interestDialog;
    AlertDialog specialtyDialog;
    private PickerDialog heightPicker;
    private PickerDialog weightPicker;
    private PickerDialog agePicker;
    private PickerDialog professionPicker;
    private PickerDialog educationPicker;
    private PickerDialog constellationPicker;
    private DictPickerDialog addressPicker;
    SimpleMenuDialog photoDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);

        // 初始化视图以及事件绑定
        View layoutContainer = findViewById(R.id.lay_container);
        layoutContainer.setOnClickListener(new EditClickListener(this));

        TitleLayout mHeadLayout = (TitleLayout) findViewById(R.id.lay_title);
        // 右侧按钮，文字按钮
        TextView mTxSave = (TextView) LayoutInflater.from(this).inflate(R.layout.layout_title_menu_text, null);
        mTxSave.setText(R.string.save);

        // 左侧按钮 图标
        ImageView mImgBack = (ImageView) LayoutInflater.from(this).inflate(R.      layout.layout_title_common_back, null);
        mImgBack.setOnClickListener(new ProfileBackClickListener(this));

        // The back icon, the title string and the save text go into the title bar. The back and
        // save taps are handled by the listeners set just before and after this call.
        mHeadLayout.pushContent(mImgBack, getString(R.string.profile_edit),
                mTxSave, false);
        mTxSave.setOnClickListener(new SaveClickListener(this));

        // One listener instance serves all twelve row layouts, so it receives the clicked row view
        // to tell them apart.
        ProfileItemClickListener itemClickListener = new ProfileItemClickListener(this);
        findViewById(R.id.lay_head).setOnClickListener(itemClickListener);
        findViewById(R.id.lay_sign).setOnClickListener(itemClickListener);
        findViewById(R.id.lay_height).setOnClickListener(itemClickListener);
        findViewById(R.id.lay_weight).setOnClickListener(itemClickListener);
        findViewById(R.id.lay_age).setOnClickListener(itemClickListener);
        findViewById(R.id.lay_profession).setOnClickListener(itemClickListener);
        findViewById(R.id.lay_education).setOnClickListener(itemClickListener);
        findViewById(R.id.lay_constellation).setOnClickListener(itemClickListener);
        findViewById(R.id.lay_address).setOnClickListener(itemClickListener);
        findViewById(R.id.lay_interest).setOnClickListener(itemClickListener);
        findViewById(R.id.lay_specialty).setOnClickListener(itemClickListener);
        findViewById(R.id.lay_character).setOnClickListener(itemClickListener);

        interestContainer = (ViewGroup) findViewById(R.id.lay_interest_value);
        specialtyContainer = (ViewGroup) findViewById(R.id.lay_specialty_value);
        characterContainer = (ViewGroup) findViewById(R.id.lay_character_value);
        interestAddText = (TextView) findViewById(R.id.tx_interest_add);
        specialtyAddText = (TextView) findViewById(R.id.tx_specialty_add);
        characterAddText = (TextView) findViewById(R.id.tx_character_add);
        heightText = (TextView) findViewById(R.id.tx_height);
        weightText = (TextView) findViewById(R.id.tx_weight);
        ageText = (TextView) findViewById(R.id.tx_age);
        professionText = (TextView) findViewById(R.id.tx_profession);
        educationText = (TextView) findViewById(R.id.tx_education);
        constellationText = (TextView) findViewById(R.id.tx_constellation);
        addressText = (TextView) findViewById(R.id.tx_address);
        nicknameInput = (EditText) findViewById(R.id.ed_nickname);
        introText = (TextView) findViewById(R.id.tx_intro);
        headImage = (ImageView) findViewById(R.id.img_head);

        // Nickname and intro each get both a click listener and a focus-change listener.
        FocusChangeMarkListener changeMarkListener = new FocusChangeMarkListener(this);
        MarkChangedClickListener changedClickListener = new MarkChangedClickListener(this);
        nicknameInput.setOnClickListener(changedClickListener);
        introText.setOnClickListener(changedClickListener);

        // 输入类修改监听
        nicknameInput.setOnFocusChangeListener(changeMarkListener);
        introText.setOnFocusChangeListener(changeMarkListener);
        // A View holds one click listener, so this replaces the MarkChangedClickListener set on
        // introText above. nicknameInput keeps the listener it was given.
        introText.setOnClickListener(new MarkChangedTapListener(this));

        ScrollView scrollView = (ScrollView) findViewById(R.id.view_scroll);
        // Touches on the scroll view go to this listener, which holds the activity.
        scrollView.setOnTouchListener(new TouchHideKeyboardListener(this));

        // 初始化数据源
        bindProfileData();

    }

    /**
     * Compares each edited value with the current user's stored value in a fixed order. It returns
     * true at the first difference and false only when every check matches. For example, a picked
     * avatar returns true before any text is read. Intro and tags are derived exactly as
     * saveProfile derives them, so a profile that was saved and reopened without edits compares
     * equal.
     */
    final boolean hasChanges() {
        boolean hasChanged = true;
        UserProfile oldUser = App.getInstance().getCurrentUser();

        if (!TextUtils.isEmpty(avatarPath)) {
            // 新头像
            return hasChanged;
        }

        String newNickname = nicknameInput.getText().toString();
        if (!TextUtils.equals(oldUser.getHobbies(), newNickname)) {
            // 名字不对
            return hasChanged;
        }

        // An empty intro counts as the tips string, the same fallback saveProfile sends. This way
        // an intro that was never typed matches a stored tips text.
        String newIntro;
        if (!TextUtils.isEmpty(introText.getText())) {
            newIntro = introText.getText().toString();
        } else {
            newIntro = getString(R.string.profile_intro_tips);
        }
        if (!TextUtils.equals(oldUser.getLocation(), newIntro)) {
            // 介绍不对
            return hasChanged;
        }

        // Picker-driven fields are compared as the exact displayed text, so the stored and shown
        // strings must match character for character.
        String newHeight = heightText.getText().toString();
        if (!TextUtils.equals(oldUser.getMarriage(), newHeight)) {
            // 身高不对
            return hasChanged;
        }

        String newWeight = weightText.getText().toString();
        if (!TextUtils.equals(oldUser.getIncome(), newWeight)) {
            // 体重不对
            return hasChanged;
        }

        String newAge = ageText.getText().toString();
        if (!TextUtils.equals(oldUser.getSmoking(), newAge)) {
            // 年龄不对
            return hasChanged;
        }

        String newJob = professionText.getText().toString();
        if (!TextUtils.equals(oldUser.getTags(), newJob)) {
            // 职业不对
            return hasChanged;
        }

        String newEducation = educationText.getText().toString();
        if (!TextUtils.equals(oldUser.getDrinking(), newEducation)) {
            return hasChanged;
        }

        String newConstellation = constellationText.getText().toString();
        if (!TextUtils.equals(oldUser.getPets(), newConstellation)) {
            // 星座不对
            return hasChanged;
        }

        String newCity = addressText.getText().toString();
        if (!TextUtils.equals(oldUser.getIdealType(), newCity)) {
            // 城市不对
            return hasChanged;
        }

        // The groups are rebuilt in the order interest, specialty, character and encoded as Base64
        // JSON, exactly as saveProfile does. A plain string comparison is then enough to detect a
        // tag change.
        List<TagList> newTagList = new ArrayList<>();
        newTagList.add(new TagList(interestTags));
        newTagList.add(new TagList(specialtyTags));
        newTagList.add(new TagList(characterTags));

        String newTagsJson =
                new String(Base64.encode(
                        App.getInstance().getGson().toJson(newTagList).getBytes(), Base64.DEFAULT));

        // No stored tags equal three empty lists.
        if (!TextUtils.equals(oldUser.getPhone(), newTagsJson) && !(TextUtils.isEmpty(oldUser.getPhone())
                && interestTags.length + specialtyTags.length + characterTags.length == 0)) {
            // 标签不对
            return hasChanged;
        }

        // Reached only when every check above found the stored and shown values equal.
        hasChanged = false;
        return hasChanged;

    }

    /**
     * Checks the fields in order: a nickname of at least two characters, then non-empty height,
     * weight and age. Only the first failure is reported, with a toast when isTip is true. For
     * example, nickname "A" with an empty height shows just the nickname toast and returns false.
     */
    final boolean validateInput(boolean isTip) {
        boolean pass = false;
        if (nicknameInput.getText().length() < 2) {
            if (isTip) {
                BaseUtil.showToastResId(R.string.validate_register_fail_nickname_5);
            }
        } else if (TextUtils.isEmpty(heightText.getText())) {
            if (isTip) {
                BaseUtil.showToastResId(R.string.hint_input_height);
            }
        } else if (TextUtils.isEmpty(weightText.getText())) {
            if (isTip) {
                BaseUtil.showToastResId(R.string.hint_input_weight);
            }
        } else if (TextUtils.isEmpty(ageText.getText())) {
            if (isTip) {
                BaseUtil.showToastResId(R.string.hint_input_age);
            }
        } else {
            pass = true;
        }
        return pass;
    }

    /**
     * Loads the current user's stored values into the views. Each text view is set only when its
     * stored value is non-empty; otherwise the layout's own text remains.
     */
    private void bindProfileData() {
        UserProfile user = App.getInstance().getCurrentUser();
        // The image loaded from the user's getEducation value is cropped to a circle and placed in
        // the head view.
        Glide.with(this).load(user.getEducation())
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(Glide.get(this).getBitmapPool())}).into(headImage);

        nicknameInput.setText(user.getHobbies());

        if (!TextUtils.isEmpty(user.getLocation())) {
            introText.setText(user.getLocation());
        }
        if (!TextUtils.isEmpty(user.getMarriage())) {
            heightText.setText(user.getMarriage());
        }
        if (!TextUtils.isEmpty(user.getIncome())) {
            weightText.setText(user.getIncome());
        }
        if (!TextUtils.isEmpty(user.getSmoking())) {
            ageText.setText(user.getSmoking());
        }
        if (!TextUtils.isEmpty(user.getTags())) {
            professionText.setText(user.getTags());
        }
        if (!TextUtils.isEmpty(user.getDrinking())) {
            educationText.setText(user.getDrinking());
        }
        if (!TextUtils.isEmpty(user.getPets())) {
            constellationText.setText(user.getPets());
        }
        if (!TextUtils.isEmpty(user.getIdealType())) {
            addressText.setText(user.getIdealType());
        }

        // The stored tags are Base64 of a JSON list of three TagList entries, in the order
        // interest, specialty, character. The get(0..2) calls assume all three entries exist. If
        // the stored value is empty, the tag arrays stay empty and showTags shows the empty hint.
        if (!TextUtils.isEmpty(user.getPhone())) {
            Type type = new ProfileTagListTypeToken(this).getType();
            List<TagList> tagLists = App.getInstance().getGson().fromJson(
                    new String(Base64.decode(user.getPhone(), Base64.DEFAULT)), type);
            interestTags = tagLists.get(0).tag_name;
            specialtyTags = tagLists.get(1).tag_name;
            characterTags = tagLists.get(2).tag_name;
        }

        showTags(interestTags, interestAddText, interestContainer, R.drawable.profile_info_shape_tag_hobby);
        showTags(specialtyTags, specialtyAddText, specialtyContainer, R.drawable.profile_info_shape_tag_specialty);
        showTags(characterTags, characterAddText, characterContainer, R.drawable.profile_info_shape_tag_ability);
    }

    /**
     * Shows each tag as a view with background bg inside tagContainer. For a null or empty array
     * it hides the container and shows emptyTextView instead.
     */
    final void showTags(String[] tags, View emptyTextView, ViewGroup tagContainer, int bg) {
        if (tags != null && tags.length > 0) {
            emptyTextView.setVisibility(View.GONE);
            tagContainer.setVisibility(View.VISIBLE);

            // Earlier tag views are removed first, so calling this again after the tags change
            // does not pile up duplicates.
            tagContainer.removeAllViewsInLayout();
            for (String tag : tags) {
                tagContainer.addView(createTagView(tag, bg));
            }

        } else {
            // The container's old children stay in place and are only hidden.
            emptyTextView.setVisibility(View.VISIBLE);
            tagContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Reads every field from the views at the moment of the call and encodes the tags as
     * hasChanges does. It then shows a loading dialog and passes all the values to
     * UserApi.updateProfile. ProfileSaveCallback receives the same values, the dialog, the avatar
     * path and the user id along with the activity.
     */
    final void saveProfile() {
        final long userId = App.getInstance().getCurrentUser().getId();
        final String nickName = nicknameInput.getText().toString();
        String intro;
        // Same fallback as hasChanges: an empty intro is sent as the tips string.
        if (!TextUtils.isEmpty(introText.getText())) {
            intro = introText.getText().toString();
        } else {
            intro = getString(R.string.profile_intro_tips);
        }

        List<TagList> tagList = new ArrayList<>();
        tagList.add(new TagList(interestTags));
        tagList.add(new TagList(specialtyTags));
        tagList.add(new TagList(characterTags));

        final String tags =
                new String(Base64.encode(
                        App.getInstance().getGson().toJson(tagList).getBytes(), Base64.DEFAULT));

        final String head = avatarPath;

        // Without a new avatar, headFile stays null in the request.
        File headFile = null;
        if (!TextUtils.isEmpty(head)) {
            headFile = new File(head);
        }

        final String height = heightText.getText().toString();
        final String weight = weightText.getText().toString();
        final String age = ageText.getText().toString();
        final String job = professionText.getText().toString();
        final String education = educationText.getText().toString();
        final String constellation = constellationText.getText().toString();
        final String city = addressText.getText().toString();

        // The dialog is shown here, but after this method its handle lives only in the callback.
        final LoadingDialog loadingDialog = new LoadingDialogBuilder(this).create();
        loadingDialog.show();

        UserApi.updateProfile(simpleName,
                userId,
                nickName,
                intro,
                tags, headFile,
                height,
                weight,
                age,
                job,
                education,
                constellation,
                city, new ProfileSaveCallback(this, loadingDialog, head,
                        nickName, intro, tags,
                        height, weight,
                        job, city,
                        age, education,
                        constellation, userId));
    }

    /**
     * Handles the main-thread event for a picked image file: it records the path and previews the
     * image as a circle in the head view. Other event types and codes go only to the superclass.
     */
    @Override
    public void onEventMainThread(AppEvent event) {
        super.onEventMainThread(event);
        switch (event.type) {
            case AppEvent.MAIN_THREAD:
                switch (event.code) {
                    case AppEvent.EVENT_PICK_IMAGE_FILE:
                        avatarPath = String.valueOf(event.data);
                        Glide.with(this).load(avatarPath)
                                .bitmapTransform(new Transformation[]{new CropCircleTransformation(Glide.get(this).getBitmapPool())})
                                .into(headImage);
                        break;
                }
                break;
        }
    }

    /* 照片列表 */
    final void showPhotoPicker() {
        // The camera and album choice menu is built on the first call and reused after that.
        if (photoDialog == null) {
            List<SimpleMenuItem> items = new ArrayList<>();
            items.add(new SimpleMenuItem(getString(R.string.photo_from_camera), new EditCameraClickListener(this)));
            items.add(new SimpleMenuItem(getString(R.string.photo_from_album), new EditAlbumClickListener(this)));
            photoDialog = new SimpleMenuBuilder(this).addItems(items).create();
        }
        photoDialog.show();
    }

    /* 退出个人资料编辑对话框 */
    final void showExitDialog() {
        // The confirm and cancel buttons go to listeners that hold the activity. The dialog is
        // built once and reused.
        if (exitDialog == null) {
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(this);
            builder.setTitle(R.string.tips).setMessage(R.string.profile_edit_save_changed)
                    .setNegativeButton(R.string.cancel, new DismissDialogFinishListener(this))
                    .setPositiveButton(R.string.confirm, new DismissDialogSaveListener(this));
            exitDialog = builder.create();
        }
        exitDialog.show();
    }

    /**
     * Height choices run from "150cm" to "219cm", 70 entries, and default index 21 is "171cm". The
     * unit is set empty because each value already carries its own.
     */
    final void showHeightPicker() {
        if (heightPicker == null) {
            List<String> values = new ArrayList<>();
            values.addAll(buildRange(150,70,"cm"));
            heightPicker =
                    new PickerBuilder(this).setTitle(getString(R.string.profile_height))
                            .setDefaultIndex(21).setUnit("").setItems(values)
                            .setListener(new HeightPickerListener(this)).create();
        }

        // A shown height is preselected by its exact text. An empty one leaves the picker's own
        // selection.
        if (!TextUtils.isEmpty(heightText.getText())) {
            heightPicker.selectItem(heightText.getText().toString());
        }
        heightPicker.show();
    }

    final void showWeightPicker() {
        if (weightPicker == null) {
            List<String> values = new ArrayList<>();
            // Weight choices run from "40kg" to "89kg", 50 entries, and default index 16 is
            // "56kg".
            values.addAll(buildRange(40,50,"kg"));
            weightPicker =
                    new PickerBuilder(this).setTitle(getString(R.string.profile_weight))
                            .setDefaultIndex(16).setUnit("").setItems(values)
                            .setListener(new WeightPickerListener(this)).create();
        }

        if (!TextUtils.isEmpty(weightText.getText())) {
            weightPicker.selectItem(weightText.getText().toString());
        }
        weightPicker.show();
    }

    final void showAgePicker() {
        if (agePicker == null) {
            List<String> values = new ArrayList<>();
            // Ages run from 18 to 39 with the localized age unit appended, and default index 7 is
            // 25.
            values.addAll(buildRange(18,22,getString(R.string.age)));
            agePicker =
                    new PickerBuilder(this)
                            .setTitle(getString(R.string.profile_age))
                            .setDefaultIndex(7).setUnit("").setItems(values)
                            .setListener(new AgePickerListener(this))
                            .create();
        }

        if (!TextUtils.isEmpty(ageText.getText())) {
            agePicker.selectItem(ageText.getText().toString());
        }
        agePicker.show();
    }

    /**
     * The profession, education and constellation pickers take their choices from string array
     * resources and set no default index. Each one preselects the shown text when there is one.
     */
    final void showProfessionPicker() {
        if (professionPicker == null) {
            List<String> values = Arrays.asList(getResources().   getStringArray(R.array.profile_profession));
            professionPicker =
                    new PickerBuilder(this).setTitle(getString(R.string.profile_profession))
                            .setUnit("").setItems(values)
                            .setListener(new ProfessionPickerListener(this)).create();
        }

        if (!TextUtils.isEmpty(professionText.getText())) {
            professionPicker.selectItem(professionText.getText().toString());
        }
        professionPicker.show();
    }

    final void showEducationPicker() {
        if (educationPicker == null) {
            List<String> values = Arrays.asList(getResources().getStringArray(R.array.profile_education));
            educationPicker =
                    new PickerBuilder(this).setTitle(getString(R.string.profile_education))
                            .setUnit("").setItems(values).setListener(new EducationPickerListener(this)).create();
        }

        if (!TextUtils.isEmpty(educationText.getText())) {
            educationPicker.selectItem(educationText.getText().toString());
        }
        educationPicker.show();
    }

    final void showConstellationPicker() {
        if (constellationPicker == null) {
            List<String> values = Arrays.asList(getResources().   getStringArray(R.array.profile_constellation));
            constellationPicker =
                    new PickerBuilder(this).setTitle(getString(R.string.profile_constellation))
                            .setUnit("").setItems(values).setListener(new ConstellationPickerListener(this)).create();
        }

        if (!TextUtils.isEmpty(constellationText.getText())) {
            constellationPicker.selectItem(constellationText.getText().toString());
        }
        constellationPicker.show();
    }

    /**
     * The address picker is built once and does not preselect the shown address.
     */
    final void showAddressPicker() {
        if (addressPicker == null) {
            addressPicker =
                    new DictPickerBuilder(this).setListener(new AddressPickerListener(this)).create();
        }

        addressPicker.show();
    }

    /**
     * Linear search that returns the first index whose value equals searchStr, or -1 if none does.
     * TextUtils.equals also treats two nulls as equal.
     */
    private int indexOf(String searchStr, String[] values) {
        int index = -1;
        for (int i = 0; i < values.length; i++) {
            if (TextUtils.equals(searchStr, values[i])) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Returns the option list with the user's tags that are not options placed in front, in their
     * old order, so custom tags stay selectable. For example, old {"X","A"} and options {"A","B"}
     * give {"X","A","B"}. A null oldTags returns the options unchanged.
     */
    private String[] mergeTags(String[] oldTags, String[] optionTags) {
        if (oldTags != null) {
            int count = 0;
            // Sized for the case where no old tag is an option. count tracks how many slots are
            // filled.
            String[] values = new String[oldTags.length];

            for (String oldTag : oldTags) {
                int index = indexOf(oldTag, optionTags);
                if (index < 0) {
                    values[count++] = oldTag;
                }
            }

            String[] mergedTags = new String[count + optionTags.length];

            for (int i = 0; i < count; i++) {
                mergedTags[i] = values[i];
            }

            for (int i = count; i < mergedTags.length; i++) {
                mergedTags[i] = optionTags[i - count];
            }

            optionTags = mergedTags;
        }

        return optionTags;
    }

    /**
     * Builds one white-text tag view with the given background. With a 10dp margin m, it gets left
     * and bottom margins of m, horizontal padding of m and vertical padding of m/2. At 3x density
     * that is 30px and 15px.
     */
    private TextView createTagView(String tag, int bg) {
        TextView textView = new TextView(this);
        textView.setText(tag);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundResource(bg);

        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = BaseUtil.dpToPx(10.0F);
        lp.setMargins(margin, 0, 0, margin);
        textView.setLayoutParams(lp);
        textView.setPadding(margin, margin / 2, margin, margin / 2);

        return textView;
    }

    /**
     * Builds the interest multi-choice dialog on the first call. Options come from the male or
     * female array, merged with the current interest tags, and each current tag is checked. The
     * options and checked arrays are shared with the choice and confirm listeners and kept for
     * later shows, so a later show starts from what those arrays hold rather than from a fresh
     * load.
     */
    final void showInterestDialog() {
        if (interestDialog == null) {
            UserProfile user = App.getInstance().getCurrentUser();
            // The male array is used only when getBio equals the male string. Any other value,
            // including null, selects the female array.
            boolean male = TextUtils.equals(user.getBio(), getResources().getString(R.string.male));
            String[] optionTags = getResources().getStringArray(male ? R.array.profile_interest_male : R.array.profile_interest_female);

            optionTags = mergeTags(interestTags, optionTags);
            final boolean[] checkedItems = new boolean[optionTags.length];

            if (interestTags != null) {
                for (int i = 0; i < interestTags.length; i++) {
                    int index = indexOf(interestTags[i], optionTags);
                    if (index >= 0) {
                        checkedItems[index] = true;
                    }
                }
            }

            interestDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.profile_interest_add)
                    .setMultiChoiceItems(optionTags, checkedItems, new HobbyChoiceListener(this, checkedItems))
                    .setPositiveButton(R.string.confirm, new HobbyConfirmListener(this, optionTags,
                            checkedItems))
                    .setNegativeButton(R.string.cancel, new DismissInterestDialogListener(this)).create();
        }

        interestDialog.show();
    }

    /**
     * Built the same way as showInterestDialog, using the specialty arrays, tags and listeners.
     */
    final void showSpecialtyDialog() {
        if (specialtyDialog == null) {
            UserProfile user = App.getInstance().getCurrentUser();
            boolean male = TextUtils.equals(user.getBio(), getResources().getString(R.string.male));
            String[] optionTags = getResources().getStringArray(male ? R.array.profile_specialty_male : R.array.profile_specialty_female);

            optionTags = mergeTags(specialtyTags, optionTags);
            final boolean[] checkedItems = new boolean[optionTags.length];

            if (specialtyTags != null) {
                for (String specialtyTag : specialtyTags) {
                    int index = indexOf(specialtyTag, optionTags);
                    if (index >= 0) {
                        checkedItems[index] = true;
                    }
                }
            }

            specialtyDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.profile_specialty_add)
                    .setMultiChoiceItems(optionTags, checkedItems, new SpecialtyChoiceListener(this, checkedItems))
                    .setPositiveButton(R.string.confirm, new SpecialtyConfirmListener(this, optionTags,
                            checkedItems))
                    .setNegativeButton(R.string.cancel, new DismissSpecialtyDialogListener(this)).create();
        }

        specialtyDialog.show();
    }

    /**
     * Built the same way as showInterestDialog, using the character arrays and tags and the
     * Ability listeners.
     */
    final void showCharacterDialog() {
        if (characterDialog == null) {
            UserProfile user = App.getInstance().getCurrentUser();
            boolean male = TextUtils.equals(user.getBio(), getResources().getString(R.string.male));

            String[] optionTags = getResources().getStringArray(male ? R.array.profile_character_male : R.array.profile_character_female);

            optionTags = mergeTags(characterTags, optionTags);
            final boolean[] checkedItems = new boolean[optionTags.length];

            if (characterTags != null) {
                for (String characterTag : characterTags) {
                    int index = indexOf(characterTag, optionTags);
                    if (index >= 0) {
                        checkedItems[index] = true;
                    }
                }
            }

            characterDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.profile_character_add)
                    .setMultiChoiceItems(optionTags, checkedItems, new AbilityChoiceListener(this, checkedItems))
                    .setPositiveButton(R.string.confirm, new AbilityConfirmListener(this, optionTags,
                            checkedItems))
                    .setNegativeButton(R.string.cancel, new DismissCharacterDialogListener(this)).create();
        }

        characterDialog.show();
    }

    /**
     * Returns count strings counting up from startValue, each with unit appended and a leading
     * zero below 10. For example, (18, 22, unit) gives 18 through 39. Arrays.asList returns a
     * fixed-size list, which callers copy into an ArrayList.
     */
    private List<String> buildRange(int startValue, int count, String unit) {
        String[] values = new String[count];
        for (int i = startValue; i < startValue + count; i++) {
            values[i - startValue] = (i < 10 ? "0" : "") + i + unit;
        }
        return Arrays.asList(values);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are read, so any other result code leaves the intro as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 542 carries the intro under "sign_content", the same key the sign screen
                // returns.
                case 542:
                    String sign = data.getStringExtra("sign_content");
                    introText.setText(sign);
                    break;
            }
        }
    }
}
