/*
 * Hosts the main screen: a pager whose first page is MainTabLayout, a title layout kept in step
 * with pushed pages, and an in-app upgrade flow. onCreate builds the root page and its square
 * title, wires helper listener classes that read and write the package-private fields, and starts
 * an update check whose callback may open the upgrade dialog. Bus events delivered to
 * onEventMainThread drive download progress, sub-page creation and tab refreshes. allowClick is
 * the throttle that the bottom-tab and profile-menu handlers consult before acting.
 */
package com.gardavio.peiniwan.module;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.DownloadProgress;
import com.gardavio.peiniwan.frame.widget.PagerLayout;
import com.gardavio.peiniwan.frame.widget.TitleLayout;
import com.gardavio.peiniwan.module.profile.ProfileDateView;
import com.gardavio.peiniwan.module.profile.ProfileValidView;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.TokenApi;

public class MainActivity extends BaseActivity {
    TitleLayout titleLayout;
    PagerLayout pagerLayout;
    MainTabLayout tabLayout;
    /**
     * Set whenever a certification page is opened, by event 2001 or the profile menu; the
     * image-pick event writes into the latest one.
     */
    ProfileValidView profileView;
    ProfileDateView profileDateView;
    /**
     * Last accepted click times used by allowClick; both start at 0, so the first click is always
     * accepted.
     */
    private long lastProfileClickTime;
    private long lastBottomClickTime;
    /**
     * Created once by showUpgradeDialog and reused; the cancel and confirm listeners dismiss it
     * through this field.
     */
    AlertDialog upgradeDialog;
    ProgressBar upgradeProgress;
    private TextView upgradeStatusText;
    private TextView upgradeButton;

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads conversations and calls the square's idle
        // handler; onPause makes the matching dragging call.
        tabLayout.refreshMessageList();
        tabLayout.resumeSquare();
    }

    @Override
    public void onPause() {
        super.onPause();
        tabLayout.pauseSquare();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        titleLayout = (TitleLayout) findViewById(R.id.lay_title);
        pagerLayout = (PagerLayout) findViewById(R.id.lay_pager);

        tabLayout = new MainTabLayout(this);
        // The tab layout is pushed before any sub-page, so back presses and swipes can never pop
        // below it.
        pagerLayout.pushPage(tabLayout, false);

        ImageView imageView = (ImageView) LayoutInflater.from(tabLayout.getContext())
                .inflate(R.layout.layout_title_menu_image, null);
        imageView.setImageResource(R.mipmap.square_filter_normal);
        imageView.setOnClickListener(new FilterClickListener(this));
        // The same title that BottomTabListener pushes for the square tab, matching the square
        // view being visible at start.
        titleLayout.pushContent(null, getString(R.string.square), imageView, false);

        pagerLayout.setOnStateChangedListener(new PagerStateListener(this));
        tabLayout.setOnBottomTabClickListener(new BottomTabListener(this));
        tabLayout.setOnProfileMenuClickListener(new ProfileMenuListener(this));
        // Runs once per activity creation.
        checkUpgrade();
    }

    /**
     * Reads the install channel from the application's manifest meta-data. It keeps the built-in
     * default string if the package lookup fails, then sends the class's simpleName, the app
     * version code and the channel to TokenApi.checkUpdate.
     */
    private final void checkUpgrade() {
        String channel = "examplevendor";
        try {
            channel = getPackageManager()
                    .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            //ignore
        }
        TokenApi.checkUpdate(simpleName, BaseUtil.getAppVersionCode(), channel, new UpgradeCheckCallback(this));
    }

    /**
     * The view is built only while upgradeDialog is null, so a later call shows the first dialog
     * again; the title, content, url and compat passed on that later call are ignored.
     */
    final void showUpgradeDialog(String title, String content, final String url, final boolean compat) {
        if (upgradeDialog == null) {
            View upgradeView = LayoutInflater.from(this).inflate(R.layout.dialog_upgrade, null);
            ViewGroup contentLayout = (ViewGroup) upgradeView.findViewById(R.id.lay_content);
            upgradeStatusText = (TextView) upgradeView.findViewById(R.id.tx_upgrade);
            upgradeProgress = (ProgressBar) upgradeView.findViewById(R.id.pb_upgrade);
            // The progress bar starts fully transparent; UpgradeConfirmClickListener fades it in
            // once a download starts.
            upgradeProgress.setAlpha(0.0f);

            TextView titleView = (TextView) upgradeView.findViewById(R.id.tx_title);
            titleView.setText(title);

            TextView contentView = (TextView) upgradeView.findViewById(R.id.tx_message);
            contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
            // The release notes are rendered as HTML and scroll inside the text view when they are
            // long.
            contentView.setText(Html.fromHtml(content));

            View cancelView = upgradeView.findViewById(R.id.tx_cancel);
            // Only when compat is true can the dialog be cancelled; it is also passed to the
            // builder as the dialog's cancelable flag.
            if (compat) {
                cancelView.setVisibility(View.VISIBLE);
                cancelView.setOnClickListener(new UpgradeCancelClickListener(this));
            }

            final TextView confirmView = (TextView) upgradeView.findViewById(R.id.tx_confirm);
            // Kept so that event 31 can later turn this same button into the install button.
            upgradeButton = confirmView;
            confirmView.setOnClickListener(new UpgradeConfirmClickListener(this, compat, url, confirmView, contentLayout, contentView));
            upgradeDialog = new AlertDialog.Builder(this).setCancelable(compat).setView(upgradeView).create();
        }
        upgradeDialog.show();
    }

    /**
     * Synchronized so that the checks and the timestamp updates happen as one step. Example: a
     * profile click is accepted at t=1000 ms; a bottom click at t=1300 is refused (300 < 500), and
     * one at t=1500 is accepted. Any tab string other than the two known ones is always allowed
     * and leaves both timestamps unchanged.
     */
    final synchronized boolean allowClick(String tab) {
        boolean allow = false;
        if (tab.equals("profile")) {
            long now = System.currentTimeMillis();
            // An accepted click stamps both timestamps, so a profile or bottom tab click within
            // 500 ms after it is refused, and the same holds below.
            if (now - lastProfileClickTime >= 500) {
                allow = true;
                lastProfileClickTime = now;
                lastBottomClickTime = now;
            }
        } else if (tab.equals("bottom")) {
            long now = System.currentTimeMillis();
            if (now - lastBottomClickTime >= 500) {
                allow = true;
                lastBottomClickTime = now;
                lastProfileClickTime = now;
            }
        } else
            allow = true;
        return allow;
    }

    @Override
    public void onBackPressed() {
        // The title and the page are popped together so the title stack stays aligned with the
        // pager; on the root page the default back behaviour runs.
        if (!pagerLayout.isAtRootPage()) {
            titleLayout.popContent();
            pagerLayout.pop();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEventMainThread(AppEvent e) {
        super.onEventMainThread(e);
        // Only MAIN_THREAD events are handled here; events of other types get only the base-class
        // handling.
        if (e.type == AppEvent.MAIN_THREAD) {
            switch (e.code) {
                case 30: {
                    // Code 30 carries a DownloadProgress. The null checks skip the update when the
                    // dialog views were never built.
                    DownloadProgress progress = (DownloadProgress) e.data;
                    if (upgradeProgress != null)
                        upgradeProgress.setProgress(progress.percent);
                    if (upgradeStatusText != null)
                        upgradeStatusText.setText(progress.getProgressText());
                    break;
                }
                case 31: {
                    // Code 31 re-enables the confirm button that the confirm click disabled,
                    // relabels it and swaps its listener so that the next click installs.
                    if (upgradeButton != null) {
                        upgradeButton.setEnabled(true);
                        upgradeButton.setText(R.string.frame_upgrade_install);
                        upgradeButton.setOnClickListener(new UpgradeInstallClickListener(this));
                    }
                    break;
                }
                case AppEvent.EVENT_PICK_IMAGE_FILE: {
                    // The event data is converted with String.valueOf, so a null payload arrives
                    // as the text "null".
                    if (profileView != null)
                        profileView.setImgUserHead(String.valueOf(e.data));
                    break;
                }
                case 1401: {
                    // Unboxes the payload, so an event without a Boolean payload throws here.
                    boolean enabled = (boolean) e.data;
                    tabLayout.setSquareLoadingMore(enabled);
                    break;
                }
                case 2001: {
                    // Opens the same certification page as the profile menu entry, without passing
                    // the click throttle.
                    profileView = new ProfileValidView(this);
                    titleLayout.pushContentReversed(createBackButton(),
                            getString(R.string.main_profile_certification), null, true);
                    pagerLayout.pushPage(profileView, true);
                    break;
                }
                case 3213: {
                    tabLayout.hideNewDateDot();
                    break;
                }
                case 4011: {
                    tabLayout.refreshProfile();
                    break;
                }
                case 4423: {
                    tabLayout.refreshAlbum();
                    break;
                }
                case 4450: {
                    tabLayout.refreshCertification();
                    break;
                }
                case 4650:
                case 4666:
                case 4668: {
                    // All three codes refresh the most recently opened date page, if any has been
                    // opened.
                    if (profileDateView != null)
                        profileDateView.refreshData();
                    break;
                }
                case 4669: {
                    tabLayout.reloadCertificationInfo();
                    break;
                }
                case 4670: {
                    tabLayout.refreshCouponCount();
                    break;
                }
                case 4900: {
                    tabLayout.refreshUnreadBadge();
                    break;
                }
                case 5011: {
                    tabLayout.showNewDateDot();
                    break;
                }
                default:
                    break;
            }
        }
    }
}
