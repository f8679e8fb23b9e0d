/*
 * Parsed reply that pairs a container's content_container_uuid with the full container record,
 * reusing ChatContainerByIdResponse for the nested container object.
 */
package com.dorvolia.src.model.network.livechat.chatContainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorvolia.src.model.network.livechat.chatContainerById.ChatContainerByIdResponse;

import lombok.Data;

@Data
public class ChatContainerResponse {
    @SerializedName("content_container_uuid")
    @Expose
    public String contentContainerUUID;

    @SerializedName("container")
    @Expose
    public ChatContainerByIdResponse container;

}
