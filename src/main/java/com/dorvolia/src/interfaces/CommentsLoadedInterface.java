/*
 * Callbacks for comment loading: CommentNode rows, a count with an animation flag, failure, and
 * load-more state.
 */
package com.dorvolia.src.interfaces;

import com.dorvolia.src.model.local.CommentNode;

import java.util.List;

public interface CommentsLoadedInterface {
    void commentsLoaded(List<CommentNode> comments);
    void commentCountLoaded(int count, boolean animated);
    void commentsFailedToLoad();
    void commentsLoadingMore(boolean loading);
}
