/*
 * Callbacks for the four bottom tabs. Each receives the clicked tab's view id, which the
 * implementations pass back to MainTabLayout.selectTab.
 */
package com.gardavio.peiniwan.module;

public interface OnBottomTabClickListener {
    void onSquareTabSelected(int tabId);

    void onDateTabSelected(int tabId);

    void onMessageTabSelected(int tabId);

    void onProfileTabSelected(int tabId);
}
