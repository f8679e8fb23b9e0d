/*
 * Feeds a RecyclerView with a tree of comment nodes turned into a flat list of rows. Top-level
 * nodes are comments, ads, dividers or write-reply prompts, and each comment's replies follow it
 * depth-first. getItemCount counts the same rows recursively, while getItemViewType and
 * onBindViewHolder rebuild the flat list through getCommentList on each call and index into it by
 * position. New data arrives through setCommentNodes or the commentsLoaded callback and triggers a
 * full rebind.
 */
package com.dorvolia.src.adapters.comments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.recyclerview.widget.RecyclerView;

import com.galveren.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.interfaces.CommentsLoadedInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.local.CommentNode;
import com.dorvolia.src.model.local.VFCommentsContainerType;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse;
import com.dorvolia.src.services.auth.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CommentsLoadedInterface {
    private List<CommentNode> commentNodes = new ArrayList<>();
    private SessionManager sessionManager = SessionManager.getInstance();
    private CommentViewHolderInterface commentInterface;
    private VFCustomUIInterface customUIInterface;
    private CommentContainerByIdResponse.CommentContainerSettings commentContainerSettings;
    private VFCommentsContainerType containerType;
    private VFSettings settings;
    private Context context;

    /**
     * Row view types; getItemViewType maps any node type it does not recognize to the ad type.
     */
    static int VIEW_TYPE_COMMENT = 0;
    static int VIEW_TYPE_AD = 1;
    static int VIEW_TYPE_DIVIDER = 2;
    static int VIEW_TYPE_WRITE_REPLY = 3;

    public CommentsAdapter(Context context, List<CommentNode> comments, VFCommentsContainerType containerType, VFSettings settings, VFCustomUIInterface customUIInterface, CommentContainerByIdResponse.CommentContainerSettings commentContainerSettings, CommentViewHolderInterface commentInterface) {
        this.context = context;
        this.containerType = containerType;
        // Keeps the caller's list object itself, so later changes the caller makes to it show up
        // on the next bind or count.
        this.commentNodes = comments;
        this.settings = settings;
        this.customUIInterface = customUIInterface;
        this.commentContainerSettings = commentContainerSettings;
        this.commentInterface = commentInterface;
    }

    /**
     * Does not notify, so rows already on screen keep the old settings until they are bound again.
     */
    public void setCommentContainerSettings(CommentContainerByIdResponse.CommentContainerSettings containerSettings) {
        this.commentContainerSettings = containerSettings;
    }

    public void setCommentNodes(List<CommentNode> data) {
        this.commentNodes = data;
        // A full refresh is used because a change anywhere in the tree can shift the position of
        // every row after it.
        notifyDataSetChanged();
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecyclerView.ViewHolder holder;

        // Any view type that is not comment, divider or write-reply inflates the ad row, matching
        // getItemViewType's fallback.
        if (viewType == VIEW_TYPE_COMMENT) {
            View view = inflater.inflate(R.layout.row_comment, parent, false);

            holder = new CommentViewHolder(view);
        } else if (viewType == VIEW_TYPE_DIVIDER) {
            View divider = inflater.inflate(R.layout.row_divider, parent, false);

            holder = new DividerViewHolder(divider);
        } else if (viewType == VIEW_TYPE_WRITE_REPLY) {
            View view = inflater.inflate(R.layout.row_write_reply, parent, false);

            holder = new WriteReplyViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.row_ad_container, parent, false);

            holder = new AdViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Stops a running fade so a detached view does not carry it into the next position it is
        // reused for.
        holder.itemView.clearAnimation();
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder.getItemViewType() == VIEW_TYPE_AD) {
            AdViewHolder adViewHolder = (AdViewHolder) holder;

            adViewHolder.setup(getAd(position), this.settings);
        } else if (holder.getItemViewType() == VIEW_TYPE_COMMENT) {
            // Get element from your dataset at this position and replace the contents of the view
            // with that element
            final CommentContent comment = getCommentList().get(position).commentContent;

            CommentViewHolder vh = (CommentViewHolder) holder;

            final UserResponse currentUser = sessionManager.getCurrentUser();

            // Dislikes stay enabled unless a bootstrap response with settings exists and its
            // enableDislikes value is anything other than 1.
            boolean dislikesEnabled = true;
            if (DorvoLia.bootstrapService.getBootstrapResponse() != null && DorvoLia.bootstrapService.getBootstrapResponse().settings != null) {
                dislikesEnabled = DorvoLia.bootstrapService.getBootstrapResponse().settings.enableDislikes == 1;
            }

            vh.setup(context, comment, containerType, customUIInterface, this.settings, this.commentContainerSettings, currentUser, dislikesEnabled);
            vh.setupCommentInterface(commentInterface);

            // The animated flag lives on the comment data, so each comment fades in only the first
            // time it is bound, not every time it scrolls back into view.
            if (!comment.animated) {
                setFadeAnimation(holder.itemView);
                comment.animated = true;
            }
        } else if (holder.getItemViewType() == VIEW_TYPE_DIVIDER) {
            DividerViewHolder dividerVH = (DividerViewHolder) holder;
            dividerVH.setup(context, this.settings);
        } else if (holder.getItemViewType() == VIEW_TYPE_WRITE_REPLY) {
            WriteReplyViewHolder dividerVH = (WriteReplyViewHolder) holder;

            final UserResponse currentUser = sessionManager.getCurrentUser();
            // Reads the node at the holder's current adapter position instead of the position
            // argument.
            CommentNode node = getCommentList().get(holder.getAdapterPosition());
            dividerVH.setup(context, customUIInterface, this.settings, node.commentContent, currentUser);
            dividerVH.setupCommentInterface(commentInterface);
        }
    }

    private void setFadeAnimation(View view) {
        // Fades from fully transparent to opaque over 800 ms.
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(800);
        view.startAnimation(anim);
    }

    @Override
    public int getItemViewType(final int position) {
        CommentNode.CommentNodeType type = getCommentList().get(position).commentNodeType;

        if (type == CommentNode.CommentNodeType.COMMENT) {
            return VIEW_TYPE_COMMENT;
        } else if (type == CommentNode.CommentNodeType.DIVIDER){
            return VIEW_TYPE_DIVIDER;
        } else if (type == CommentNode.CommentNodeType.WRITE_REPLY){
            return VIEW_TYPE_WRITE_REPLY;
        } else {
            return VIEW_TYPE_AD;
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;

        // Adds one row for each top-level node plus all nested replies of each comment; a comment
        // with two replies, one of which has its own reply, gives 1 + 2 + 1 = 4 rows.
        for (CommentNode comment :
                commentNodes) {
            if (comment.commentNodeType == CommentNode.CommentNodeType.AD || comment.commentNodeType == CommentNode.CommentNodeType.DIVIDER
                    || comment.commentNodeType == CommentNode.CommentNodeType.WRITE_REPLY) {
                count += 1;
            } else {
                count += 1 + getRowsInCommentContent(comment.commentContent);
            }
        }

        return count;
    }

    private ViewGroup getAd(int position) {
        CommentNode ad = getCommentList().get(position);

        return ad.commentAd;
    }

    /**
     * Lists nodes depth-first: for comment A with replies B (which has reply C) and D, the order
     * is A, B, C, D, matching the count in getItemCount.
     */
    private List<CommentNode> getCommentList() {
        List<CommentNode> comments = new ArrayList<>();

        for (CommentNode comment : commentNodes) {
            comments.add(comment);

            // Only comment nodes with content are expanded; ads, dividers and write-reply nodes
            // are one row each.
            if (comment.commentNodeType == CommentNode.CommentNodeType.COMMENT) {
                if (comment.commentContent != null) {
                    for (CommentContent childComment : comment.commentContent.getChildren()) {
                        addItemsToArray(childComment, comments);
                    }
                }
            }
        }

        return comments;
    }

    private void addItemsToArray(CommentContent commentContent, List<CommentNode> comments) {
        // Each reply gets a new node wrapping its content, and its own replies are then added
        // after it, recursively.
        comments.add(new CommentNode(commentContent));

        for (CommentContent childComment : commentContent.getChildren()) {
            addItemsToArray(childComment, comments);
        }
    }

    /**
     * Counts all descendants of the comment, not the comment itself; a comment with no replies
     * gives 0.
     */
    int getRowsInCommentContent(CommentContent comment) {
        int count = 0;

        for (CommentContent childComment :
                comment.getChildren()) {
            count += 1;

            count += getRowsInCommentContent(childComment);
        }

        return count;
    }

    @Override
    public void commentsLoaded(List<CommentNode> comments) {
        setCommentNodes(comments);
    }

    @Override
    public void commentsLoadingMore(boolean loadingMore) {
        // We do nothing here since this is an adapter for the comments
    }

    @Override
    public void commentsFailedToLoad() {
        // We do nothing here since this is an adapter for the comments
    }

    @Override
    public void commentCountLoaded(int count, boolean shouldUpdate) {
        // We do nothing here since this is an adapter for the comments
    }
}
