/*
 * Receives JPush broadcasts and routes them by action. Registration IDs, rich-push callbacks and
 * connection changes are only logged, while opened notifications relaunch LauncherActivity. For
 * pass-through messages and notifications it parses the extras JSON for a type and an optional
 * user_id, then forwards to PushController only when a current user exists and is online and a
 * positive target id equals that user's id. The message branch forwards the raw message body,
 * while the notification branch forwards the extras' content field. Every broadcast's extras are
 * logged through printBundle before any branch runs.
 */
package com.gardavio.peiniwan.frame.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.LauncherActivity;
import com.gardavio.peiniwan.database.UserProfile;
import com.stone.myapplication.interfaces.LogUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Logs all extras first, so even broadcasts that later fail parsing or are ignored leave a
		// trace.
		LogUtil.debug("[JPushReceiver] onReceive : " + printBundle(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

			// The registration id is only logged here; nothing stores it.
			String regId = bundle
					.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			LogUtil.debug("[JPushReceiver] ACTION_REGISTRATION_ID" + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			//1 透传消息接收
			LogUtil.debug("[JPushReceiver] ACTION_MESSAGE_RECEIVED");
			try {
				// A missing or malformed extras string, or a missing "type" key, throws
				// JSONException; the catch below logs it and nothing is forwarded.
				JSONObject jsonExtras = new JSONObject(
						bundle.getString(JPushInterface.EXTRA_EXTRA));
				// 解析 extras 个性化定制参数
				int pushType = jsonExtras.getInt("type");
				// -1 marks "no target user"; it stays so unless the extras carry a user_id key.
				long targetUserid = -1;
				Iterator<String> iter = jsonExtras.keys();
				while (iter.hasNext()) {
					String key = iter.next().toString();
					if (TextUtils.equals("user_id", key)) {
						targetUserid = jsonExtras.getLong("user_id");
					}
				}

				/**
				 * 0. limit login user on online, so empty login user or out of login just ignore
				 * 1. pushed target userid is not empty, just handle when match current isLogIn user
				 * 2. handle push message by type
				 */
				UserProfile loginUser = App.getInstance().getCurrentUser();
				// Pushes are dropped unless a user is set and flagged online, so logged-out
				// devices show nothing.
				if (loginUser == null || loginUser.getOnline() == null
						|| loginUser.getOnline() == false) {
					LogUtil.error("[JPushReceiver] [empty login user] or [out of login]");
				} else {

					// Only a positive target id filters; for example user_id 42 with current id 7
					// is logged and dropped, while an absent user_id (-1) is delivered to whoever
					// is online.
					if (targetUserid > 0 &&
							targetUserid != loginUser.getId()) {
						LogUtil.error("[JPushReceiver] received"
								+ " [targetUserid:" + targetUserid + "]"
								+ " not [currUserid:" + loginUser.getId() + "]");
					} else {
                        // Unlike the notification branch, this passes the message body extra
                        // rather than a field of the extras JSON.
                        PushController.getInstance().handleRecommendMessage(pushType,
                                bundle.getString(JPushInterface.EXTRA_MESSAGE));
					}

				}
			} catch (JSONException e) {
				LogUtil.error("[JPushReceiver]" + e.getMessage());
			}

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			//2 推送通知接收
			LogUtil.debug("[JPushReceiver] ACTION_NOTIFICATION_RECEIVED "
					+ "notificationId" + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
			try {
				JSONObject jsonExtras = new JSONObject(
						bundle.getString(JPushInterface.EXTRA_EXTRA));
				// 解析 extras 个性化定制参数
				int pushType = jsonExtras.getInt("type");
				// Stays empty when the extras have no content key, and is passed on as such.
				String pushContent = "";
				long targetUserid = -1;
				Iterator<String> iter = jsonExtras.keys();
				while (iter.hasNext()) {
					String key = iter.next().toString();
					if (TextUtils.equals("user_id", key)) {
						targetUserid = jsonExtras.getLong("user_id");
					} else
					if (TextUtils.equals("content", key)) {
						pushContent = jsonExtras.getString("content");
					}
				}

				/**
				 * 0. limit login user on online, so empty login user or out of login just ignore
				 * 1. pushed target userid is not empty, just handle when match current isLogIn user
				 * 2. handle push message by type
				 */
				UserProfile loginUser = App.getInstance().getCurrentUser();
				if (loginUser == null || loginUser.getOnline() == null
						|| loginUser.getOnline() == false) {
					LogUtil.error("[JPushReceiver] [empty login user] or [out of login]");
				} else {

					if (targetUserid > 0 &&
							targetUserid != loginUser.getId()) {
						LogUtil.error("[JPushReceiver] received"
								+ " [targetUserid:" + targetUserid + "]"
								+ " not [currUserid:" + loginUser.getId() + "]");
					} else {
						// Same gating as the message branch, but the content comes from the extras
						// JSON.
						PushController.getInstance().handleNotification(pushType, pushContent);
					}

				}
			} catch (JSONException e) {
				LogUtil.error("[JPushReceiver]" + e.getMessage());
			}

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			LogUtil.debug("[JPushReceiver] ACTION_NOTIFICATION_OPENED");

			//用户点击打开了一个通知，跳转至启动页处理逻辑
			Intent i = new Intent(context, LauncherActivity.class);
			i.putExtras(bundle); 
			// NEW_TASK is needed because a receiver's context is not an Activity; CLEAR_TOP drops
			// activities above an existing launcher instance.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP); 
			context.startActivity(i);

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
			LogUtil.debug("[JPushReceiver] ACTION_RICHPUSH_CALLBACK" + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
			// Defaults to false when the broadcast carries no connection flag.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			LogUtil.warn("[JPushReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			LogUtil.debug("[JPushReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		// Returns a fixed text for a missing bundle so the log call never works on null.
		if (bundle == null) {
			return "empty bundle";
		}
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			// The notification id and connection flag are not strings, so they are read with their
			// own typed getters.
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}
			else if(key.equals(JPushInterface.EXTRA_EXTRA)){
				// Empty extras are skipped with an info log instead of being parsed.
				if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
					LogUtil.info("This message has no Extra data");
					continue;
				}
				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it =  json.keys();
					while (it.hasNext()) {
						String myKey = it.next().toString();
						// Flattens the extras JSON into one line per inner key, each prefixed by
						// the bundle key; for example {"type":1} gives "key:<extra key>, value:
						// [type - 1]".
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// A parse failure is logged and the loop moves on to the next bundle key.
					LogUtil.error("Get message extra JSON error!");
				}
			}
			else {
				// Any other key is read as a string.
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
