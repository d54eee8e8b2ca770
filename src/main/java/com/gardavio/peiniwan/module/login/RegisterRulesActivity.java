/*
 * Static screen that shows the registration agreement layout under a title bar with a back button
 * and the rules title.
 */
package com.gardavio.peiniwan.module.login;

import android.os.Bundle;

import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.TitleLayout;

/**
 * 注册用户协议
 */
public class RegisterRulesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_rules);

        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.lay_title);
        titleLayout.pushContent(createBackButton(), getString(R.string.register_rules), null, false);
    }
}
