/*
 * Parsed reply to container creation, holding only the new container's content_container_uuid as a
 * string.
 */
package com.dorvolia.src.model.network.livechat.createChatContainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CreateChatContainerResponse {
    @SerializedName("content_container_uuid")
    @Expose
    public String contentContainerUUID;

}
