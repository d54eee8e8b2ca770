/*
 * Click listener bound to a TitleLayout; its onClick body is empty, so clicks change nothing.
 */
package com.gardavio.peiniwan.frame.widget;

import android.view.View;

class TitleClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
    }

    final TitleLayout layout;

    TitleClickListener(TitleLayout layout) {
        this.layout = layout;
    }
}
