/*
 * Body for posting a chat message: the text under content and a CreateChatMetadata object nested
 * under metadata, both stored exactly as passed to the constructor.
 */
package com.dorvolia.src.model.network.livechat.createChat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CreateChatRequest {
    @SerializedName("content")
    @Expose
    public String content;

    @SerializedName("metadata")
    @Expose
    public CreateChatMetadata metadata;

    public CreateChatRequest(String content, CreateChatMetadata metadata) {
        this.content = content;
        this.metadata = metadata;
    }

}
