/*
 * Callback asking a LiveChatSection's list to scroll, either smoothly or at once.
 */
package com.dorvolia.src.interfaces;

import com.dorvolia.src.model.local.LiveChatSection;

public interface ChatScrollingInterface {
    void scrollToBottom(LiveChatSection section, boolean smooth);
}
