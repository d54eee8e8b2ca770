/*
 * Shows a fixed text page whose title bar has a back button and the login string as its title,
 * with no right-side menu.
 */
package com.gardavio.peiniwan.module.profile;

import android.os.Bundle;

import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.TitleLayout;

public class ProfileAccountBalanceExplainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_rules);
        TitleLayout layTitle = (TitleLayout) findViewById(R.id.lay_title);
        layTitle.pushContent(createBackButton(), getString(R.string.login), null, false);
    }
}
