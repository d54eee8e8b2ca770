package com.gardavio.peiniwan.frame.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the clear icon while the field holds text (when one is set) and the normal icon otherwise.
 */
class EditTextWatcher implements TextWatcher {

    final InputEditLayout layout;

    EditTextWatcher(InputEditLayout layout) {
        this.layout = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A resource id of 0 counts as unset. Without a clear icon the normal icon stays even over
        // text; with neither icon set, the icon is left unchanged.
        if (s.length() > 0 && layout.clearIconRes > 0) {
            layout.iconView.setImageResource(layout.clearIconRes);
        } else if (layout.iconRes > 0) {
            layout.iconView.setImageResource(layout.iconRes);
        }
    }
}
