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
 * Plain holder of banner views and state; items is final and filled in place rather than replaced.
 */
public class BannerHolder {
    View contentView;
    Context context;
    TextView titleView;
    TextView subtitleView;
    TextView timeView;
    TextView countView;
    ViewGroup indicatorContainer;
    ViewPager pager;

    ImageView logoView;
    ImageView avatarView;

    View footerView;

    boolean autoScroll = true;
    boolean looping = true;

    final List<String> items = new ArrayList<String>();
}
