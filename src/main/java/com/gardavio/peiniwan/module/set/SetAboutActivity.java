/*
 * Shows the about screen: a title bar with a back button and the set_about title, the app version
 * name from BaseUtil, and a row whose clicks go to ClientTelClickListener.
 */
package com.gardavio.peiniwan.module.set;

import android.os.Bundle;
import android.widget.TextView;

import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.TitleLayout;
import com.stone.myapplication.interfaces.BaseUtil;

public class SetAboutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_about);

        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.lay_title);
        titleLayout.pushContent(createBackButton(), getString(R.string.set_about), null, false);

        ((TextView) findViewById(R.id.tx_version)).setText(BaseUtil.getAppVersionName());

        // All click behaviour of this row lives in ClientTelClickListener, which receives this
        // activity.
        findViewById(R.id.lay_client_tel).setOnClickListener(new ClientTelClickListener(this));
    }

}
