/*
 * Body for replying in a chat: the reply text under content and a ReplyChatMetadata object under
 * metadata, both set once by the constructor.
 */
package com.dorvolia.src.model.network.livechat.replyChat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ReplyChatRequest {
    @SerializedName("content")
    @Expose
    public String content;

    @SerializedName("metadata")
    @Expose
    public ReplyChatMetadata metadata;

    public ReplyChatRequest(String content, ReplyChatMetadata metadata) {
        this.content = content;
        this.metadata = metadata;
    }

}
