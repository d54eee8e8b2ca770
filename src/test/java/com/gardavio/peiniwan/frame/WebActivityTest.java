/*
 * Starts the web page activity with a URL in its "extra_url" extra, as a banner tap does. It
 * checks that the web view loads that URL through a WebPageClient that lets the view follow links,
 * and that the title's back button finishes the activity.
 */
package com.gardavio.peiniwan.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gardavio.peiniwan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void bannerPageLoadsItsUrlInTheViewAndBackCloses() {
        // As a banner tap starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("extra_url", "http://api.example/files/banner_1.html");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.web_view);
        // The shadow records the URL most recently passed to loadUrl.
        assertEquals("http://api.example/files/banner_1.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getWebViewClient() instanceof WebPageClient);
        // A false return from shouldOverrideUrlLoading lets the web view load the link itself.
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://api.example/files/banner_2.html"));

        // The title's back button.
        ViewGroup title = (ViewGroup) activity.findViewById(R.id.lay_title);
        ((ViewGroup) title.getChildAt(1)).getChildAt(0).performClick();
        // The back button is found by position: the first child of the title's second child.
        // Reordering the title layout breaks this lookup.
        assertTrue(activity.isFinishing());
    }
}
