package com.gardavio.peiniwan.frame.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.stone.myapplication.interfaces.LibCommon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TitleLayoutTest {

    private static List<TitleItem> items(TitleLayout layout) {
        List<TitleItem> items = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof TitleItem) {
                items.add((TitleItem) layout.getChildAt(i));
            }
        }
        return items;
    }

    private static String title(TitleItem item) {
        return ((TextView) item.titleView).getText().toString();
    }

    private static void animate() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void titlesAreReplacedStackedAndPoppedAsTheMainScreenDoes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LibCommon.init(activity);
        TitleLayout layout = new TitleLayout(activity);
        activity.setContentView(layout);

        // A tab's title, then another tab's title replaces it.
        layout.pushContent(null, "广场", new ImageView(activity), false);
        layout.pushContent(null, "约会", null, true);
        animate();
        assertEquals(1, items(layout).size());
        assertEquals("约会", title(items(layout).get(0)));

        // A profile page stacks its title over the tab's, with a back button on the left.
        View back = new ImageView(activity);
        layout.pushContentReversed(back, "我的资料", null, true);
        animate();
        List<TitleItem> stacked = items(layout);
        assertEquals(2, stacked.size());
        assertEquals(View.GONE, stacked.get(0).getVisibility());
        assertEquals("我的资料", title(stacked.get(1)));
        assertEquals(1f, back.getAlpha(), 0.01f);

        // A drag half way back that is let go restores the page's title.
        layout.setToLastAnimationProgress(0.5f);
        assertEquals(0.5f, stacked.get(1).titleView.getAlpha(), 0.01f);
        layout.reverseToPrevious();
        animate();
        assertEquals(1f, stacked.get(1).titleView.getAlpha(), 0.01f);
        assertEquals(View.GONE, stacked.get(0).getVisibility());

        // Back: the page's title leaves and the tab's title shows again.
        layout.popContent();
        animate();
        assertEquals(1, items(layout).size());
        assertEquals(View.VISIBLE, items(layout).get(0).getVisibility());
        assertEquals(1f, items(layout).get(0).titleView.getAlpha(), 0.01f);
        assertEquals("约会", title(items(layout).get(0)));
    }
}
