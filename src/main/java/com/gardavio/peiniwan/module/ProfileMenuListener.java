/*
 * Handles the profile page's menu items. Each handler first passes the activity's "profile" click
 * throttle. Two handlers start separate activities; the others push a titled back-button header
 * before pushing a new sub-page, so onBackPressed can pop both together. The date and
 * certification pages are stored in activity fields so that bus events can refresh or update them
 * later. The coupon page also gets an "add" title button wired to its dialog. Scroll callbacks are
 * ignored.
 */
package com.gardavio.peiniwan.module;

import android.content.Intent;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.module.profile.AccountHeaderView;
import com.gardavio.peiniwan.module.profile.CouponView;
import com.gardavio.peiniwan.module.profile.OnProfileMenuClickListener;
import com.gardavio.peiniwan.module.profile.ProfileAlbumEditActivity;
import com.gardavio.peiniwan.module.profile.ProfileDateView;
import com.gardavio.peiniwan.module.profile.ProfileInfoEditActivity;
import com.gardavio.peiniwan.module.profile.ProfileSettingsView;
import com.gardavio.peiniwan.module.profile.ProfileValidView;
import com.gardavio.peiniwan.module.profile.WantedSectionView;

class ProfileMenuListener implements OnProfileMenuClickListener {
    final MainActivity activity;

    ProfileMenuListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProfileInfoClicked() {
        // A refused click, within 500 ms of the last accepted profile or bottom click, does
        // nothing.
        if (activity.allowClick("profile")) {
            Intent intent = new Intent(activity, ProfileInfoEditActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onProfileAlbumClicked() {
        if (activity.allowClick("profile")) {
            Intent intent = new Intent(activity, ProfileAlbumEditActivity.class);
            activity.startActivity(intent);
        }

    }

    @Override
    public void onDateClicked() {
        if (activity.allowClick("profile")) {
            activity.titleLayout.pushContentReversed(activity.createBackButton(),
                    activity.getString(R.string.main_profile_date), null, true);

            // Overwrites any earlier reference, so events 4650, 4666 and 4668 refresh only the
            // most recently opened date page.
            activity.profileDateView = new ProfileDateView(activity);
            activity.pagerLayout.pushPage(activity.profileDateView, true);
        }
    }

    @Override
    public void onWantedClicked() {
        if (activity.allowClick("profile")) {
            activity.titleLayout.pushContentReversed(activity.createBackButton(),
                    activity.getString(R.string.main_profile_wanted), null, true);
            WantedSectionView sectionView = new WantedSectionView(activity);
            activity.pagerLayout.pushPage(sectionView, true);
        }
    }

    @Override
    public void onAccountClicked() {
        if (activity.allowClick("profile")) {
            // The page is created before its title is pushed, but it still enters the pager after
            // the title, keeping the pop order intact.
            AccountHeaderView accountView = new AccountHeaderView(activity);

            activity.titleLayout.pushContentReversed(activity.createBackButton(),
                    activity.getString(R.string.main_profile_account), null, true);
            activity.pagerLayout.pushPage(accountView, true);
        }
    }

    @Override
    public void onCertificationClicked() {
        if (activity.allowClick("profile")) {
            // Replaces the activity's reference, so an image-pick event then updates this newly
            // opened page.
            activity.profileView = new ProfileValidView(activity);
            activity.titleLayout.pushContentReversed(activity.createBackButton(),
                    activity.getString(R.string.main_profile_certification), null, true);
            activity.pagerLayout.pushPage(activity.profileView, true);
        }
    }

    @Override
    public void onCouponClicked() {
        if (activity.allowClick("profile")) {
            // Final so that the add-button listener can hold this same page instance.
            final CouponView couponView = new CouponView(activity);
            TextView txAdd = (TextView) LayoutInflater.from(activity)
                    .inflate(R.layout.layout_title_menu_text, null);
            txAdd.setText(R.string.add);
            // This page's title is the only one here with a right-side control.
            txAdd.setOnClickListener(new CouponAddClickListener(this, couponView));
            activity.titleLayout.pushContentReversed(activity.createBackButton(),
                    activity.getString(R.string.main_profile_coupon), txAdd, true);
            activity.pagerLayout.pushPage(couponView, true);
        }
    }

    @Override
    public void onSysSettingClicked() {
        if (activity.allowClick("profile")) {
            activity.titleLayout.pushContentReversed(activity.createBackButton(),
                    activity.getString(R.string.main_profile_sys_set), null, true);

            activity.pagerLayout.pushPage(new ProfileSettingsView(activity), true);
        }
    }

    @Override
    public void onProfileScrolled(int scrollY) {
    }
}
