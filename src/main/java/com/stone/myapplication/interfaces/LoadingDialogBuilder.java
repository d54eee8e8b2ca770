/*
 * Builds a content-sized LoadingDialog from a layout whose image background is an
 * AnimationDrawable and whose text view shows a message. create starts the animation at once and
 * registers a LoadingDismissListener that stops it when the dialog is dismissed. The message
 * defaults to the AlbumStrings.load string, and setMessageRes can replace it before create.
 */
package com.stone.myapplication.interfaces;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class LoadingDialogBuilder {
    private final Context context;
    private String message;
    private boolean cancelable = true;
    /**
     * No setter changes it, so create picks the no-shadow theme.
     */
    private boolean showShadow = false;

    public LoadingDialogBuilder(Context context) {
        this.context = context;
        this.message = context.getString(AlbumStrings.load);
    }

    public LoadingDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public LoadingDialogBuilder setMessageRes(int resId) {
        this.message = this.context.getString(resId);
        return this;
    }

    public LoadingDialog create() {
        LoadingDialog loadingDialog = new LoadingDialog(this.context, this.showShadow ? StyleIds.Theme_Light_NoTitle_Dialog : StyleIds.Theme_Light_NoTitle_NoShadow_Dialog);
        Window dialogWindow = loadingDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        View v = LayoutInflater.from(this.context).inflate(LayoutIds.dialog_common_loading, null);
        // The cast below requires img_loading to have an AnimationDrawable background in the
        // layout; any other drawable throws ClassCastException.
        ImageView loadingImage = v
                .findViewById(ViewIds.img_loading);
        // 加载动画
        AnimationDrawable anim = (AnimationDrawable) loadingImage
                .getBackground();
        // 使用ImageView显示动画
        anim.start();
        TextView tipTextView = v.findViewById(ViewIds.tx_message);
        tipTextView.setText(this.message);
        loadingDialog.setContentView(v);
        loadingDialog.setCanceledOnTouchOutside(this.cancelable);//设置点击Dialog外部区域是否关闭Dialog
        loadingDialog.setCancelable(this.cancelable);//设置是否可取消
        // Passing loadingImage lets the listener reach the same drawable to stop its animation on
        // dismiss.
        loadingDialog.setOnDismissListener(new LoadingDismissListener(this, loadingImage));
        return loadingDialog;
    }
}
