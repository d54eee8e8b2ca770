/*
 * Routes clicks on the profile menu rows to the matching method of the owning ProfileView's
 * menuClickListener. A click that comes within one second of the last accepted click is dropped.
 */
package com.gardavio.peiniwan.module.profile;

import android.view.View;

import com.gardavio.peiniwan.R;

class ProfileMenuClickListener implements View.OnClickListener {

        final ProfileView owner;

        ProfileMenuClickListener(ProfileView owner) {
            this.owner = owner;
        }

        @Override
        public void onClick(View v) {
            long now = System.currentTimeMillis();
            // lastClickTime lives on the owning ProfileView, so one window covers every row that
            // shares it. For example, clicks at t=0 and t=800 ms fire once, and a click at t=1200
            // ms fires again.
            if(now - owner.lastClickTime < 1000) {
                return;
            }
            // The time is stamped before the null-listener check, so a click made while no
            // listener is set still starts a new one-second window.
            owner.lastClickTime = now;

            if (owner.menuClickListener == null) {
                return;
            }
            switch (v.getId()) {
                // The edit text and the integrity reminder both lead to onProfileInfoClicked, and
                // ids not listed here are ignored.
                case R.id.tx_profile_edit:
                case R.id.lay_integrity_remind:
                    owner.menuClickListener.onProfileInfoClicked();
                    break;
                case R.id.lay_album:
                    owner.menuClickListener.onProfileAlbumClicked();
                    break;
                case R.id.lay_account:
                    owner.menuClickListener.onAccountClicked();
                    break;
                case R.id.lay_event:
                    owner.menuClickListener.onDateClicked();
                    break;
                case R.id.lay_wanted:
                    owner.menuClickListener.onWantedClicked();
                    break;
                case R.id.lay_discount_ticket:
                    owner.menuClickListener.onCouponClicked();
                    break;
                case R.id.lay_certification:
                    owner.menuClickListener.onCertificationClicked();
                    break;
                case R.id.lay_sys_settings:
                    owner.menuClickListener.onSysSettingClicked();
                    break;
            }
        }
    }
