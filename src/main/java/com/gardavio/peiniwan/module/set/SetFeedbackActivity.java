/*
 * Runs the feedback screen: a text field, a submit button wired to FeedbackSubmitClickListener,
 * and a container whose click hides the keyboard. submitFeedback sends the text to FeedbackApi
 * with the set_feedback string as title, plus the current user's id and getHobbies() value. It
 * shows a loading dialog that it hands to FeedbackCallback, and validateFeedback decides whether
 * it runs at all.
 */
package com.gardavio.peiniwan.module.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.BaseActivity;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.TitleLayout;
import com.stone.myapplication.interfaces.BaseUtil;
import com.stone.myapplication.interfaces.FeedbackApi;
import com.stone.myapplication.interfaces.LoadingDialog;
import com.stone.myapplication.interfaces.LoadingDialogBuilder;

public class SetFeedbackActivity extends BaseActivity {

    private EditText contentInput;
    Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_feedback);

        TitleLayout titleLayout = (TitleLayout) findViewById(R.id.lay_title);
        titleLayout.pushContent(createBackButton(), getString(R.string.set_feedback), null, false);

        contentInput = (EditText) findViewById(R.id.ed_content);

        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(new FeedbackSubmitClickListener(this));

        findViewById(R.id.lay_container).setOnClickListener(new FeedbackContainerClickListener(this));
    }

    /**
     * All values are read when the method runs, so the text sent is what the field holds right
     * after validation passed.
     */
    final void submitFeedback() {
        final String title = getString(R.string.set_feedback);
        final String content = contentInput.getText().toString();
        final long userId = App.getInstance().getCurrentUser().getId();
        final String hobbies = App.getInstance().getCurrentUser().getHobbies();

        // The dialog is shown before the request starts and is passed to FeedbackCallback together
        // with this activity.
        LoadingDialog progressDialog = new LoadingDialogBuilder(this).create();
        progressDialog.show();
        FeedbackApi.addFeedback(simpleName, title, content, userId, hobbies,
                new FeedbackCallback(this, progressDialog));
    }

    /**
     * Only empty text is rejected, so content of spaces alone counts as non-empty and passes. With
     * showHint false the method returns its result without a toast.
     */
    final boolean validateFeedback(boolean showHint) {
        boolean result = true;
        // 反馈内容
        if (TextUtils.isEmpty(contentInput.getText())) {
            if (showHint) {
                BaseUtil.showToastResId(R.string.hint_input_feedback);
            }
            result = false;
        }
        return result;
    }
}
