/*
 * Routes chat screen callbacks to the hosting chat activity. Only avatar taps act: they open the
 * tapped user's profile screen. Every other callback is empty or returns false or null.
 */
package com.gardavio.peiniwan.module.date;

import android.content.Intent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.easemob.easeui.ui.EaseChatFragment;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.database.UserDao;
import com.gardavio.peiniwan.database.UserProfile;
import com.gardavio.peiniwan.module.profile.ProfileInfoActivity;

class ChatFragmentListener implements EaseChatFragment.EaseChatFragmentListener {
  final EaseChatActivity activity;

  ChatFragmentListener(EaseChatActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSetMessageAttributes(EMMessage message) {
  }

  @Override
  public void onEnterToChatDetails() {
  }

  @Override
  public void onAvatarClick(String username) {
    // Finds the locally stored profile whose chat username equals the tapped one. If no row
    // matches, unique() gives null and the tap is ignored.
    UserProfile profile =
        App.getInstance().getCurrentSession().getUserDao().queryBuilder()
            .where(UserDao.Properties.ChatUsername.eq(username)).unique();

    if (profile != null) {
      Intent intent = new Intent(activity, ProfileInfoActivity.class);
      // The profile screen gets the profile's database id under this key, not the chat username.
      intent.putExtra("extra_shown_user_id", profile.getId());
      activity.startActivity(intent);
    }
  }

  @Override
  public boolean onMessageBubbleClick(EMMessage message) {
    return false;
  }

  @Override
  public void onMessageBubbleLongClick(EMMessage message) {
  }

  @Override
  public boolean onExtendMenuItemClick(int itemId, View view) {
    return false;
  }

  @Override
  public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
    return null;
  }
}
