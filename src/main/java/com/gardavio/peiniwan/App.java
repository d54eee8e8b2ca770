/*
 * Application singleton that starts the chat UI, push, common library, API client and app manager
 * at launch. After that it serves shared objects lazily: a Gson, an HTTP disk cache and a per-user
 * DAO session. The session is tied to one user id at a time, and asking for another id closes the
 * open database and opens that user's own file. The current user is kept in memory; when it is
 * absent, it is loaded from that user's database using the id stored in preferences. Location
 * fixes go to LocationReportListener, which reads currentUser directly.
 */
package com.gardavio.peiniwan;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.easeui.controller.EaseUI;
import com.google.gson.Gson;
import com.gardavio.libamap.poisearch.LocationUtils;
import com.gardavio.peiniwan.database.PeiniwanDaoMaster;
import com.gardavio.peiniwan.database.PeiniwanDaoSession;
import com.gardavio.peiniwan.database.UpgradeHelper;
import com.gardavio.peiniwan.database.UserDao;
import com.gardavio.peiniwan.database.UserProfile;
import com.gardavio.peiniwan.frame.push.PushController;
import com.stone.myapplication.interfaces.ApiClient;
import com.stone.myapplication.interfaces.AppDiskCache;
import com.stone.myapplication.interfaces.LibCommon;
import com.stone.myapplication.interfaces.LogUtil;
import com.stone.myapplication.interfaces.PreferenceUtil;

public class App extends Application {

    private UpgradeHelper dbHelper;

    private PeiniwanDaoSession daoSession;

    private Gson gson;

    /**
     * The id whose database dbHelper has open. It only means something while dbHelper is non-null.
     */
    private long currentUserId;

    /**
     * Read directly by LocationReportListener, which therefore sees null until getCurrentUser() or
     * setCurrentUser() fills it.
     */
    UserProfile currentUser;

    private AppDiskCache httpCache;

    private static App instance;

    /**
     * Posts work to the UI thread. MessageEventListener uses it to move chat events off the SDK's
     * thread.
     */
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.debug("App onCreate()");
        // getInstance() returns null until this line runs, so it comes before the library init
        // calls.
        instance = this;
        // The profile provider, the new-message listener and the debug setting are applied only
        // when EaseUI reports a successful init.
        if (EaseUI.getInstance().init(this)) {
            EaseUI.getInstance().setUserProfileProvider(new EaseProfileProvider(this));
            EMChatManager.getInstance().registerEventListener(new MessageEventListener(this),
                    new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage});
            EMChat.getInstance().setDebugMode(false);
        }
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        LibCommon.init(this);
        LibCommon.setDebug(false);
        PushController.getInstance().initialize(this);
        ApiClient.getInstance().init(this);
        AppManager.getInstance().init(this);
    }

    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public PeiniwanDaoSession getCurrentSession() {
        // Gives null when no current user can be resolved, so callers must handle a missing
        // session.
        final UserProfile currentUser = getCurrentUser();
        return (currentUser != null) ? getSessionForUser(currentUser.getId()) : null;
    }

    public PeiniwanDaoSession getSessionForUser(long userId) {
        // On a user switch, the identity caches are cleared and the old database closed before a
        // new one opens. For example, with user 5 open, a call for 7 closes db_5 and opens db_7. A
        // call for 5 returns the existing session untouched.
        if (dbHelper != null && (userId != currentUserId)) {
            if (daoSession != null) {
                daoSession.clearAllIdentityScopes();
                daoSession = null;
            }
            dbHelper.close();
            dbHelper = null;
        }
        if (dbHelper == null) {
            // Each user has a separate database file named from the id, such as db_42.
            // currentUserId is updated only after the session opens.
            dbHelper = new UpgradeHelper(this, "db_" + userId, null);
            daoSession = new PeiniwanDaoMaster(dbHelper.getWritableDatabase()).newSession();
            currentUserId = userId;
        }
        return daoSession;
    }

    /**
     * Returns the instance set in onCreate(), or null before that.
     */
    public static synchronized App getInstance() {
        return instance;
    }

    public void setCurrentUser(UserProfile user) {
        currentUser = user;
    }

    public UserProfile getCurrentUser() {
        if (currentUser == null) {
            // An id of 0 or below means no logged-in user and leaves currentUser null. A positive
            // id also switches the open database to that user as a side effect.
            long userId = PreferenceUtil.getLong("current_login_user_id");
            if (userId > 0) {
                currentUser = getSessionForUser(userId)
                        .getUserDao()
                        .queryBuilder()
                        .where(UserDao.Properties.Id.eq(userId))
                        .unique();
            }
        }
        return currentUser;
    }

    public String getRegistrationId() {
        return JPushInterface.getRegistrationID(this);
    }

    public void requestLocation() {
        LocationUtils.requestLocation(this, new LocationReportListener(this));
    }

    public AppDiskCache getHttpCache() {
        if (httpCache == null) {
            // Created on first use under the name "http" and reused afterwards.
            httpCache = AppDiskCache.create(this, "http");
        }
        return httpCache;
    }
}
