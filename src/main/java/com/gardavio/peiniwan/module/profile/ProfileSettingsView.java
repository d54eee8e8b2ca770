/*
 * Builds the profile screen's settings panel and routes all six of its tappable rows to one shared
 * SettingsClickListener. The inflated content is padded down by the title bar height, plus the
 * status bar height on KitKat and later, so it starts below both. Clearing the cache puts the row
 * into a busy state, posts CacheClearRunnable to undo that two seconds later, and posts a
 * low-memory event for a background thread.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.BaseUtil;
import de.greenrobot.event.EventBus;

public class ProfileSettingsView extends LinearLayout {
    TextView cacheText;
    View clearCacheView;
    ImageView cacheStateIcon;

    public ProfileSettingsView(Context context) {
        this(context, null);
    }

    public ProfileSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A click listener that does nothing is set on the panel itself, so taps on empty space
        // are consumed here and never reach views behind it.
        setOnClickListener(new SettingsNoopClickListener(this));
        LayoutInflater.from(context).inflate(R.layout.layout_main_profile_settings, this);
        View container = getChildAt(0);
        int titleHeight = (int) getResources().getDimension(R.dimen.title_height);
        int statusHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusHeight = BaseUtil.getStatusBarHeight();
        }
        container.setPadding(0, titleHeight + statusHeight, 0, 0);
        SettingsClickListener clickListener = new SettingsClickListener(this);
        findViewById(R.id.lay_notification).setOnClickListener(clickListener);
        findViewById(R.id.lay_edit_password).setOnClickListener(clickListener);
        findViewById(R.id.lay_feedback).setOnClickListener(clickListener);
        findViewById(R.id.lay_about).setOnClickListener(clickListener);
        clearCacheView = findViewById(R.id.lay_clear_cache);
        clearCacheView.setOnClickListener(clickListener);
        findViewById(R.id.tx_logout).setOnClickListener(clickListener);
        cacheText = (TextView) findViewById(R.id.tx_cache);
        cacheStateIcon = (ImageView) findViewById(R.id.img_cache_state);
    }

    final void playCacheClearAnimation() {
        // The row stays disabled during the two seconds so repeated taps cannot restart the busy
        // state; CacheClearRunnable enables it again.
        clearCacheView.setEnabled(false);
        cacheText.setTextColor(-6710887);
        cacheStateIcon.setVisibility(VISIBLE);
        ((AnimationDrawable) cacheStateIcon.getBackground()).start();
        clearCacheView.postDelayed(new CacheClearRunnable(this), 2000);
        // The event is posted right away, in parallel with the two-second busy state rather than
        // after it.
        EventBus.getDefault().post(new AppEvent(AppEvent.BACKGROUND_THREAD, AppEvent.EVENT_LOW_MEMORY));
    }
}
