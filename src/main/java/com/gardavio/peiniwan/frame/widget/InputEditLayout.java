/*
 * Inflates a row holding an EditText, an icon and a line view, sets them up from XML attributes
 * and forwards common text calls to the EditText. The constructor applies the max length, hint,
 * password type and icons, then attaches an EditTextWatcher built with this layout.
 */
package com.gardavio.peiniwan.frame.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gardavio.peiniwan.R;

public class InputEditLayout extends LinearLayout {
    EditText editText;
    ImageView iconView;
    View lineView;
    int iconRes;
    int clearIconRes;

    public InputEditLayout(Context context) {
        this(context,null);
    }

    public InputEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_input_edit,this);
        editText = (EditText) findViewById(R.id.ed_input);
        iconView = (ImageView) findViewById(R.id.img_icon);
        lineView = findViewById(R.id.view_line);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputEditLayout);
        // A maxLength of -1 means no limit is set.
        int maxLength = a.getInt(R.styleable.InputEditLayout_editMaxLength, -1);
        if (maxLength != -1) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        String hint = a.getString(R.styleable.InputEditLayout_editHint);
        if (!TextUtils.isEmpty(hint)) {
            editText.setHint(hint);
        }

        if (a.getBoolean(R.styleable.InputEditLayout_isPassword, false)){
            editText.setInputType(129);// text/password
        }
        // Both ids are -1 when the attribute is absent, and an iconRes below zero hides the icon.
        clearIconRes = a.getResourceId(R.styleable.InputEditLayout_iconClear, -1);
        iconRes = a.getResourceId(R.styleable.InputEditLayout_iconNormal, -1);
        iconView.setImageResource(iconRes);
        iconView.setVisibility(iconRes < 0 ? GONE : VISIBLE);
        // With no icon, the EditText is moved in by 7dp from the left; at density 2 this gives
        // (int) 14.5 = 14px.
        if (iconRes < 0) {
            final float scale = context.getResources().getDisplayMetrics().density;
            int width = (int) (7 * scale + 0.5f);
            MarginLayoutParams mlp = (MarginLayoutParams) editText.getLayoutParams();
            mlp.setMargins(width, 0, 0, 0);
            editText.setLayoutParams(mlp);
        }
        a.recycle();

        editText.addTextChangedListener(new EditTextWatcher(this));
    }

    public void addTextWatcher(TextWatcher watcher){
        // Watchers added here are registered after the EditTextWatcher attached in the
        // constructor.
        editText.addTextChangedListener(watcher);
    }

    public void setInputType(int type){
        editText.setInputType(type);
    }

    public CharSequence getText() {
        return editText.getText();
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }

    public void setInputMaxLength(int maxLength) {
        // setFilters replaces the whole filter array, so this drops any filter set earlier,
        // including the one from editMaxLength.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void setSelection(int start){
        editText.setSelection(start);
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        // Focus usually sits on the EditText child, so it is cleared there as well.
        editText.clearFocus();
    }
}
