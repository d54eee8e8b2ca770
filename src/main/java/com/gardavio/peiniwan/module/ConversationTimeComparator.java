/*
 * Compares (timestamp, conversation) pairs by the Long key alone, larger values first; neither the
 * conversation nor the host reference affects the result.
 */
package com.gardavio.peiniwan.module;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

// Orders conversations by time, most recent first
class ConversationTimeComparator implements Comparator<Pair<Long, EMConversation>> {
    final ConversationListView host;


    ConversationTimeComparator(ConversationListView host) {
        this.host = host;

    }


    @Override
    public int compare(Pair<Long, EMConversation> left, Pair<Long, EMConversation> right) {
        return compareTime(left, right);
    }

    public int compareTime(Pair<Long, EMConversation> left, Pair<Long, EMConversation> right) {
        // == checks Long identity, so equals is needed for equal values held in distinct boxes; a
        // null key throws.
        if (left.first == right.first || left.first.equals(right.first)) {
            return 0;
        } else {
            // For example, left 100 and right 200 gives 1, placing left after right.
            if (right.first > left.first) {
                return 1;
            } else {
                return -1;
            }
        }
    }
}
