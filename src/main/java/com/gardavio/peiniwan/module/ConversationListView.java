/*
 * Shows the chat conversations on the message tab. Conversations are read from the chat SDK's
 * manager, ordered by a comparator over their last-message timestamps and handed to a RecyclerView
 * adapter. refreshConversations is the entry point: it reloads the list, toggles the empty
 * placeholder and posts event 4900, which MainActivity turns into an unread-badge refresh.
 * Pull-to-refresh and SDK message events go to PullRefreshHandler and MessageEventListener, which
 * both receive this view. The SDK listener is registered on attach and removed on detach.
 */
package com.gardavio.peiniwan.module;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.gardavio.peiniwan.AppEvent;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.frame.widget.RefreshHeader;
import com.stone.myapplication.interfaces.BaseUtil;

import de.greenrobot.event.EventBus;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

public class ConversationListView extends FrameLayout {

    /**
     * Package-private so that helper classes built with this view can reach the list and the
     * refresh frame.
     */
    final RecyclerView conversationList;
    private final ConversationAdapter conversationAdapter;
    private final EMEventListener messageEventListener = new MessageEventListener(this);
    final PtrFrameLayout refreshLayout;

    private View emptyView;

    /**
     * Must run after construction, since emptyView is only looked up at the end of the
     * constructor.
     */
    public void refreshConversations() {
        List<EMConversation> data = loadConversations();
        conversationAdapter.setConversations(data);
        // loadConversations here always returns a list, so the null check only matters for a
        // subclass that overrides it. An empty list shows the placeholder and hides nothing else.
        boolean empty = data == null || data.size() < 1;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Every refresh also asks for the bottom-bar unread badge to be recounted through the
        // event bus.
        EventBus.getDefault().post(new AppEvent(AppEvent.MAIN_THREAD, 4900));
    }

    private void sortConversations(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new ConversationTimeComparator(this));
    }

    /**
     * Builds (timestamp, conversation) pairs, sorts them and unwraps them. For example, three
     * stored conversations, one with no messages, yield a two-item list.
     */
    protected List<EMConversation> loadConversations() {
        Hashtable<String, EMConversation> contacts = EMChatManager.getInstance().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Holds the table's monitor while iterating its values, so synchronized Hashtable calls
        // from other threads wait until the snapshot is taken.
        synchronized (contacts) {
            for (EMConversation conversation : contacts.values()) {
                // Skipping empty conversations guarantees that getLastMessage below has a message
                // whose time can be read.
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the trace is printed and the unsorted order is kept, so the refresh
        // still completes.
        try {
            sortConversations(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The timestamps only served the sort and are dropped here.
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    public ConversationListView(Context context) {
        this(context, null);
    }

    public ConversationListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_main_message, this);

        // Top padding is the title height, plus the status bar height on KitKat and later, so the
        // list content starts below that space.
        int padding = (int) getResources().getDimension(R.dimen.title_height);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            padding += BaseUtil.getStatusBarHeight();
        }
        setPadding(0, padding, 0, 0);

        conversationList = (RecyclerView) findViewById(R.id.recycler_conversation);
        conversationList.setLayoutManager(new LinearLayoutManager(getContext()));
        conversationAdapter = new ConversationAdapter();
        conversationList.setAdapter(conversationAdapter);

        conversationList.setItemAnimator(new DefaultItemAnimator());


        refreshLayout = (PtrFrameLayout) findViewById(R.id.lay_ptr_frame_conversation);
        RefreshHeader header = new RefreshHeader(getContext());
        header.setColorSchemeColors(new int[]{0xFF8C6CE7});
        header.setLayoutParams(new PtrFrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header.setPadding(0, BaseUtil.dpToPx(15.0F), 0, BaseUtil.dpToPx(10.0F));
        // The header is both the frame's header view and a UI handler, so it follows the pull
        // state it displays.
        header.setPtrFrameLayout(refreshLayout);

        // After a refresh the header takes 1500 ms to close.
        refreshLayout.setDurationToCloseHeader(1500);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        refreshLayout.setPtrHandler(new PullRefreshHandler(this));

        emptyView = findViewById(R.id.lay_empty);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listens for new messages, offline messages and conversation-list changes only while
        // attached, so the SDK does not keep calling a view that is off screen.
        EMChatManager.getInstance().registerEventListener(
                messageEventListener,
                new EMNotifierEvent.Event[]{
                        EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage,
                        EMNotifierEvent.Event.EventConversationListChanged
                }
        );
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EMChatManager.getInstance().unregisterEventListener(messageEventListener);
    }
}
