/*
 * Gson reads one comment from the service into this class: identifiers, text, state, the actions
 * list, counters, flags, creation time, rating and origin metadata. Counters and the action list
 * start at zero or empty, so missing keys still leave usable values. CommentMetadata turns the
 * origin fields into a VFArticleMetadata by parsing the two URL strings.
 */
package com.dorvolia.src.model.network.comments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import com.dorvolia.src.model.local.VFArticleMetadata;

import lombok.Data;

@Data
public class CommentResponse implements Serializable {
    @SerializedName("content_uuid")
    @Expose
    public String contentUUID;

    @SerializedName("content_container_uuid")
    @Expose
    public String contentContainerUUID;

    @SerializedName("thread_uuid")
    @Expose
    public String threadUUID;

    @SerializedName("parent_uuid")
    @Expose
    public String parentUUID;

    @SerializedName("actor_uuid")
    @Expose
    public String actorUUID;

    @SerializedName("content")
    @Expose
    public String content;

    /**
     * Gson maps the JSON string to the constant with the same name, and a value with no matching
     * constant becomes null.
     */
    @SerializedName("state")
    @Expose
    public CommentState state;

    @SerializedName("simplified_state")
    @Expose
    public String simplifiedState;

    /**
     * Starts as an empty list, so a reply without the key still yields a list that can be
     * iterated.
     */
    @SerializedName("actions")
    @Expose
    public List<CommentAction> actions = new ArrayList<>();

    @SerializedName("total_likes")
    @Expose
    public Integer totalLikes = 0;

    @SerializedName("total_dislikes")
    @Expose
    public Integer totalDislikes = 0;

    /**
     * A Long, while the other counters are Integers.
     */
    @SerializedName("total_flags")
    @Expose
    public Long totalFlags = 0L;

    @SerializedName("total_direct_replies")
    @Expose
    public Integer totalDirectReplies = 0;

    @SerializedName("total_banned_replies")
    @Expose
    public Integer totalBannedReplies = 0;

    @SerializedName("is_pinned")
    @Expose
    public boolean isPinned;

    @SerializedName("is_picked")
    @Expose
    public boolean isPicked;

    @SerializedName("is_edited")
    @Expose
    public boolean isEdited;

    /**
     * The key's spelling, elegible, must match the service exactly, because correcting it in the
     * annotation would stop the flag from being read.
     */
    @SerializedName("is_top_comment_elegible_by_mod")
    @Expose
    public boolean isTopCommentElegibleByMod;

    @SerializedName("date_created")
    @Expose
    public Long dateCreated;

    /**
     * Declared as Number, so Gson keeps whatever numeric form arrives, integer or decimal.
     */
    @SerializedName("rating")
    @Expose
    public Number rating;

    @SerializedName("metadata")
    @Expose
    public CommentMetadata metadata;

    public enum CommentState {
        visible,
        awaiting_moderation,
        deleted,
        disabled,
        spam
    }

    public enum CommentAction {
        like,
        dislike,
        flag
    }

    @Data
    public static class CommentMetadata implements Serializable {
        @SerializedName("origin_url")
        @Expose
        public String originUrl;

        @SerializedName("origin_title")
        @Expose
        public String originTitle;

        @SerializedName("origin_summary")
        @Expose
        public String originSummary;

        @SerializedName("origin_image_url")
        @Expose
        public String originImageUrl;

        @SerializedName("origin_image_alt")
        @Expose
        public String originImageAlt;

        /**
         * Returns null overall when either non-null URL string fails to parse, not just the
         * failing field, while null strings become null URLs. For example, a valid originUrl with
         * originImageUrl set to text that has no protocol yields null.
         */
        public VFArticleMetadata toArticleMetadata() {
            try {
                return new VFArticleMetadata(originUrl == null ? null : new URL(originUrl), originTitle, originSummary, originImageUrl == null ? null : new URL(originImageUrl));
            } catch (MalformedURLException e) {
                return null;
            }
        }
    }
}
