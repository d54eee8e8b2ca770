// Stand-in for EaseUI (the Easemob chat UI kit, no registry serves it): a plain chat screen with
// the peer's nick, the conversation's messages, an input and a send button. It is an
// android.app.Fragment; the argument "userId" names the peer's chat user.
package com.easemob.easeui.ui;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.easeui.utils.EaseSmileUtils;
import com.easemob.easeui.utils.EaseUserUtils;
import com.easemob.easeui.widget.chatrow.EaseCustomChatRowProvider;

/**
 * The conversation is marked read whenever the screen shows its messages: when it resumes and
 * when a message from the peer arrives while it is in front.
 */
public class EaseChatFragment extends Fragment {

    /**
     * This stub calls only onSetMessageAttributes and onAvatarClick. EaseUI also calls the other
     * hooks: on bubble taps and long presses, on extend-menu item taps and from its title bar's
     * details button, and it asks for the custom chat row provider when it sets up the message
     * list.
     */
    public interface EaseChatFragmentListener {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    private EaseChatFragmentListener chatFragmentListener;

    private String toChatUsername;

    private EMConversation conversation;

    private ScrollView scrollView;

    private LinearLayout messageList;

    private EditText inputView;

    private final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshMessages();
        }
    };

    private final EMEventListener newMessageListener = new EMEventListener() {
        @Override
        public void onEvent(EMNotifierEvent event) {
            if (toChatUsername.equals(((EMMessage) event.getData()).getFrom())) {
                messageList.post(refreshTask);
            }
        }
    };

    private final EMCallBack sendCallback = new EMCallBack() {
        @Override
        public void onSuccess() {
            messageList.post(refreshTask);
        }

        @Override
        public void onError(int code, String message) {
            messageList.post(refreshTask);
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    public void setChatFragmentListener(EaseChatFragmentListener chatFragmentListener) {
        this.chatFragmentListener = chatFragmentListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        toChatUsername = getArguments().getString("userId");
        conversation = EMChatManager.getInstance().getConversation(toChatUsername);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setPadding(dp(12), dp(12), dp(12), dp(12));
        EaseUserUtils.setUserNick(toChatUsername, titleView);
        root.addView(titleView);

        scrollView = new ScrollView(context);
        messageList = new LinearLayout(context);
        messageList.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(messageList);
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        inputView = new EditText(context);
        inputBar.addView(inputView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage();
            }
        });
        inputBar.addView(sendButton);
        root.addView(inputBar);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMChatManager.getInstance().registerEventListener(newMessageListener,
                new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage});
        refreshMessages();
    }

    @Override
    public void onPause() {
        super.onPause();
        EMChatManager.getInstance().unregisterEventListener(newMessageListener);
    }

    private void sendTextMessage() {
        String text = inputView.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        inputView.setText("");
        EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
        if (chatFragmentListener != null) {
            chatFragmentListener.onSetMessageAttributes(message);
        }
        EMChatManager.getInstance().sendMessage(message, sendCallback);
        refreshMessages();
    }

    final void refreshMessages() {
        conversation.markAllMessagesAsRead();
        messageList.removeAllViews();
        for (EMMessage message : conversation.getAllMessages()) {
            messageList.addView(createRow(message));
        }
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    /**
     * Received messages show the sender's avatar on the left, which opens the sender through the
     * listener; sent ones stand on the right, with a red "!" when sending failed.
     */
    private View createRow(final EMMessage message) {
        Context context = messageList.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(10), dp(6), dp(10), dp(6));
        TextView textView = new TextView(context);
        textView.setText(EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(message, context)));
        textView.setPadding(dp(8), dp(4), dp(8), dp(4));
        if (message.direct == EMMessage.Direct.RECEIVE) {
            ImageView avatarView = new ImageView(context);
            EaseUserUtils.setUserAvatar(context, message.getFrom(), avatarView);
            avatarView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatFragmentListener != null) {
                        chatFragmentListener.onAvatarClick(message.getFrom());
                    }
                }
            });
            row.addView(avatarView, new LinearLayout.LayoutParams(dp(40), dp(40)));
            row.addView(textView);
        } else {
            row.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
            if (message.status == EMMessage.Status.FAIL) {
                TextView failView = new TextView(context);
                failView.setText("!");
                failView.setTextColor(Color.RED);
                row.addView(failView);
            }
            row.addView(textView);
        }
        return row;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
