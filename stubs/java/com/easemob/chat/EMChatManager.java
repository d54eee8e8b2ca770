// Stand-in for the Easemob chat SDK (no registry serves it): chat login, conversations, sending
// and receiving, all through the chat relay of the backend stand-in (ChatRelay).
package com.easemob.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Login, logout and their callbacks run on the caller's thread. While logged in, a background
 * thread polls the relay for this user's messages and hands each one to the listeners registered
 * for EventNewMessage, on that thread. The login is kept across runs, as the SDK logs in again by
 * itself at start.
 */
public class EMChatManager {

    private static final EMChatManager instance = new EMChatManager();

    private static final long POLL_INTERVAL = 500;

    private static final int ERROR_NETWORK = -1;

    private static final int ERROR_EMPTY_ACCOUNT = -2;

    private final Hashtable<String, EMConversation> conversations = new Hashtable<String, EMConversation>();

    private final Map<EMEventListener, EMNotifierEvent.Event[]> listeners =
            new ConcurrentHashMap<EMEventListener, EMNotifierEvent.Event[]>();

    private SharedPreferences preferences;

    volatile String currentUser;

    volatile boolean loggedIn;

    private volatile Thread poller;

    public static EMChatManager getInstance() {
        return instance;
    }

    synchronized void init(Context context) {
        stopPolling();
        listeners.clear();
        conversations.clear();
        preferences = context.getSharedPreferences("easemob", Context.MODE_PRIVATE);
        currentUser = preferences.getString("username", null);
        loggedIn = currentUser != null;
        if (loggedIn) {
            startPolling();
        }
    }

    public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
        listeners.put(listener, events);
    }

    public void unregisterEventListener(EMEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Asks the relay whether the account matches the chat account the server handed out.
     */
    public void login(String username, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            callback.onError(ERROR_EMPTY_ACCOUNT, "username or password is empty");
            return;
        }
        JSONObject reply;
        try {
            reply = ChatRelay.post("login", "username", username, "password", password);
        } catch (Exception e) {
            callback.onError(ERROR_NETWORK, e.toString());
            return;
        }
        if (reply.optInt("errcode", ERROR_NETWORK) != 0) {
            callback.onError(reply.optInt("errcode", ERROR_NETWORK), reply.optString("errmsg"));
            return;
        }
        synchronized (this) {
            // Another user's conversations are not kept.
            if (!username.equals(currentUser)) {
                conversations.clear();
            }
            currentUser = username;
            loggedIn = true;
            preferences.edit().putString("username", username).apply();
            startPolling();
        }
        callback.onSuccess();
    }

    public void logout(EMCallBack callback) {
        synchronized (this) {
            stopPolling();
            loggedIn = false;
            preferences.edit().remove("username").apply();
        }
        callback.onSuccess();
    }

    /**
     * The relay keeps no nicknames.
     */
    public boolean updateCurrentUserNick(String nick) {
        return loggedIn;
    }

    /**
     * The live table, keyed by the peer's user name; iterate it under its lock.
     */
    public Hashtable<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public EMConversation getConversation(String username) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(username);
            if (conversation == null) {
                conversation = new EMConversation(username);
                conversations.put(username, conversation);
            }
            return conversation;
        }
    }

    public int getUnreadMsgsCount() {
        int count = 0;
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                count += conversation.getUnreadMsgCount();
            }
        }
        return count;
    }

    /**
     * The relay has no chat rooms.
     */
    public EMChatRoom getChatRoom(String roomId) {
        return null;
    }

    /**
     * Adds the message to its conversation and sends it on a background thread; the callback
     * comes on that thread, with the message's status and server time set.
     */
    public void sendMessage(final EMMessage message, final EMCallBack callback) {
        message.status = EMMessage.Status.INPROGRESS;
        getConversation(message.to).addMessage(message);
        new Thread("easemob-send") {
            @Override
            public void run() {
                JSONObject reply;
                try {
                    reply = ChatRelay.post("send", "from", message.from, "to", message.to, "text", message.text);
                } catch (Exception e) {
                    message.status = EMMessage.Status.FAIL;
                    callback.onError(ERROR_NETWORK, e.toString());
                    return;
                }
                if (reply.optInt("errcode", ERROR_NETWORK) != 0) {
                    message.status = EMMessage.Status.FAIL;
                    callback.onError(reply.optInt("errcode", ERROR_NETWORK), reply.optString("errmsg"));
                    return;
                }
                message.msgTime = reply.optLong("time", message.msgTime);
                message.status = EMMessage.Status.SUCCESS;
                callback.onSuccess();
            }
        }.start();
    }

    private void startPolling() {
        final String username = currentUser;
        Thread thread = new Thread("easemob-poll") {
            @Override
            public void run() {
                while (poller == this) {
                    try {
                        JSONArray messages = ChatRelay.post("poll", "username", username).optJSONArray("messages");
                        for (int i = 0; messages != null && i < messages.length(); i++) {
                            receive(messages.getJSONObject(i));
                        }
                    } catch (Exception e) {
                        // The relay is not reachable now: ask again at the next round.
                    }
                    try {
                        Thread.sleep(POLL_INTERVAL);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        thread.setDaemon(true);
        poller = thread;
        thread.start();
    }

    private void stopPolling() {
        Thread thread = poller;
        poller = null;
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void receive(JSONObject json) {
        EMMessage message = new EMMessage(EMMessage.Direct.RECEIVE, json.optString("from"), json.optString("to"),
                json.optString("text"), json.optLong("time"));
        message.status = EMMessage.Status.SUCCESS;
        getConversation(message.from).addMessage(message);
        EMNotifierEvent event = new EMNotifierEvent(message);
        for (Map.Entry<EMEventListener, EMNotifierEvent.Event[]> entry : listeners.entrySet()) {
            if (Arrays.asList(entry.getValue()).contains(EMNotifierEvent.Event.EventNewMessage)) {
                entry.getKey().onEvent(event);
            }
        }
    }
}
