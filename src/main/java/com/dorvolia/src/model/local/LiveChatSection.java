/*
 * The two chat lists that the chat loading and scrolling callbacks address.
 */
package com.dorvolia.src.model.local;

public enum LiveChatSection {
    chatList,
    moderation
}
