/*
 * Builds the current user's profile screen. It inflates the layout and draws each section from
 * local state through the bind* methods, then starts API requests through the load* methods. The
 * bind* methods read the current user, the current session's DAOs or a count they are given, and
 * write only to views. The load* methods only send requests tagged with the host BaseActivity's
 * simpleName, each passing this view to a callback object. Menu rows share one
 * ProfileMenuClickListener that forwards to the OnProfileMenuClickListener set by the host, while
 * the header opens the info screen directly.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.database.CouponDao;
import com.gardavio.peiniwan.database.Photo;
import com.gardavio.peiniwan.database.PhotoDao;
import com.gardavio.peiniwan.database.UserProfile;
import com.gardavio.peiniwan.database.ValidInfoDao;
import com.stone.myapplication.interfaces.CouponApi;
import com.stone.myapplication.interfaces.IntegrityCalculator;
import com.stone.myapplication.interfaces.OrderApi;
import com.stone.myapplication.interfaces.UserApi;
import com.stone.myapplication.interfaces.WalletApi;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ProfileView extends FrameLayout {
    /**
     * This field is set by the host through the setter. While it is null, menu clicks pass the
     * debounce check and are then ignored.
     */
    OnProfileMenuClickListener menuClickListener;
    /**
     * Holds the time in ms of the last accepted menu click. ProfileMenuClickListener reads and
     * writes it. It starts at 0, so the first click always passes the one-second check.
     */
    long lastClickTime;

    public void setOnProfileMenuClickListener(OnProfileMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    private ImageView headImage, sexImage;
    private TextView integrityRemindText;
    private TextView profileEditText;

    private ImageView photo1Image, photo2Image, photo3Image, photo4Image;
    private View albumInfoLayout, albumInfoText;

    private TextView accountInfoText;

    private TextView eventInfoText;

    private TextView couponInfoText;

    private TextView certificationInfoText;

    public ProfileView(Context context) {
        this(context, null);
    }

    /**
     * The steps run in order: find views, draw from local data, attach listeners, then start the
     * network loads. The bind calls need the fields found just above, or they would act on null
     * views.
     */
    public ProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this FrameLayout itself, so every findViewById below
        // searches the inflated content.
        LayoutInflater.from(context).inflate(R.layout.layout_main_profile, this);

        headImage = (ImageView) findViewById(R.id.img_head);
        headImage.setOnClickListener(new ProfileHeadClickListener(this));
        sexImage = (ImageView) findViewById(R.id.img_sex);
        integrityRemindText = (TextView) findViewById(R.id.tx_integrity_remind);

        albumInfoLayout = findViewById(R.id.lay_album_info);
        albumInfoText = findViewById(R.id.tx_album_info);
        photo1Image = (ImageView) findViewById(R.id.img_photo_1);
        photo2Image = (ImageView) findViewById(R.id.img_photo_2);
        photo3Image = (ImageView) findViewById(R.id.img_photo_3);
        photo4Image = (ImageView) findViewById(R.id.img_photo_4);
        accountInfoText = (TextView) findViewById(R.id.tx_account_info);
        eventInfoText = (TextView) findViewById(R.id.tx_event_info);
        couponInfoText = (TextView) findViewById(R.id.tx_coupon_info);
        certificationInfoText = (TextView) findViewById(R.id.tx_certification_info);
        profileEditText = (TextView) findViewById(R.id.tx_profile_edit);

        // Sections are first drawn from data already stored on the device. Event count and
        // certification are not drawn here; they depend on their load calls further down.
        bindHeadAndIntegrity();
        bindAlbum();
        bindAccountValue();
        bindCouponCount();

        // A single listener serves all nine menu rows and uses the clicked view's id to pick the
        // callback.
        ProfileMenuClickListener menuListener = new ProfileMenuClickListener(this);
        findViewById(R.id.tx_profile_edit).setOnClickListener(menuListener);
        findViewById(R.id.lay_integrity_remind).setOnClickListener(menuListener);
        findViewById(R.id.lay_album).setOnClickListener(menuListener);
        findViewById(R.id.lay_account).setOnClickListener(menuListener);
        findViewById(R.id.lay_event).setOnClickListener(menuListener);
        findViewById(R.id.lay_wanted).setOnClickListener(menuListener);
        findViewById(R.id.lay_discount_ticket).setOnClickListener(menuListener);
        findViewById(R.id.lay_certification).setOnClickListener(menuListener);
        findViewById(R.id.lay_sys_settings).setOnClickListener(menuListener);

        final ScrollView scrollView = (ScrollView) findViewById(R.id.view_scroll);
        // Touch handling on the scroll area is delegated to ScrollTouchListener, which receives
        // both this view and the scroll view.
        scrollView.setOnTouchListener(new ScrollTouchListener(this, scrollView));


        // All six sections are requested at creation. reload() repeats only four of them.
        loadUserInfo();
        loadAlbumInfo();
        loadAccountInfo();
        loadEventInfo();
        loadCouponInfo();
        loadCertificationInfo();
    }

    /**
     * Re-requests account, event, coupon and certification data. User info and the album are not
     * requested again here.
     */
    public void reload() {
        loadAccountInfo();
        loadEventInfo();
        loadCouponInfo();
        loadCertificationInfo();
    }

    /**
     * Each load* method casts getContext() to BaseActivity to get its simpleName tag, so this view
     * throws ClassCastException when created with any other context.
     */
    private void loadAlbumInfo() {
        UserApi.getPhotos(((BaseActivity) getContext()).simpleName,
                App.getInstance().getCurrentUser().getId(), new ProfilePhotoCallback(this));
    }

    private void loadCouponInfo() {
        CouponApi.getCoupons(((BaseActivity) getContext()).simpleName,
                App.getInstance().getCurrentUser().getId(),
                false,
                new CouponCallback(this));
    }

    private void loadAccountInfo() {
        WalletApi.getWallet(((BaseActivity) getContext()).simpleName,
                App.getInstance().getCurrentUser().getId(),
                new WalletCallback(this));
    }

    private void loadUserInfo() {
        UserApi.getUserInfo(((BaseActivity) getContext()).simpleName,
                App.getInstance().getCurrentUser().getId(),
                -1,
                new UserInfoCallback(this));
    }

    private void loadEventInfo() {
        OrderApi.getRecentOrders(((BaseActivity) getContext()).simpleName,
                App.getInstance().getCurrentUser().getId(),
                new OrderCountCallback(this));
    }

    /**
     * Unlike the other load methods this one is public, so code outside this view can call it as
     * well as reload().
     */
    public void loadCertificationInfo() {
        UserApi.getValidInfo(((BaseActivity) getContext()).simpleName,
                App.getInstance().getCurrentUser().getId(),
                new ValidInfoCallback(this));
    }

    /**
     * Draws the header from the current user. It shows the getEducation() value as a
     * circle-cropped image with a default placeholder, picks the sex icon from getBio(), and sets
     * the completeness reminder from IntegrityCalculator.
     */
    public void bindHeadAndIntegrity() {
        UserProfile userProfile = App.getInstance().getCurrentUser();
        Glide.with(getContext())
                .load(userProfile.getEducation())
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(Glide.get(getContext()).getBitmapPool())})
                .placeholder(R.mipmap.default_head_c_148).into(headImage);
        // Only an exact match with the localized female string picks the female icon. Null or any
        // other value falls back to the male icon.
        sexImage.setImageResource(TextUtils.equals(userProfile.getBio(),
                App.getInstance().getString(R.string.female)) ?
                R.mipmap.common_female : R.mipmap.common_male);

        // 完整度
        int integrity = IntegrityCalculator.calculate(userProfile);
        // The reminder is hidden at 100 or above and shown below that, with the number placed into
        // profile_edit_tips. For example, 70 shows the reminder carrying "70".
        integrityRemindText.setVisibility(integrity >= 100 ? GONE : VISIBLE);
        integrityRemindText.setText(App.getInstance().getString(R.string.profile_edit_tips, String.valueOf(integrity)));
        // The edit text is made visible and animated to full opacity over 1000 ms every time this
        // method runs.
        profileEditText.setVisibility(VISIBLE);
        profileEditText.animate().alpha(1f).setDuration(1000).start();
    }

    /**
     * Shows up to four of the current user's photos from the local PhotoDao, newest createdTime
     * first. When the query returns null or an empty list, the album layout is hidden and the
     * empty-album text is shown instead.
     */
    public void bindAlbum() {
        List<Photo> photos = App.getInstance().getCurrentSession().getPhotoDao()
                .queryBuilder().where(PhotoDao.Properties.userId.eq(App.getInstance().getCurrentUser().getId()))
                .orderDesc(PhotoDao.Properties.createdTime).limit(4).list();
        if (photos != null && photos.size() > 0) {
            albumInfoLayout.setVisibility(View.VISIBLE);
            albumInfoText.setVisibility(GONE);

            // All four slots are hidden first, so a rerun with fewer photos leaves no old image
            // showing. For example, with two photos slots 1 and 2 show and slots 3 and 4 stay
            // hidden.
            photo1Image.setVisibility(GONE);
            photo2Image.setVisibility(GONE);
            photo3Image.setVisibility(GONE);
            photo4Image.setVisibility(GONE);

            // Index i fills slot i+1 with the image at that photo's getPath() value.
            for (int i = 0; i < photos.size(); i++) {
                if (i == 0) {
                    photo1Image.setVisibility(VISIBLE);
                    Glide.with(getContext()).load(photos.get(0).getPath()).into(photo1Image);
                } else if (i == 1) {
                    photo2Image.setVisibility(VISIBLE);
                    Glide.with(getContext()).load(photos.get(1).getPath()).into(photo2Image);
                } else if (i == 2) {
                    photo3Image.setVisibility(VISIBLE);
                    Glide.with(getContext()).load(photos.get(2).getPath()).into(photo3Image);
                } else if (i == 3) {
                    photo4Image.setVisibility(VISIBLE);
                    Glide.with(getContext()).load(photos.get(3).getPath()).into(photo4Image);
                } else {
                    break;
                }
            }
        } else {
            albumInfoLayout.setVisibility(View.GONE);
            albumInfoText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats the current user's getDistance() value for the account row. A null value is treated
     * as 0, and a whole number drops its fraction, so 12.0 shows as "12" and 12.5 shows as "12.5".
     */
    public void bindAccountValue() {
        Float distance = App.getInstance().getCurrentUser().getDistance();
        float price = distance != null ? distance : 0;
        // The cast truncates toward zero, and comparing the int back to the float tells whether
        // the value is whole. A float beyond int range clamps on the cast, fails the comparison
        // and is shown in float form.
        int priceInt = (int) price;
        accountInfoText.setText(App.getInstance().getString(R.string.coupon_value_2,
                price == priceInt ? String.valueOf(priceInt) : String.valueOf(price)));
    }

    /**
     * Counts the current user's coupons whose isValid is true in the local CouponDao. A count of
     * zero shows empty_0 instead of a number.
     */
    public void bindCouponCount() {
        long count = App.getInstance().getCurrentSession().getCouponDao()
                .queryBuilder().where(CouponDao.Properties.userId.eq(App.getInstance().getCurrentUser().getId()),
                        CouponDao.Properties.isValid.eq(true))
                .count();
        couponInfoText.setText(count != 0 ?
                App.getInstance().getString(R.string.coupon_count, String.valueOf(count)) :
                App.getInstance().getString(R.string.empty_0));
    }

    /**
     * Uses the same zero rule as bindCouponCount, but the count comes from the caller rather than
     * the database.
     */
    public void bindEventCount(int eventCount) {
        eventInfoText.setText(eventCount != 0 ?
                App.getInstance().getString(R.string.main_profile_date_count, String.valueOf(eventCount)) :
                App.getInstance().getString(R.string.empty_0));
    }

    /**
     * Reads a status string from getPhone() of the single row that unique() returns from
     * ValidInfoDao for the current user. It then styles the certification text by comparing that
     * string with the profile_valid_status_value array.
     */
    public void bindCertification() {
        String statusString = App.getInstance().getCurrentSession().getValidInfoDao()
                .queryBuilder().where(ValidInfoDao.Properties.userId.eq(App.getInstance().getCurrentUser().getId()))
                .unique().getPhone();

        // The array must hold at least four entries, because indexes 0 to 3 are compared below.
        String[] statusArray = getResources().getStringArray(R.array.profile_valid_status_value);

        certificationInfoText.setText(statusString);
        certificationInfoText.setVisibility(VISIBLE);
        // Entries 0 and 3 share the icon and one color, and entries 1 and 2 drop the icon and each
        // use their own color. Any other value, null included, hides the text that was just set.
        if (TextUtils.equals(statusString, statusArray[0]) || TextUtils.equals(statusString, statusArray[3])) {
            certificationInfoText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.main_profile_certification_null, 0, 0, 0);
            certificationInfoText.setTextColor(0xFFFA7734);
        } else if (TextUtils.equals(statusString, statusArray[1])) {
            certificationInfoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            certificationInfoText.setTextColor(0xFF49BD51);
        } else if (TextUtils.equals(statusString, statusArray[2])) {
            certificationInfoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            certificationInfoText.setTextColor(0xFFA0A0A0);
        } else {
            certificationInfoText.setVisibility(GONE);
        }
    }
}
