/*
 * Root page of the main screen. A bottom bar of four tab icons sits over a container holding
 * square, date, message and profile views; all four are created up front and only one is visible
 * at a time. Bottom-bar clicks go through TabClickListener to the external
 * OnBottomTabClickListener, which is expected to call selectTab back; selectTab itself fires no
 * callbacks. The other public methods are thin forwards that MainActivity calls on lifecycle and
 * bus events, plus upkeep of the unread badge and the new-date dot.
 */
package com.gardavio.peiniwan.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.gardavio.peiniwan.R;
import com.gardavio.peiniwan.module.date.DateListView;
import com.gardavio.peiniwan.module.profile.OnProfileMenuClickListener;
import com.gardavio.peiniwan.module.profile.ProfileView;
import com.gardavio.peiniwan.module.square.SquareLayout;

public class MainTabLayout extends LinearLayout {
    private final ImageView squareIcon;
    private final ImageView dateIcon;
    private final ImageView messageIcon;
    private final ImageView profileIcon;
    private final ViewGroup contentContainer;
    private final SquareLayout squareView;
    private final DateListView dateView;
    private final ConversationListView messageView;
    private final ProfileView profileView;
    private final TextView unreadBadge;
    final View newDateDot;
    /**
     * The id last passed to selectTab. It stays 0 until the first call, so at startup
     * showNewDateDot treats the date tab as not selected even though the square view is showing.
     */
    private long selectedTabId;
    /**
     * Null until setOnBottomTabClickListener is called; TabClickListener ignores clicks while it
     * is null.
     */
    OnBottomTabClickListener tabClickListener;

    public MainTabLayout(Context context) {
        this(context, null);
    }


    public void setOnProfileMenuClickListener(OnProfileMenuClickListener listener) {
        profileView.setOnProfileMenuClickListener(listener);
    }

    public void setOnBottomTabClickListener(OnBottomTabClickListener listener) {
        tabClickListener = listener;
    }

    public void refreshProfile() {
        profileView.bindHeadAndIntegrity();
    }

    /**
     * Each known id sets all four icons and all four visibilities, so the outcome does not depend
     * on which tab was showing before. An unknown id only updates selectedTabId.
     */
    public void selectTab(int tabId) {
        selectedTabId = tabId;
        switch (tabId) {
            case R.id.lay_date: {
                squareIcon.setImageResource(R.mipmap.main_square_normal);
                dateIcon.setImageResource(R.mipmap.main_date_selected);
                messageIcon.setImageResource(R.mipmap.main_message_normal);
                profileIcon.setImageResource(R.mipmap.main_profile_normal);
                squareView.setVisibility(GONE);
                dateView.setVisibility(VISIBLE);
                messageView.setVisibility(GONE);
                profileView.setVisibility(GONE);
                break;
            }
            case R.id.lay_square: {
                squareIcon.setImageResource(R.mipmap.main_square_selected);
                dateIcon.setImageResource(R.mipmap.main_date_normal);
                messageIcon.setImageResource(R.mipmap.main_message_normal);
                profileIcon.setImageResource(R.mipmap.main_profile_normal);
                squareView.setVisibility(VISIBLE);
                dateView.setVisibility(GONE);
                messageView.setVisibility(GONE);
                profileView.setVisibility(GONE);
                break;
            }
            case R.id.lay_message: {
                squareIcon.setImageResource(R.mipmap.main_square_normal);
                dateIcon.setImageResource(R.mipmap.main_date_normal);
                messageIcon.setImageResource(R.mipmap.main_message_selected);
                profileIcon.setImageResource(R.mipmap.main_profile_normal);
                squareView.setVisibility(GONE);
                dateView.setVisibility(GONE);
                messageView.setVisibility(VISIBLE);
                profileView.setVisibility(GONE);
                break;
            }
            case R.id.lay_profile: {
                squareIcon.setImageResource(R.mipmap.main_square_normal);
                dateIcon.setImageResource(R.mipmap.main_date_normal);
                messageIcon.setImageResource(R.mipmap.main_message_normal);
                profileIcon.setImageResource(R.mipmap.main_profile_selected);
                squareView.setVisibility(GONE);
                dateView.setVisibility(GONE);
                messageView.setVisibility(GONE);
                profileView.setVisibility(VISIBLE);
                // The profile data is reloaded on every selection of the profile tab, not just the
                // first one.
                profileView.reload();
                break;
            }
        }
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_main, this);
        squareIcon = (ImageView) findViewById(R.id.img_square);
        dateIcon = (ImageView) findViewById(R.id.img_date);
        messageIcon = (ImageView) findViewById(R.id.img_message);
        profileIcon = (ImageView) findViewById(R.id.img_profile);
        // A single listener serves all four tab areas and tells them apart by view id.
        TabClickListener listener = new TabClickListener(this);
        findViewById(R.id.lay_square).setOnClickListener(listener);
        findViewById(R.id.lay_date).setOnClickListener(listener);
        findViewById(R.id.lay_message).setOnClickListener(listener);
        findViewById(R.id.lay_profile).setOnClickListener(listener);
        contentContainer = (ViewGroup) findViewById(R.id.lay_content);

        squareView = new SquareLayout(getContext());
        // Square starts visible to match the square title that MainActivity pushes in onCreate.
        squareView.setVisibility(VISIBLE);

        dateView = new DateListView(getContext());
        dateView.setVisibility(GONE);

        messageView = new ConversationListView(getContext());
        messageView.setVisibility(GONE);

        profileView = new ProfileView(getContext());
        profileView.setVisibility(GONE);

        // The order of addition sets child order only; visibility decides which page is shown.
        contentContainer.addView(profileView);
        contentContainer.addView(messageView);
        contentContainer.addView(dateView);
        contentContainer.addView(squareView);

        unreadBadge = (TextView) findViewById(R.id.tx_message_unread);

        newDateDot = findViewById(R.id.view_new_date);
    }

    public void showSquareFilter() {
        squareView.showFilterDialog();
    }

    public void refreshAlbum() {
        profileView.bindAlbum();
    }

    public void refreshCertification() {
        profileView.bindCertification();
    }

    public void reloadCertificationInfo() {
        profileView.loadCertificationInfo();
    }

    public void refreshCouponCount() {
        profileView.bindCouponCount();
    }

    public void setSquareLoadingMore(boolean enabled) {
        squareView.setLoadingMore(enabled);
    }

    /**
     * Example: 5 unread overall with 2 of them in chat rooms gives a badge of "3". At zero the
     * badge becomes INVISIBLE, so it keeps its place in the layout.
     */
    public void refreshUnreadBadge() {
        int count = getUnreadMsgCountTotal();
        if (count > 0) {
            unreadBadge.setText(String.valueOf(count));
            unreadBadge.setVisibility(VISIBLE);
        } else {
            unreadBadge.setVisibility(INVISIBLE);
        }
    }

    public void showNewDateDot() {
        // The dot is shown only when the user is not already on the date tab, but the date list is
        // refreshed either way.
        if (selectedTabId != R.id.lay_date) {
            newDateDot.setVisibility(VISIBLE);
        }
        dateView.refresh();
    }

    public void hideNewDateDot() {
        newDateDot.setVisibility(GONE);
    }

    public void refreshMessageList() {
        messageView.refreshConversations();
    }

    /**
     * Chat-room unread counts are subtracted from the SDK's global unread total, so only non-room
     * conversations count toward the badge.
     */
    private int getUnreadMsgCountTotal() {
        int unreadMsgCountTotal;
        int chatroomUnreadMsgCount = 0;
        unreadMsgCountTotal = EMChatManager.getInstance().getUnreadMsgsCount();
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            if (conversation.getType() == EMConversation.EMConversationType.ChatRoom)
                chatroomUnreadMsgCount = chatroomUnreadMsgCount + conversation.getUnreadMsgCount();
        }
        return unreadMsgCountTotal - chatroomUnreadMsgCount;
    }

    public void resumeSquare() {
        if (squareView != null) {
            squareView.onScrollIdle();
        }
    }

    public void pauseSquare() {
        if (squareView != null) {
            squareView.onScrollDragging();
        }
    }
}
