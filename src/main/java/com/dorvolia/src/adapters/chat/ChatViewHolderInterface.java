/*
 * Declares the actions an implementer handles for a chat item; each gets the ChatContent
 * concerned, except openProfile, which gets a UserResponse, and setChatHidden, which also gets a
 * Boolean flag.
 */
package com.dorvolia.src.adapters.chat;

import com.dorvolia.src.model.local.ChatContent;
import com.dorvolia.src.model.network.authentication.UserResponse;

public interface ChatViewHolderInterface {
    void openChat(ChatContent chat);
    void openReply(ChatContent chat);
    void openProfile(UserResponse user);
    void setChatHidden(ChatContent chat, Boolean isHidden);
    void unflagChat(ChatContent chat);
    void disableChat(ChatContent chat);
    void enableChat(ChatContent chat);
    void deleteChat(ChatContent chat);
}
