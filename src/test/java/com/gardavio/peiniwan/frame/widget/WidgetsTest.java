/*
 * Checks custom widgets placed in a vertical LinearLayout on a fresh activity. It covers the input
 * field's attributes and icon swap, taps on the star rating, switch and tab strip, the color
 * evaluator, and the pager, title and flow layouts without animation or with hidden children.
 * setUp builds a new host before each test. idle moves the main looper clock so that layout and
 * animations complete.
 */
package com.gardavio.peiniwan.frame.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.ArgbEvaluator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private Activity activity;
    private LinearLayout root;

    @Before
    public void setUp() {
        // A new activity and root for each test, so views from one test never reach the next.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(root);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * A down and an up 50 ms apart at y = 5, at the x the caller gives.
     */
    private static void tap(View view, float x) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void inputFieldTakesItsAttributesAndSwapsToTheClearIconWhileItHoldsText() {
        // The attributes are built in code, as a layout file would supply them.
        InputEditLayout input = new InputEditLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.editHint, "请输入密码")
                .addAttribute(R.attr.iconNormal, "@mipmap/common_star_normal")
                .addAttribute(R.attr.iconClear, "@mipmap/common_star_light")
                .addAttribute(R.attr.isPassword, "true").build());
        root.addView(input);
        assertEquals("请输入密码", input.editText.getHint().toString());
        // 129 is TYPE_CLASS_TEXT (1) combined with TYPE_TEXT_VARIATION_PASSWORD (128), which
        // isPassword produces.
        assertEquals(129, input.editText.getInputType());
        // With no text, the normal icon is shown.
        assertEquals(R.mipmap.common_star_normal, shadowOf(input.iconView.getDrawable()).getCreatedFromResId());

        input.setText("secret1");
        assertEquals("secret1", input.getText().toString());
        // Once the field holds text, the clear icon replaces the normal one.
        assertEquals(R.mipmap.common_star_light, shadowOf(input.iconView.getDrawable()).getCreatedFromResId());
        input.setText("");
        // Emptying the field brings the normal icon back.
        assertEquals(R.mipmap.common_star_normal, shadowOf(input.iconView.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void starsSwitchAndTabsFollowTaps() {
        StarView stars = new StarView(activity);
        // Without editable set, a tap would not change the count.
        stars.setEditable(true);
        SwitchView switchView = new SwitchView(activity, null);
        ViewPager pager = new ViewPager(activity);
        // A two-page adapter whose page titles become the strip's tab labels.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "我发起的" : "我参与的";
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        PagerSlidingTabStrip strip = new PagerSlidingTabStrip(activity, null);
        root.addView(stars);
        root.addView(switchView);
        // -1 is MATCH_PARENT: the strip is full width and 100 px tall.
        root.addView(strip, new LinearLayout.LayoutParams(-1, 100));
        root.addView(pager, new LinearLayout.LayoutParams(-1, 200));
        // The strip builds its tabs from the pager's adapter, so it is bound after the adapter is
        // set.
        strip.setViewPager(pager);
        strip.setShouldExpand(true);
        strip.setSelectedTextColor(0xFF623CCD);
        // 100 ms of idling lets layout run, so the widgets have widths before they are tapped.
        idle(100);

        // A tap on the third of five stars lights three.
        assertEquals(5, stars.getLightCount());
        // Half the width falls within the third fifth, so three stars light.
        tap(stars, stars.getWidth() * 0.5f);
        assertEquals(3, stars.getLightCount());

        switchView.setOpened(true);
        // Each tap toggles the switch: opened, closed, then opened again.
        tap(switchView, 10);
        assertFalse(switchView.isOpened());
        tap(switchView, 10);
        assertTrue(switchView.isOpened());

        // The strip's second child is the tab for page 1.
        TextView second = (TextView) strip.getChildAt(1);
        assertEquals("我参与的", second.getText().toString());
        second.performClick();
        // 500 ms lets the pager scroll to the tapped page.
        idle(500);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(0xFF623CCD, second.getCurrentTextColor());

        // Each channel lands halfway: (0xFF + 0xB3) / 2 = (255 + 179) / 2 = 217 = 0xD9, and alpha
        // stays 0xFF.
        assertEquals(0xFFD9D9D9, new ArgbEvaluator().interpolateColor(0.5f, 0xffffffff, 0xffb3b3b3));
    }

    @Test
    public void pagesTitlesAndTagRowsWithoutAnimationOrHiddenChildren() {
        PagerLayout pager = new PagerLayout(activity);
        TitleLayout title = new TitleLayout(activity);
        FlowLayout flow = new FlowLayout(activity, null);
        // Three 80×30 tags in a flow layout that is 200 px wide.
        View[] tags = {new View(activity), new View(activity), new View(activity)};
        for (View tag : tags) {
            flow.addView(tag, new ViewGroup.LayoutParams(80, 30));
        }
        // The middle tag is hidden with GONE.
        tags[1].setVisibility(View.GONE);
        root.addView(pager, new LinearLayout.LayoutParams(-1, 200));
        root.addView(title);
        root.addView(flow, new LinearLayout.LayoutParams(200, -2));
        // The first page is pushed before idling, so the later push has a page below it.
        pager.pushPage(new View(activity), false);
        idle(100);

        // A page pushed and popped without animation shows the one below in place.
        pager.pushPage(new View(activity), false);
        // popPage returns the page that is shown again; without animation, it sits at translation
        // 0.
        assertEquals(0f, pager.popPage(false).getTranslationX(), 0f);

        // A first title set with or without animation.
        title.pushContentReversed(null, "设置", null, false);
        // The animated variant runs on a title that is not attached, and 400 ms of idling lets its
        // animation run.
        new TitleLayout(activity).pushContentReversed(null, "设置", null, true);
        idle(400);

        // A hidden tag takes no room: the other two share one row.
        assertEquals(30, flow.getHeight());
        // The third tag starts right after the first, at x = 80.
        assertEquals(80, tags[2].getLeft());
    }
}
