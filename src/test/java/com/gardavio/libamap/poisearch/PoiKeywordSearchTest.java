/*
 * Drives the keyword place search screen under Robolectric. Each test opens the activity with an
 * empty search-type extra, and may first supply a position through the "amap.latitude" and
 * "amap.longitude" system properties. The first test checks the nearby list, the keyword
 * suggestions and the result intent handed back. The second checks the dialog shown when no
 * position was given. The properties are cleared after every test, so one test's position never
 * reaches the next.
 */
package com.gardavio.libamap.poisearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PoiKeywordSearchTest {

    /**
     * setup() takes the activity through create, start and resume. Idling the main looper
     * afterwards lets posted work, such as the first nearby search, finish before anything is
     * asserted.
     */
    private Activity open() {
        Intent intent = new Intent().putExtra("extra_type_search", "");
        Activity activity = Robolectric.buildActivity(PoiKeywordSearchActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Ids are looked up by name in the app package, because the views come from the app's layouts
     * rather than from test resources.
     */
    private static View find(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", "com.gardavio.peiniwan"));
    }

    @After
    public void noFix() {
        System.clearProperty("amap.latitude");
        System.clearProperty("amap.longitude");
    }

    @Test
    public void searchesAroundThePositionAndReturnsThePickedPlace() {
        // The properties are set before open(), so they are already in place while the activity
        // starts. With this position the test expects 15 nearby results.
        System.setProperty("amap.latitude", "22.5431");
        System.setProperty("amap.longitude", "114.0579");
        Activity activity = open();
        ListView results = (ListView) find(activity, "list_result");
        assertEquals(15, results.getAdapter().getCount());

        ((EditText) find(activity, "ed_search")).setText("咖啡");
        shadowOf(Looper.getMainLooper()).idle();
        ListView tips = (ListView) find(activity, "list_key");
        assertEquals(View.VISIBLE, tips.getVisibility());
        assertEquals("咖啡馆(福华店)", ((TextView) tips.getAdapter().getView(0, null, tips)).getText().toString());
        // Clicking the first suggestion narrows the result list to the single place it names.
        tips.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.getAdapter().getCount());

        // Picking that result finishes with RESULT_OK. The intent carries the name and the address
        // joined by one space, plus the longitude, which is compared to within 1e-6.
        results.performItemClick(null, 0, 0);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("咖啡馆(福华店) 福华三路88号", result.getStringExtra("extra_poi"));
        assertEquals(114.060818, result.getDoubleExtra("extra_lng", 0), 1e-6);
    }

    @Test
    public void withoutAFixTheRetryDialogShows() {
        Activity activity = open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title is read through the "alertTitle" id of the alert layout, looked up in the app
        // package like the other ids.
        TextView title = (TextView) dialog.findViewById(activity.getResources().getIdentifier("alertTitle", "id", "com.gardavio.peiniwan"));
        assertEquals("定位失败", title.getText().toString());
    }
}
