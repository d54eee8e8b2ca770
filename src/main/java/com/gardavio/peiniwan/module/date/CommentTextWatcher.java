/*
 * Keeps the count label beside the date comment input in step with its text, rewriting it after
 * every edit.
 */
package com.gardavio.peiniwan.module.date;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the comment holds; the input's maxLength is the limit.
 */
class CommentTextWatcher implements TextWatcher {

    final DateCommentActivity activity;

    CommentTextWatcher(DateCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // s.length() counts UTF-16 chars, so an emoji made of a surrogate pair adds 2 to the shown
        // number.
        activity.limitCountView.setText(String.valueOf(s.length()));
    }
}
