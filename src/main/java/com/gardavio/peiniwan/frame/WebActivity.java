/*
 * Opens a screen whose title bar holds only a back button, above a WebView that loads the url
 * passed in the intent.
 */
package com.gardavio.peiniwan.frame;

import android.os.Bundle;
import android.webkit.WebView;

import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.TitleLayout;

/**
 * Shows the web page of the extra_url extra; links open in the same view.
 */
public class WebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.lay_title);
        // The title text is empty, so the bar shows just the back button.
        titleLayout.pushContent(createBackButton(), "", null, false);

        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebPageClient(this));
        webView.loadUrl(getIntent().getStringExtra("extra_url"));
    }
}
