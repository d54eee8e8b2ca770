/*
 * Plain Dialog subclass that LoadingDialogBuilder creates with a chosen theme.
 */
package com.stone.myapplication.interfaces;

import android.app.Dialog;
import android.content.Context;

//加载对话框
public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }
}
