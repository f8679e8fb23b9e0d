/*
 * Gson target for a websocket event. It holds an action type, the actor, container and content
 * identifiers, and a payload with a snapshot of the affected content: its state, totals, and pin
 * and pick flags. toChatResponse turns that payload into a ChatResponse, so event data can be
 * handled like a message from a chat list.
 */
package com.dorvolia.src.model.network.websocket.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.dorvolia.src.model.network.livechat.ChatResponse;

import lombok.Data;

@Data
public class EventActionResponse {
    @SerializedName("action")
    @Expose
    public EventActionType action;

    @SerializedName("actor_uuid")
    @Expose
    public String actorUUID;

    @SerializedName("container_uuid")
    @Expose
    public String containerUUID;

    @SerializedName("content_uuid")
    @Expose
    public String contentUUID;

    @SerializedName("payload")
    @Expose
    public EventPayload payload;

    @Data
    public static class EventPayload {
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
         * Kept as a plain string, unlike ChatResponse.state, and converted to the enum only inside
         * toChatResponse.
         */
        @SerializedName("state")
        @Expose
        public String state;

        @SerializedName("date_created")
        @Expose
        public Long dateCreated;

        @SerializedName("total_likes")
        @Expose
        public Integer totalLikes;

        @SerializedName("total_dislikes")
        @Expose
        public Integer totalDislikes;

        @SerializedName("total_flags")
        @Expose
        public Long totalFlags;

        @SerializedName("is_pinned")
        @Expose
        public Boolean isPinned;

        @SerializedName("is_picked")
        @Expose
        public Boolean isPicked;

        /**
         * Copies identifiers, text, creation time and totals field by field. Actions stay the
         * empty list and metadata stays null, and isPinned and isPicked have no counterpart in
         * ChatResponse. A null total overwrites ChatResponse's zero default with null.
         */
        public ChatResponse toChatResponse() {
            ChatResponse chat = new ChatResponse();
            chat.contentUUID = contentUUID;
            chat.contentContainerUUID = contentContainerUUID;
            chat.parentUUID = parentUUID;
            chat.actorUUID = actorUUID;
            chat.content = content;
            chat.dateCreated = dateCreated;
            // A null state stays null. Any string other than exactly visible, deleted or disabled
            // makes valueOf throw IllegalArgumentException, so the whole conversion fails for that
            // event.
            chat.state = state == null ? null : ChatResponse.ChatState.valueOf(state);
            chat.totalLikes = totalLikes;
            chat.totalDislikes = totalDislikes;
            chat.totalFlags = totalFlags;
            return chat;
        }
    }
}
