/*
 * Singleton that turns push payloads into in-app events and system notifications. JPushReceiver
 * calls handleNotification for notification pushes and handleRecommendMessage for pass-through
 * messages. initialize must run first, since it sets the context and NotificationManager that
 * showNotification and isAppInForeground use. handleNotification posts main-thread AppEvents
 * chosen by push type, and handleRecommendMessage filters a recommended order against stored
 * preferences before notifying and posting an event. Both handlers catch and log any exception so
 * a bad push cannot escape to the receiver.
 */
package com.gardavio.peiniwan.frame.push;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.gardavio.libamap.poisearch.LocationUtils;
import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.R;
import com.stone.myapplication.interfaces.LogUtil;
import com.stone.myapplication.interfaces.LocationPost;
import com.stone.myapplication.interfaces.PreferenceUtil;
import com.stone.myapplication.interfaces.DateUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PushController {
    /**
     * Created lazily on first getInstance call and kept for the life of the process.
     */
    static PushController instance = null;
    private Context context;

    private NotificationManager notificationManager;

    /**
     * Synchronized so concurrent first calls still create a single instance.
     */
    public synchronized static PushController getInstance() {
        if (instance == null) {
            instance = new PushController();
        }
        return instance;
    }

    /**
     * Must run before any recommendation push reaches showNotification, which uses both fields set
     * here.
     */
    public void initialize(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void handleNotification(int pushType, String pushContent) {
        try {
            // Types other than the listed cases are silently ignored.
            switch (pushType) {

                // 约会被响应 - 通知型
                case 10200:
                    LogUtil.debug("TYPE_DATE_BE_RESPONDED ACTION_DATE_CHOOSE_REFRESH");
                    EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, 3012));
                    break;

                // 约会订单信息更新 - 通知型
                case 10300:
                    LogUtil.debug("TYPE_DATE_REFRESH_ORDER_INFO ACTION_MAIN_PROFILE_DATE_REFRESH");
                    // Posts the event shared by the order-update, cancel and payment cases first,
                    // then the one specific to this case.
                    EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, 4668));
                    EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, 3113));
                    break;

                // 约会被取消 - 通知型
                case 10400:
                    LogUtil.debug("TYPE_DATE_BE_CANCELLED ACTION_MAIN_PROFILE_DATE_REFRESH");
                    EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, 4668));
                    EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, 3112));
                    break;

                // 支付完成 - 通知型
                case 10500:
                    LogUtil.debug("TYPE_DATE_PAY_COMPLETED ACTION_MAIN_PROFILE_DATE_REFRESH");
                    EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, 4668));
                    EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, 3111));
                    break;

                // 资质审核更新 - 通知型
                case 10600:
                    LogUtil.debug("TYPE_PROFILE_AUTH_REFRESH TYPE_PROFILE_AUTH_REFRESH");
                    EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, 4669));
                    break;
            }

        } catch (Exception e) {
            // Any failure while posting is logged with the push type and swallowed.
            LogUtil.error("PushController dealNotification fail type: " + pushType + "\n" + e.getMessage());
        }
    }
    /**
     * 处理用户推荐消息线下约会
     */
    public final void handleRecommendMessage(int pushType, String pushContent) {
        // Only type 10100 is handled; each filter below exits with break, which skips both the
        // notification and the event.
        try {
            switch (pushType) {
                // 被推荐约会 - 透传型
                case 10100:
                    //process date
                    LocationPost usereNearbyDate = new Gson().fromJson(pushContent, LocationPost.class);
                    //ignore by self recommended
                    if (usereNearbyDate.create_id == App.getInstance().getCurrentUser().getId()) {
                        // Orders created by the current user are not recommended back to them.
                        LogUtil.debug("TYPE_DATE_RECOMMENDED order push by self");
                        break;
                    }

                    //check match push conditions
                    float currRealDist = 0;
                    // A stored distance of 0 or less disables the distance filter and leaves
                    // currRealDist at 0, which later selects the default phrase.
                    int pushDateDist = PreferenceUtil.getInt("push_date_distance");
                    if (pushDateDist > 0) {
                        // The stored device location is kept as strings and parsed here; a bad
                        // value throws and ends in the catch below.
                        currRealDist = LocationUtils.calculateDistance(
                                Double.parseDouble(PreferenceUtil.getString("loc_lat")),
                                Double.parseDouble(PreferenceUtil.getString("loc_lng"))
                                , usereNearbyDate.lat, usereNearbyDate.lng);
                        LogUtil.error("currRealDist:" + currRealDist);
                        // For example a 3000 setting drops an order 4200.5 away but passes one
                        // 2500 away.
                        if (pushDateDist < currRealDist) {
                            LogUtil.debug("TYPE_DATE_RECOMMENDED order out of settings dist");
                            break;
                        }
                    }
                    // An empty subject preference accepts every order.
                    String pushDateSubjectType = PreferenceUtil.getString("push_date_subject_type");
                    if (!TextUtils.isEmpty(pushDateSubjectType)) {
                        boolean formatMatch = false;
                        // The order's types are comma-separated; one piece found as a substring of
                        // the preference is enough, e.g. "2,5" against "1,5" matches on "5".
                        for (String type : usereNearbyDate.type.split(",")) {
                            if (pushDateSubjectType.contains(type)) {
                                formatMatch = true;
                                break;
                            }
                        }
                        if (!formatMatch) {
                            LogUtil.debug("TYPE_DATE_RECOMMENDED order out of settings subject");
                            break;
                        }
                    }
                    String pushTimeRange = PreferenceUtil.getString("push_date_time_range");
                    // The time check runs only when a range is stored and is delegated to DateUtil
                    // with 60 as its second argument.
                    if (!TextUtils.isEmpty(pushTimeRange) && !DateUtil.isInTimeRange(pushTimeRange, 60)) {
                        LogUtil.debug("TYPE_DATE_RECOMMENDED order out of settings time");
                        break;
                    }

                    // Resource phrase used when no distance was computed.
                    String distancePhrase = App.getInstance().getString(R.string.push_date_recommend_near);
                    if (currRealDist > 0) {
                        // Values are treated as metres: 2345.0 becomes "2.3km" through the
                        // default-locale format, and 850.0 becomes "850.0m" by plain float
                        // concatenation.
                        if (currRealDist > 1000) {
                            distancePhrase = String.format("%.1f", currRealDist / 1000) + "km";
                        } else {
                            distancePhrase = currRealDist + "m";
                        }
                    }

                    // Fills the "#distance#" placeholder in the pushed text; a text without it
                    // stays unchanged.
                    usereNearbyDate.content = usereNearbyDate.content.replace("#distance#", distancePhrase);
                    //showing new msg
                    showNotification(pushType, usereNearbyDate.title, usereNearbyDate.content);
                    // Logged even when the app is in the foreground and showNotification therefore
                    // showed nothing.
                    LogUtil.debug("TYPE_DATE_RECOMMENDED order recommended sendNotification");

                    // update the view via event
                    EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, 5011));

                    break;
            }

        } catch (Exception e) {
            // Covers JSON, number-parsing and null failures from any step above.
            e.printStackTrace();
            LogUtil.error("PushController dealMessage fail type: " + pushType);
        }
    }

    @SuppressWarnings("deprecation")
    private final void showNotification(int pushType, String title, String content) {
        // In the foreground nothing is shown; the caller's event is expected to update the visible
        // screen instead.
        if (!isAppInForeground()) {
            NotificationCompat.Builder nb = new NotificationCompat.Builder(context)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true);

            // Tapping opens the app's own launch activity.
            Intent i = context.getPackageManager().getLaunchIntentForPackage(context.getApplicationInfo().packageName);
            // Using pushType as request code with FLAG_UPDATE_CURRENT means a later push of the
            // same type updates the existing PendingIntent instead of adding one.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, pushType, i, PendingIntent.FLAG_UPDATE_CURRENT);

            nb.setContentTitle(title);
            nb.setTicker(title);
            nb.setContentText(content);

            // The content intent is attached only when a PendingIntent was obtained.
            if (pendingIntent != null) {
                nb.setContentIntent(pendingIntent);
            }

            nb.setDefaults(Notification.DEFAULT_SOUND);

            Notification n = nb.build();

            // The push type doubles as notification id, so a new recommendation replaces the
            // previous one instead of stacking.
            notificationManager.notify(pushType, n);
        }
    }
    /**
     * Finds this app's own process by pid and reports whether it runs at foreground importance;
     * returns false when it is not listed.
     */
    private boolean isAppInForeground() {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The app is in front when its own process runs at foreground importance; the task list
        // holds only the app's own tasks on current Android.
        List<ActivityManager.RunningAppProcessInfo> info = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo process : info) {
            if (process.pid == android.os.Process.myPid()) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
