/*
 * Callbacks for live chat loading. Every call except newChatPosted names the LiveChatSection
 * concerned, and delivered batches carry a loadedNew flag.
 */
package com.dorvolia.src.interfaces;

import com.dorvolia.src.model.local.ChatContent;
import com.dorvolia.src.model.local.LiveChatSection;

import java.util.List;

public interface ChatLoadedInterface {
    void chatsLoaded(LiveChatSection section, List<ChatContent> chats, boolean loadedNew);
    void chatsLoadingMore(LiveChatSection section, boolean loading);
    void newChatPosted();
    void chatsFailedToLoad(LiveChatSection section);
}
