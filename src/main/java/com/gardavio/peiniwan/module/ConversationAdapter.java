/*
 * Feeds a RecyclerView with chat conversations, one row each with avatar, name, unread badge,
 * last-message digest, time and a send-failure marker. onCreateViewHolder inflates a row and
 * caches its child views in a ConversationViewHolder. onBindViewHolder fills those views from the
 * conversation at that position in the adapter's own list, which setConversations replaces. Group
 * chats and chat rooms get the launcher icon and a name from the group or chat-room manager,
 * falling back to the raw id. Other conversations get their avatar and nickname through
 * EaseUserUtils.
 */
package com.gardavio.peiniwan.module;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.utils.EaseCommonUtils;
import com.easemob.easeui.utils.EaseSmileUtils;
import com.easemob.easeui.utils.EaseUserUtils;
import com.easemob.util.DateUtils;
import com.gardavio.peiniwan.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class ConversationAdapter extends RecyclerView.Adapter<ConversationViewHolder> {
    /**
     * Read by getItemCount and bindConversation; setConversations refills this same list object
     * rather than assigning a new one.
     */
    protected List<EMConversation> conversations = new ArrayList<>();

    @Override
    public ConversationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ConversationViewHolder holder, int position) {
        bindConversation(holder, position);
    }


    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list don't
     * reach it. An empty list leaves zero rows. The whole current range is then notified as changed.
     */
    public void setConversations(List<EMConversation> conversations) {
        this.conversations.clear();
        this.conversations.addAll(conversations);
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public int getItemCount() {
        return conversations.size();
    }

    public ConversationViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_main_message_chat_history, parent, false);
        // The holder keeps this adapter and installs its own row click listener; the child view
        // fields are filled in below, after construction.
        ConversationViewHolder viewHolder = new ConversationViewHolder(this, view);
        viewHolder.nameView = ((TextView) view.findViewById(R.id.name));
        viewHolder.unreadView = ((TextView) view.findViewById(R.id.unread_msg_number));
        viewHolder.messageView = ((TextView) view.findViewById(R.id.message));
        viewHolder.timeView = ((TextView) view.findViewById(R.id.time));
        viewHolder.avatarView = ((ImageView) view.findViewById(R.id.avatar));
        viewHolder.stateView = view.findViewById(R.id.msg_state);
        viewHolder.itemLayout = ((RelativeLayout) view.findViewById(R.id.list_itease_layout));
        return viewHolder;
    }

    public void bindConversation(ConversationViewHolder holder, int position) {
        // The position must be inside the list, since get throws for an index outside it.
        EMConversation conversation = conversations.get(position);
        // 获取用户username或者群组groupid
        holder.userName = conversation.getUserName();
        if (conversation.getType() == EMConversation.EMConversationType.GroupChat) {
            // 群聊消息，显示群聊头像
            holder.avatarView.setImageResource(R.mipmap.ic_launcher);
            EMGroup group = EMGroupManager.getInstance().getGroup(holder.userName);
            // A group missing from the local group manager gives null, so the raw group id is
            // shown as the name.
            holder.nameView.setText(group != null ? group.getGroupName() : holder.userName);
        } else if (conversation.getType() == EMConversation.EMConversationType.ChatRoom) {
            // A chat room falls back to its id both when no room is found and when its name is
            // empty; the group branch above checks only for null.
            holder.avatarView.setImageResource(R.mipmap.ic_launcher);
            //获取聊天室详情
            EMChatRoom room = EMChatManager.getInstance().getChatRoom(holder.userName);
            //更新聊天室名字
            holder.nameView.setText(room != null && !TextUtils.isEmpty(room.getName()) ? room.getName() : holder.userName);
        } else {
            // 设置用户头像

            EaseUserUtils.setUserAvatar(holder.itemView.getContext(), holder.userName, holder.avatarView);

            // A one-to-one chat's holder.userName is the peer's id, and both avatar and nickname
            // are resolved from it.
            EaseUserUtils.setUserNick(holder.userName, holder.nameView);

        }
        // For example, 3 unread messages show "3".
        if (conversation.getUnreadMsgCount() > 0) {
            // 显示与此用户的消息未读数
            holder.unreadView.setText(String.valueOf(conversation.getUnreadMsgCount()));
            holder.unreadView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the badge keeps its space and the row layout does not
            // shift.
            holder.unreadView.setVisibility(View.INVISIBLE);
        }

        // getLastMessage is read only when the conversation holds at least one message; otherwise
        // message, time and state views are not set by this call.
        if (conversation.getMsgCount() != 0) {
            // 把最后一条消息的内容作为item的message内容
            EMMessage lastMessage = conversation.getLastMessage();
            // The digest is converted to text with emoji codes replaced by image spans, so the
            // buffer type must be SPANNABLE.
            holder.messageView.setText(EaseSmileUtils.getSmiledText(holder.itemView.getContext(), EaseCommonUtils.getMessageDigest(lastMessage, (holder.itemView.getContext()))),
                    TextView.BufferType.SPANNABLE);

            // getMsgTime is milliseconds since the epoch, wrapped in a Date for formatting.
            holder.timeView.setText(DateUtils.getTimestampString(new Date(lastMessage.getMsgTime())));
            // The marker appears only for a message this user sent whose status is FAIL; received
            // messages and pending or successful sends hide it.
            if (lastMessage.direct == EMMessage.Direct.SEND && lastMessage.status == EMMessage.Status.FAIL) {
                holder.stateView.setVisibility(View.VISIBLE);
            } else {
                holder.stateView.setVisibility(View.GONE);
            }
        }
    }
}
