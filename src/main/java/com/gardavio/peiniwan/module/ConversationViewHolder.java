/*
 * Row holder for the conversation list. It keeps the row's child views, which the adapter assigns
 * after construction, and the conversation id written on each bind. A click on the row opens
 * EaseChatActivity with that id and a nickname.
 */
package com.gardavio.peiniwan.module;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardavio.peiniwan.App;
import com.gardavio.peiniwan.module.date.EaseChatActivity;

public class ConversationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    TextView nameView;
    TextView unreadView;
    TextView messageView;
    TextView timeView;
    ImageView avatarView;
    View stateView;
    RelativeLayout itemLayout;
    /**
     * Written by bindConversation on every bind, so a click always uses the conversation currently
     * shown in a recycled row.
     */
    String userName;

    final ConversationAdapter adapter;

    public ConversationViewHolder(ConversationAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), EaseChatActivity.class);
        //重要参数 ： userId + nickname
        intent.putExtra("userId", userName);
        // The nickname sent is the signed-in user's own, taken from App, not the peer's.
        intent.putExtra("nickname", App.getInstance().getCurrentUser().getNickname());
        v.getContext().startActivity(intent);
    }

}
