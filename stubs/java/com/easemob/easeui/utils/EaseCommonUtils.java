// Stand-in for EaseUI (the Easemob chat UI kit, no registry serves it): a message's digest, which
// for the text messages of the chat relay is their text.
package com.easemob.easeui.utils;

import android.content.Context;

import com.easemob.chat.EMMessage;

public class EaseCommonUtils {

    public static String getMessageDigest(EMMessage message, Context context) {
        return message.getText();
    }
}
