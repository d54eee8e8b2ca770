/*
 * Starts DateStartActivity, with no extras, from the clicked view's context; SquareLayout sets it
 * on the date button.
 */
package com.gardavio.peiniwan.module.square;

import android.content.Intent;
import android.view.View;

import com.gardavio.peiniwan.module.date.DateStartActivity;

class OpenDateClickListener implements View.OnClickListener {
    final SquareLayout square;

    OpenDateClickListener(SquareLayout square) {
        this.square = square;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), DateStartActivity.class);
        v.getContext().startActivity(intent);
    }
}
