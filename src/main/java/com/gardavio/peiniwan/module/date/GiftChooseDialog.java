/*
 * Dialog subclass that GiftChooseDialogBuilder creates with a theme resource.
 */
package com.gardavio.peiniwan.module.date;

import android.app.Dialog;
import android.content.Context;

public class GiftChooseDialog extends Dialog {

    public GiftChooseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
