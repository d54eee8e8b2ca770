/*
 * Puts an easeui chat fragment into R.id.container and routes the fragment's events to a
 * ChatFragmentListener bound to this activity.
 */
package com.gardavio.peiniwan.module.date;

import android.os.Bundle;

import com.easemob.easeui.ui.EaseChatFragment;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;

/**
 * Hosts the chat with the user named by the "userId" extra.
 */
public class EaseChatActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        EaseChatFragment chatFragment = new EaseChatFragment();
        // All intent extras go to the fragment unchanged, so the caller's keys must be the ones
        // the fragment reads.
        chatFragment.setArguments(getIntent().getExtras());
        chatFragment.setChatFragmentListener(new ChatFragmentListener(this));
        getFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }
}
