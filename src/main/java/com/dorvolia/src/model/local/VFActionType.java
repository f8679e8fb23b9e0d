/*
 * Enumerates user interactions, such as opening a profile, posting a comment or reply, or pressing
 * a trending article.
 */
package com.dorvolia.src.model.local;

public enum VFActionType {
    authPressed,
    closeNewCommentPressed,
    closeProfilePressed,
    commentPosted,
    notificationPressed,
    openProfilePressed,
    replyPosted,
    seeMoreCommentsPressed,
    trendingArticlePressed,
    writeNewCommentPressed
}
