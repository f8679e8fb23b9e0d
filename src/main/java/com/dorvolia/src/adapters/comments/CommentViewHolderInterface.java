/*
 * Declares comment-item actions for an implementer. The four vote methods and followUser return a
 * boolean to the caller; replyComment takes the raw CommentResponse, openLink a URL string and
 * openProfile a user.
 */
package com.dorvolia.src.adapters.comments;

import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.comments.CommentResponse;

public interface CommentViewHolderInterface {
    boolean likeComment(CommentContent comment);
    boolean unlikeComment(CommentContent comment);
    boolean dislikeComment(CommentContent comment);
    boolean undislikeComment(CommentContent comment);
    boolean followUser(CommentContent comment);
    void showOptions(CommentContent comment);
    void replyComment(CommentResponse comment);
    void loadReplies(CommentContent comment);
    void openLink(String url);
    void openProfile(UserResponse user);
}
