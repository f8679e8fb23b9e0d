/*
 * Comments-list row tagged by CommentNodeType. Which of commentContent and commentAd is set
 * depends on the constructor used, and the other stays null.
 */
package com.dorvolia.src.model.local;

import android.view.ViewGroup;

import java.util.UUID;

/**
 * One row of the comments list: a comment thread, a divider, a write-reply prompt or an ad.
 */
public class CommentNode {

    public enum CommentNodeType {
        COMMENT,
        DIVIDER,
        WRITE_REPLY,
        AD
    }

    public CommentNodeType commentNodeType;
    public CommentContent commentContent;
    public ViewGroup commentAd;
    /**
     * Generated fresh for every node, so two nodes built for the same comment never share a uuid.
     */
    public UUID uuid = UUID.randomUUID();
    public boolean animated;

    public CommentNode(CommentContent commentContent) {
        this(CommentNodeType.COMMENT, commentContent);
    }

    /**
     * Leaves commentContent and commentAd null, so it suits rows that carry neither, such as
     * DIVIDER.
     */
    public CommentNode(CommentNodeType commentNodeType) {
        this.commentNodeType = commentNodeType;
    }

    public CommentNode(CommentNodeType commentNodeType, CommentContent commentContent) {
        this.commentNodeType = commentNodeType;
        this.commentContent = commentContent;
    }

    /**
     * Fixes the type to AD and leaves commentContent null.
     */
    public CommentNode(ViewGroup adLayout) {
        this.commentNodeType = CommentNodeType.AD;
        this.commentAd = adLayout;
    }
}
