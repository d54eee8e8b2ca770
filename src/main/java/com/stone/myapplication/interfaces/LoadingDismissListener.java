/*
 * Stops the loading image's AnimationDrawable when its dialog is dismissed, so the animation
 * started in LoadingDialogBuilder.create does not keep running after the dialog is gone.
 */
package com.stone.myapplication.interfaces;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

class LoadingDismissListener implements DialogInterface.OnDismissListener {
    final LoadingDialogBuilder builder;
    final ImageView imageView;

    LoadingDismissListener(LoadingDialogBuilder builder, ImageView imageView) {
        this.builder = builder;
        this.imageView = imageView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // 加载动画
        final AnimationDrawable anim =
                (AnimationDrawable) this.imageView.getBackground();
        // 停止动画
        anim.stop();
    }
}
