/*
 * Body for posting a reply. It holds the text, a ReplyCommentMetadata object nested under
 * metadata, and two identifier strings written under container_uuid and parent_uuid.
 */
package com.dorvolia.src.model.network.comments.replyComment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ReplyCommentRequest {
    @SerializedName("content")
    @Expose
    public String content;

    @SerializedName("metadata")
    @Expose
    public ReplyCommentMetadata metadata;

    @SerializedName("container_uuid")
    @Expose
    public String containerUUID;

    @SerializedName("parent_uuid")
    @Expose
    public String parentUUID;

    /**
     * Values are stored without checks, so any UUID formatting must be done by the caller.
     */
    public ReplyCommentRequest(String content, ReplyCommentMetadata metadata, String containerUUID, String parentUUID) {
        this.content = content;
        this.metadata = metadata;
        this.containerUUID = containerUUID;
        this.parentUUID = parentUUID;
    }

}
