/*
 * Enumerates the interactions, from likes and flags to posting content, tied to an authentication
 * prompt.
 */
package com.dorvolia.src.model.local;

public enum VFAuthPromptType {
    bellPressed,
    dislike,
    flag,
    followConversation,
    followUser,
    header,
    like,
    muteUser,
    postContent
}
