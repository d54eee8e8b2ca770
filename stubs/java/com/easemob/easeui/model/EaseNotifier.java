// Stand-in for EaseUI (the Easemob chat UI kit, no registry serves it): posts an Android
// notification for a new chat message; a tap opens the app.
package com.easemob.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.easeui.utils.EaseUserUtils;

public class EaseNotifier {

    private static final String CHANNEL_ID = "chat";

    private final Context context;

    public EaseNotifier(Context context) {
        this.context = context;
    }

    /**
     * One notification per sender: the sender's nick (or user name) over the message text.
     */
    public void onNewMsg(EMMessage message) {
        // This stub only posts the notification, while EaseUI's notifier also vibrates and plays a
        // tone for a new message, as its settings allow.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()),
                    NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        EaseUser user = EaseUserUtils.getUserInfo(message.getFrom());
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(user != null && !TextUtils.isEmpty(user.getNick()) ? user.getNick() : message.getFrom())
                .setContentText(EaseCommonUtils.getMessageDigest(message, context))
                .setWhen(message.getMsgTime())
                .setAutoCancel(true);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, 0, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(message.getFrom().hashCode(), builder.build());
    }
}
