/*
 * First-run guide. It shows four full-screen images in a ViewPager, four step indicators, a step
 * row that fades in over three seconds, and an enter view. The page list is filled before the
 * adapter is attached, and the adapter, page-change listener and skip listener each receive this
 * activity. Closing the screen always uses a fade-in and scale-exit transition.
 */
package com.gardavio.peiniwan;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

    /**
     * Page views in swipe order. It is cleared before filling, so it holds exactly the four images
     * added below.
     */
    List<View> pages = new ArrayList<>();

    ImageView stepImage1;

    ImageView stepImage2;

    ImageView stepImage3;

    ImageView stepImage4;

    View enterView;

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // Indicator 1 keeps full opacity because the first page shows on entry.
        stepImage1 = (ImageView) findViewById(R.id.img_step_1);
        stepImage2 = (ImageView) findViewById(R.id.img_step_2);
        // Indicators 2 to 4 start invisible; the page-change listener fades them in while swiping.
        stepImage2.setAlpha(0f);
        stepImage3 = (ImageView) findViewById(R.id.img_step_3);
        stepImage3.setAlpha(0f);
        stepImage4 = (ImageView) findViewById(R.id.img_step_4);
        stepImage4.setAlpha(0f);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        pages.clear();

        ImageView iv = new ImageView(this);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setImageResource(R.mipmap.splash_001);
        pages.add(iv);

        iv = new ImageView(this);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setImageResource(R.mipmap.splash_002);
        pages.add(iv);

        iv = new ImageView(this);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setImageResource(R.mipmap.splash_003);
        pages.add(iv);

        iv = new ImageView(this);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setImageResource(R.mipmap.splash_004);
        pages.add(iv);

        viewPager.setAdapter(new SplashPagerAdapter(this));
        viewPager.addOnPageChangeListener(new SplashPageChangeListener(this));

        final View layStep = findViewById(R.id.lay_step);
        layStep.setAlpha(0f);
        // The whole step row fades from 0 to 1 over 3000 ms after launch.
        layStep.animate().alpha(1f).setDuration(3000).start();

        enterView = findViewById(R.id.tx_enter);
        enterView.setOnClickListener(new SplashSkipClickListener(this));
    }

    @Override
    public void finish() {
        super.finish();
        // Overridden right after finish(), so every close of this screen uses these two animations
        // instead of the default transition.
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_scale_exit);
    }

}
