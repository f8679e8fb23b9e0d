/*
 * Models one comment as a node in a reply tree, holding the server comment, its author, a list of
 * child nodes and a back link to the node it replies to. Helpers search the subtree depth-first by
 * content UUID, count descendants, render the tree as indented text, and use the back link to
 * report where a node sits among its siblings. View flags such as expansion and loading live on
 * each node. canLoadReplies compares the loaded children with the server's reply counts.
 */
package com.dorvolia.src.model.local;

import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.comments.CommentResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Class to hold comment data in threads
 */
public class CommentContent {

    public boolean animated;

    private CommentResponse comment;

    private UserResponse user;

    /**
     * Starts as an empty list. getChildren returns this same list, so adding to it grows the tree,
     * and setChildren stores the caller's list object itself.
     */
    private List<CommentContent> children = new ArrayList<CommentContent>();

    /**
     * Back link read by isFirstChildren, isOnlyChildren and isLastChildren. While it is null, all
     * three return false.
     */
    private CommentContent replyingTo;

    private boolean isAuthor;

    private Integer level;

    private boolean isExpanded;

    private Boolean isLoadingChildren;

    /**
     * Starts at 0 and is subtracted from the reply total in canLoadReplies.
     */
    private Integer failedComments;

    private boolean shouldShowFollowPrompt;

    public CommentContent(CommentResponse comment, UserResponse user, boolean isAuthor) {
        this.failedComments = 0;
        this.level = 0;
        this.isLoadingChildren = false;
        this.shouldShowFollowPrompt = false;
        this.comment = comment;
        this.user = user;
        this.isAuthor = isAuthor;
    }

    public boolean isUserSubscribedTo() {
        // UUID.fromString throws IllegalArgumentException for a malformed string, so user must be
        // set and hold a well-formed uuid.
        return DorvoLia.notificationsService.isSubscribedToUser(UUID.fromString(this.user.uuid));
    }
    public void setShouldShowFollowPrompt(boolean shouldShowFollowPrompt){
        this.shouldShowFollowPrompt = shouldShowFollowPrompt;
    }
    public boolean shouldShowFollowPrompt() { return this.shouldShowFollowPrompt; }

    public boolean isAuthor() {
        return this.isAuthor;
    }

    public CommentContent getReplyingTo() {
        return this.replyingTo;
    }

    public CommentResponse getComment() {
        return comment;
    }

    public void setUser(UserResponse user) {
        this.user = user;
    }

    public void setComment(CommentResponse comment) {
        this.comment = comment;
    }

    public UserResponse getUser() {
        return user;
    }

    public List<CommentContent> getChildren() {
        return children;
    }

    public Integer getLevel() {
        return level;
    }

    public void setChildren(List<CommentContent> children) {
        this.children = children;
    }

    public void setReplyingTo(CommentContent replyingTo) {
        this.replyingTo = replyingTo;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public Boolean getLoadingChildren() {
        return isLoadingChildren;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setLoadingChildren(Boolean loadingChildren) {
        isLoadingChildren = loadingChildren;
    }

    public Integer getFailedComments() {
        return failedComments;
    }


    // ---- Helper functions ----

    public CommentContent find(UUID commentUUID) {
        // Pre-order search that checks this node first, then each child's subtree in list order,
        // and returns null when nothing matches. The match is exact string equality with
        // UUID.toString(), which is lowercase.
        if (comment.contentUUID.equals(commentUUID.toString())) {
            return this;
        } else {
            for (CommentContent data: children) {
                if (data.find(commentUUID) != null) {
                    return data.find(commentUUID);
                }
            }
            return null;
        }
    }

    public CommentContent findParent(UUID commentUUID) {
        // On a direct match it returns this node; otherwise it returns the direct child whose
        // subtree holds the UUID at any depth. Example: for root → A → B → C, root.findParent(C's
        // UUID) returns A.
        if (this.comment.contentUUID.equals(commentUUID.toString())) {
            return this;
        } else {
            for (CommentContent data: children) {
                if (data.find(commentUUID) != null) {
                    return data;
                }
            }
            return null;
        }
    }

    public boolean canBePinned() {
        // Both identifiers are compared as text, so this is true only when the comment's container
        // and thread print the same identifier.
        return comment.contentContainerUUID.toString().equals(comment.threadUUID.toString());
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder(50);
        print(buffer, "", "");
        return buffer.toString();
    }

    private void print(StringBuilder buffer, String prefix, String childrenPrefix) {
        // Children get childrenPrefix plus a branch marker, and pass down a bar column when a
        // later sibling follows or blank space when none does. Example: root with A (child X) and
        // B prints root, ├── A, │   └── X, └── B.
        buffer.append(prefix);
        buffer.append(this.comment.content);
        buffer.append('\n');
        for (Iterator<CommentContent> it = children.iterator(); it.hasNext();) {
            CommentContent next = it.next();
            if (it.hasNext()) {
                next.print(buffer, childrenPrefix + "├── ", childrenPrefix + "│   ");
            } else {
                next.print(buffer, childrenPrefix + "└── ", childrenPrefix + "    ");
            }
        }
    }

    public int getNumberOfChildren() {
        // Counts all descendants, not only direct children, because each child adds itself plus
        // its own count. Example: A with one child, and B with none, give (1+1)+(0+1)=3.
        int result = 0;
        for (CommentContent data: children) {
            result += data.getNumberOfChildren() + 1;
        }
        return result;
    }

    public boolean isFirstChildren() {
        if (this.replyingTo == null) {
            return false;
        } else if (this.replyingTo.children.size() == 0) {
            return false;
        } else {
            // Decided by contentUUID, not object identity, so a distinct node holding the same
            // comment also counts as first.
            return this.replyingTo.children.get(0).comment.contentUUID.equals(this.comment.contentUUID);
        }
    }

    public boolean isOnlyChildren() {
        if (this.replyingTo == null) { return false; }
        // True whenever the parent has exactly one child, without checking that this node is that
        // child.
        return this.replyingTo.children.size() == 1;
    }

    public boolean isLastChildren() {
        if (this.replyingTo == null) {
            return false;
        } else if (this.replyingTo.children.size() == 0) {
            return false;
        } else {
            // With a single child, isFirstChildren and isLastChildren are both true.
            return this.replyingTo.children.get(this.replyingTo.children.size() - 1).comment.contentUUID.equals(this.comment.contentUUID);
        }
    }

    public boolean canLoadReplies(){
        // All three conditions must hold. Example: 5 direct replies with 1 failed and 1 banned
        // leaves 3, so loading is offered while 0 to 2 children are present and the comment is not
        // deleted.
        if (comment.totalDirectReplies > 0 && children.size() < (comment.totalDirectReplies - failedComments - comment.totalBannedReplies) && this.comment.state != CommentResponse.CommentState.deleted){
            return true;
        }else{
            return false;
        }
    }
}
