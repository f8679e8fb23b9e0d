/*
 * Gson target for one chat container. It holds the container's id, UUID and title, plus a nested
 * settings object with activation and expiry times and a maximum message length.
 */
package com.dorvolia.src.model.network.livechat.chatContainerById;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Data;

@Data
public class ChatContainerByIdResponse {
    @SerializedName("container_id")
    @Expose
    public String containerId;

    @SerializedName("content_container_uuid")
    @Expose
    public String contentContainerUUID;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("settings")
    @Expose
    public ChatContainerSettings settings;

    @Data
    public static class ChatContainerSettings implements Serializable {
        @SerializedName("activation_time")
        @Expose
        public Long activation_time;

        @SerializedName("expiry_time")
        @Expose
        public Long expiryTime;

        /**
         * Stays 200 when the server omits the key. A JSON null overwrites it with null.
         */
        @SerializedName("maximum_content_length")
        @Expose
        public Integer maximum_content_length = 200;
    }
}
