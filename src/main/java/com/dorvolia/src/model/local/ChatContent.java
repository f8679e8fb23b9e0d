/*
 * Serializable holder whose replyingTo link points to another ChatContent, so serializing one
 * message also serializes every message up its reply chain.
 */
package com.dorvolia.src.model.local;

import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.livechat.ChatResponse;

import java.io.Serializable;

/**
 * A chat message with its author and, for a reply, the message it answers.
 */
public class ChatContent implements Serializable {

    private ChatResponse chat;
    private UserResponse user;
    private ChatContent replyingTo;
    /**
     * Boxed and not set by the constructor, so it stays null until setHidden is called. Until then
     * isHidden returns null, and unboxing that into a boolean throws NullPointerException.
     */
    private Boolean hidden;

    public ChatContent(ChatResponse chat, UserResponse user, ChatContent replyingTo) {
        this.chat = chat;
        this.user = user;
        this.replyingTo = replyingTo;
    }

    public ChatResponse getChat() {
        return chat;
    }

    public UserResponse getUser() {
        return user;
    }

    public ChatContent getReplyingTo() {
        return replyingTo;
    }

    public Boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
