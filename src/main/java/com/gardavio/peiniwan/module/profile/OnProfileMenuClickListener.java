/*
 * Implemented by the profile tab's host, with one callback per menu entry plus the vertical scroll
 * offset of the profile view.
 */
package com.gardavio.peiniwan.module.profile;

/**
 * Actions of the profile tab's menu entries.
 */
public interface OnProfileMenuClickListener {

    void onProfileInfoClicked();

    void onProfileAlbumClicked();

    void onDateClicked();

    void onWantedClicked();

    void onAccountClicked();

    void onCertificationClicked();

    void onCouponClicked();

    void onSysSettingClicked();

    void onProfileScrolled(int scrollY);
}
