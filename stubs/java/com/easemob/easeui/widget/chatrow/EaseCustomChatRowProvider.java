// Stand-in for EaseUI (the Easemob chat UI kit, no registry serves it): provider of custom chat
// rows; the app supplies none.
package com.easemob.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}
