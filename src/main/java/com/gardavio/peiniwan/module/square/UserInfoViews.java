package com.gardavio.peiniwan.module.square;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder of user-info dialog views and state; items is final and filled in place, not replaced.
 */
public class UserInfoViews {
    View wantedLayout;
    Context context;
    TextView titleView;
    TextView subtitleView;
    TextView weightView;
    TextView heightView;
    ViewGroup indicatorContainer;
    ViewPager pager;

    ImageView genderImage;
    ImageView wantedImage;

    View infoLayout;

    /**
     * Both start true; only an explicit false turns either off.
     */
    boolean cancelable = true;
    boolean withShadow = true;

    /**
     * Anything holding this list sees changes made through clear and add.
     */
    final List<String> items = new ArrayList<String>();
}
