/*
 * Describes a story container's metadata and settings as Gson reads them from snake_case JSON
 * keys, with Lombok generating accessors, equals, hashCode and toString. The nested settings class
 * adds one check that compares the expiry time against the current clock.
 */
package com.dorvolia.src.model.network.liveblog.storyContainerById;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class StoryContainerByIdResponse {

    @SerializedName("container_id")
    @Expose
    public String containerId;

    @SerializedName("content_container_uuid")
    @Expose
    public String contentContainerUUID;

    @SerializedName("actor_uuid")
    @Expose
    public String actorUUID;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("total_visible_content")
    @Expose
    public Integer total_visible_content;

    @SerializedName("settings")
    @Expose
    public StoryContainerSettings settings;

    @Data
    public class StoryContainerSettings {

        @SerializedName("activation_time")
        @Expose
        public Long activation_time;

        @SerializedName("expiry_time")
        @Expose
        public Long expiryTime;

        @SerializedName("maximum_toplevel_body_length")
        @Expose
        public Integer maximum_toplevel_body_length;

        @SerializedName("is_toplevel_premoderation_enabled")
        @Expose
        public Boolean is_toplevel_premoderation_enabled;

        @SerializedName("is_reply_premoderation_enabled")
        @Expose
        public Boolean is_reply_premoderation_enabled;

        @SerializedName("maximum_content_length")
        @Expose
        public Integer maximum_content_length;

        @SerializedName("is_hidden")
        @Expose
        public Boolean isHidden;

        /**
         * Compares expiryTime with System.currentTimeMillis(), so it assumes epoch milliseconds. A
         * null expiry means the container never expires, and an expiry equal to the current time
         * is not yet expired; with expiry 1000 and clock 1001 it returns true.
         */
        public boolean isExpired() {
            return expiryTime != null && System.currentTimeMillis() > expiryTime;
        }
    }
}
