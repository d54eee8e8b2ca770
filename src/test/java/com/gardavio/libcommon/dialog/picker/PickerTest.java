/*
 * Exercises three wheel picker dialogs by dragging their LoopView wheels with synthetic touch
 * events and then pressing the finish button. The three are a single-value picker, a two-wheel
 * address picker and a date-and-time picker. Each listener appends what it receives to a list, and
 * the test checks that list. drag turns a row count into a pixel distance on the assumption that
 * seven rows span the wheel's height. waitFor polls with real sleeps, because one wheel's contents
 * change on a timer after the other wheel is dragged.
 */
package com.gardavio.libcommon.dialog.picker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PickerTest {

    /**
     * JUnit builds a new instance of the class for each test method, so every test gets a fresh
     * activity and an empty list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> picked = new ArrayList<>();

    /** Drags the wheel by rows (positive: on to later items) and lets go. */
    private static void drag(View wheel, int rows) {
        // One row is taken to be a seventh of the measured height. For a 700 px wheel, rows = 2
        // gives dy = 200, so the finger moves up from y 500 to y 300, towards later items.
        float dy = rows * wheel.getMeasuredHeight() / 7f;
        // All three events share the down time t. The move comes 1 s later and the release 5 s
        // later, which keeps the release speed very low.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, 500 - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 5000, MotionEvent.ACTION_UP, 10, 500 - dy, 0));
    }

    /** Waits until the wheel, once the other has come to rest, shows value; the wheels scroll on a real-time timer. */
    private static void waitFor(LoopView wheel, String value) throws InterruptedException {
        // This gives at most 3000 rounds of 10 ms, about 30 s, and then returns without failing. A
        // wheel that never reaches the value shows up in the caller's next assertion instead.
        for (int i = 0; i < 3000 && !value.equals(wheel.getCurrentItemValue()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static View view(Dialog dialog, String id) {
        return dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id", "com.gardavio.peiniwan"));
    }

    @Test
    public void singleValuePickerReturnsTheScrolledItem() {
        List<String> ages = new ArrayList<>();
        for (int i = 18; i < 40; i++) ages.add(String.valueOf(i));
        // The ages run from 18 to 39, so the default index 7 is "25".
        PickerDialog dialog = new PickerBuilder(activity).setItems(ages).setUnit("岁").setDefaultIndex(7)
                .setListener(new PickerListener() {
                    @Override
                    public void onItemSelected(String selected) {
                        picked.add(selected);
                    }
                }).create();
        // Selecting "30" before show replaces the default. Two rows on from index 12 gives index
        // 14, which is "32", the value the test expects.
        dialog.selectItem("30");
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("岁", ((TextView) view(dialog, "tx_unit")).getText().toString());

        drag(view(dialog, "loop_data"), 2);
        view(dialog, "tx_finish").performClick();

        assertEquals("[32]", picked.toString());
        // Pressing finish both reports the value and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void addressPickerCityWheelFollowsTheProvince() throws InterruptedException {
        final List<String[]> result = new ArrayList<>();
        DictPickerDialog dialog = new DictPickerBuilder(activity).setListener(new PickerArrayListener() {
            @Override
            public void onSelected(String[] selected) {
                result.add(selected);
            }
        }).create();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        // The loop_area wheel is the one whose contents follow the other wheel. Before any drag,
        // it shows the value asserted next.
        LoopView cities = (LoopView) view(dialog, "loop_area");
        assertEquals("东城区", cities.getCurrentItemValue());

        // Dragging loop_city two rows refills loop_area. The test waits for loop_area to show the
        // expected first entry, then drags it one row further.
        drag(view(dialog, "loop_city"), 2);
        waitFor(cities, "石家庄");
        drag(cities, 1);
        view(dialog, "tx_finish").performClick();

        // The listener receives the loop_city value first and the loop_area value second.
        assertArrayEquals(new String[]{"河北", "唐山"}, result.get(0));
    }

    @Test
    public void dateTimePickerReturnsDayHourAndMinute() {
        final List<String[]> result = new ArrayList<>();
        ThemedPickerDialog dialog = new DateTimePickerBuilder(activity).setOnPickedListener(new PickerResultListener() {
            @Override
            public void onPicked(String[] values) {
                result.add(values);
            }
        }).build();
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();

        // The day wheel does not wrap: five rows on stop at the last day.
        drag(view(dialog, "loop_day"), 5);
        // The minute wheel is never touched, so the expected "30" is the value it shows when the
        // dialog opens.
        drag(view(dialog, "loop_hour"), -13);
        view(dialog, "tx_finish").performClick();

        assertArrayEquals(new String[]{"后天", "23", "30"}, result.get(0));
    }
}
