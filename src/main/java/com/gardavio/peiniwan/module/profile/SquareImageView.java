/*
 * Image view whose height always follows its width, because the width spec is passed as both specs
 * to the parent measurement.
 */
package com.gardavio.peiniwan.module.profile;

import android.content.Context;
import android.widget.ImageView;

class SquareImageView extends ImageView {

    final AlbumAdapter adapter;

    SquareImageView(AlbumAdapter adapter, Context context) {
        super(context);
        this.adapter = adapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽高一致
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
