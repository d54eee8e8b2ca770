/*
 * Runs three dialog builders on one Robolectric activity. A loading dialog's animation must run
 * while the dialog is shown and stop once it is dismissed. The item buttons of a simple menu and a
 * bottom menu are found by walking each dialog's window view tree. Every click lands in one shared
 * list, so the last assertion checks order across both menus.
 */
package com.stone.myapplication.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * Walks the tree depth-first in child order, so index 0 is the first button laid out. A Button
     * is not searched further, and buttons that are not VISIBLE are skipped.
     */
    static List<Button> buttons(View view) {
        List<Button> buttons = new ArrayList<>();
        if (view instanceof Button && view.getVisibility() == View.VISIBLE) {
            buttons.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttons.addAll(buttons(((ViewGroup) view).getChildAt(i)));
            }
        }
        return buttons;
    }

    @Test
    public void loadingDialogAnimatesUntilDismissedAndMenuDialogsCallTheirItems() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LoadingDialog loading = new LoadingDialogBuilder(activity).setCancelable(false).create();
        loading.show();
        assertEquals("加载中…", ((TextView) loading.findViewById(ViewIds.tx_message)).getText().toString());
        AnimationDrawable animation = (AnimationDrawable) loading.findViewById(ViewIds.img_loading).getBackground();
        assertTrue(animation.isRunning());
        loading.dismiss();
        // Runs pending main-looper tasks, so anything the dismissal queued is done before the
        // animation is checked again.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(animation.isRunning());

        final List<String> picked = new ArrayList<>();
        SimpleMenuDialog menu = new SimpleMenuBuilder(activity).addItems(Arrays.asList(
                new SimpleMenuItem("拍照", v -> picked.add("camera")),
                new SimpleMenuItem("从相册选择", v -> picked.add("album")))).create();
        menu.show();
        // Searching the whole decor view returns the item buttons in layout order, without needing
        // their ids.
        List<Button> items = buttons(menu.getWindow().getDecorView());
        assertEquals(2, items.size());
        assertEquals("拍照", items.get(0).getText().toString());
        // Only "album" may be recorded, showing that each item calls its own listener.
        items.get(1).performClick();
        assertEquals(Arrays.asList("album"), picked);

        Dialog bottom = new BottomMenuBuilder(activity)
                .setItems(Arrays.asList(new BottomMenuItem("删除", v -> picked.add("delete"))))
                .setCancelListener(v -> picked.add("cancel")).create();
        bottom.show();
        items = buttons(bottom.getWindow().getDecorView());
        // One item was given, yet two buttons exist: the builder adds the cancel button itself,
        // labelled "取消".
        assertEquals(2, items.size());
        assertEquals("删除", items.get(0).getText().toString());
        assertEquals("取消", items.get(1).getText().toString());
        items.get(0).performClick();
        items.get(1).performClick();
        // "album" is still there from the simple menu, so delete and cancel follow in click order.
        assertEquals(Arrays.asList("album", "delete", "cancel"), picked);
    }
}
