/*
 * Fills the verification code input from an incoming SMS. It reads the raw PDUs from the broadcast
 * extras, rebuilds each message and logs its sender and timestamp. Only for a message body that
 * contains both the app name and the auth-code string does it take the first run of digits as the
 * code.
 */
package com.gardavio.peiniwan.module.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信广播接收
 */
class SmsCodeReceiver extends BroadcastReceiver {
    final RegisterAuthActivity activity;

    SmsCodeReceiver(RegisterAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Broadcasts without extras are ignored.
        if (bundle == null) {
            return;
        }
        Object[] pdus = (Object[]) bundle.get("pdus");
        // A multipart SMS arrives as several PDUs. Each part is checked on its own, so a later
        // matching part overwrites the code set by an earlier one.
        for (Object pdu : pdus) {
            SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu);
            Date date = new Date(message.getTimestampMillis());//时间
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String receiveTime = format.format(date);
            LogUtil.error("BroadcastReceiver number:" + message.getOriginatingAddress()
                    + "  time:" + message.getTimestampMillis());
            if (!TextUtils.isEmpty(message.getDisplayMessageBody()) && message.getDisplayMessageBody().contains(context.getString(R.string.app_name))
                    && message.getDisplayMessageBody().contains(context.getString(R.string.auth_code))) {
                try {
                    Pattern p = Pattern.compile("\\d+");
                    Matcher m = p.matcher(message.getDisplayMessageBody());
                    // find() takes the first digit run: a body reading "code 482913, valid for 5
                    // minutes" yields 482913, and any number that appears before the code would be
                    // taken instead.
                    if (m.find()) {
                        String authCode = m.group(0);
                        if (!TextUtils.isEmpty(authCode)) {
                            activity.authInput.setText(authCode);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }
}
