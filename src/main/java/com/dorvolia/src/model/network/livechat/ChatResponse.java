/*
 * One chat message as parsed by Gson: identifiers for the message, its container, its parent and
 * its author, plus the text, state, actions, like, dislike and flag totals, creation time and
 * origin page metadata. The class and its nested ChatMetadata are Serializable.
 * EventActionResponse.EventPayload also builds instances from websocket events.
 */
package com.dorvolia.src.model.network.livechat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ChatResponse implements Serializable {
    @SerializedName("content_uuid")
    @Expose
    public String contentUUID;

    @SerializedName("content_container_uuid")
    @Expose
    public String contentContainerUUID;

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
     * Gson maps the JSON string to a constant by name. A value matching none of visible, deleted
     * or disabled comes out as null.
     */
    @SerializedName("state")
    @Expose
    public ChatState state;

    @SerializedName("actions")
    @Expose
    public List<ChatAction> actions = new ArrayList<>();

    /**
     * These zero defaults hold only when the key is absent. A JSON null replaces them with null.
     */
    @SerializedName("total_likes")
    @Expose
    public Integer totalLikes = 0;

    @SerializedName("total_dislikes")
    @Expose
    public Integer totalDislikes = 0;

    @SerializedName("total_flags")
    @Expose
    public Long totalFlags = 0L;

    @SerializedName("date_created")
    @Expose
    public Long dateCreated;

    @SerializedName("metadata")
    @Expose
    public ChatMetadata metadata;

    public enum ChatState {
        visible,
        deleted,
        disabled
    }

    public enum ChatAction {
        like,
        dislike,
        flag
    }

    @Data
    public static class ChatMetadata implements Serializable {
        @SerializedName("origin_url")
        @Expose
        public String originUrl;

        @SerializedName("origin_title")
        @Expose
        public String originTitle;
    }
}
