// Stand-in for EaseUI (the Easemob chat UI kit, no registry serves it): message text for display.
// The chat screen has no emoticon input, so there are no emoticon codes to turn into images.
package com.easemob.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text);
    }
}
