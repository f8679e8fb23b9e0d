/*
 * Body for creating a chat container. It holds the caller's container id under container_id and a
 * title, and the constructor assigns both without checks.
 */
package com.dorvolia.src.model.network.livechat.createChatContainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CreateChatContainerRequest {
    @SerializedName("container_id")
    @Expose
    public String containerId;

    @SerializedName("title")
    @Expose
    public String title;

    public CreateChatContainerRequest(String containerId, String title) {
        this.containerId = containerId;
        this.title = title;
    }

}
