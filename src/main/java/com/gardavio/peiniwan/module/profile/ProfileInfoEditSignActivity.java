/*
 * Edits the intro text. onCreate fills the input from the "sign_content" extra and wires a
 * character count watcher and four sample sign taps. onBackPressed returns the text as the result.
 * Back is the only path shown here that sets a result, and it always reports RESULT_OK.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.TitleLayout;

/**
 * 个性签名编辑页
 */
public class ProfileInfoEditSignActivity extends BaseActivity {

    private TextView sign1Text;
    private TextView sign2Text;
    private TextView sign3Text;
    private TextView sign4Text;
    EditText signInput;
    TextView limitedCountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_info_edit_sign);

        findViewById(R.id.lay_container).setOnClickListener(new SignBackClickListener(this));
        TitleLayout mHeadLayout = (TitleLayout) findViewById(R.id.lay_title);
        mHeadLayout.pushContent(createBackButton(), getString(R.string.profile_intro), null, false);

        signInput = (EditText) findViewById(R.id.ed_sign);
        Intent data = getIntent();
        // A missing or empty extra leaves the input empty, so its hint shows.
        String sign = data.getStringExtra("sign_content");
        if (!TextUtils.isEmpty(sign)) {
            signInput.setText(sign);
        }

        limitedCountText = (TextView) findViewById(R.id.tx_limited_count);
        signInput.addTextChangedListener(new SignCountWatcher(this));

        sign1Text = (TextView) findViewById(R.id.tx_sign_1);
        sign2Text = (TextView) findViewById(R.id.tx_sign_2);
        sign3Text = (TextView) findViewById(R.id.tx_sign_3);
        sign4Text = (TextView) findViewById(R.id.tx_sign_4);

        SignTagClickListener signTagClickListener = new SignTagClickListener(this);
        sign1Text.setOnClickListener(signTagClickListener);
        sign2Text.setOnClickListener(signTagClickListener);
        sign3Text.setOnClickListener(signTagClickListener);
        sign4Text.setOnClickListener(signTagClickListener);

    }

    /**
     * Puts the typed text, or the hint when nothing was typed, into the starting intent under
     * "sign_content". ProfileInfoEditActivity reads that key in onActivityResult. super is not
     * called; finish closes the screen after setResult.
     */
    @Override
    public void onBackPressed() {
        Intent data = getIntent();
        String signStr = signInput.getText().toString();
        if (TextUtils.isEmpty(signStr)) {
            signStr = signInput.getHint().toString();
        }
        data.putExtra("sign_content", signStr);
        setResult(RESULT_OK, data);
        finish();
    }
}
