/*
 * Request body for posting a comment: the text under content, plus article metadata nested under
 * the key metadata.
 */
package com.dorvolia.src.model.network.comments.createComment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CreateCommentRequest {
    @SerializedName("content")
    @Expose
    public String content;

    @SerializedName("metadata")
    @Expose
    public CreateCommentMetadata metadata;

    public CreateCommentRequest(String content, CreateCommentMetadata metadata) {
        this.content = content;
        this.metadata = metadata;
    }

}
