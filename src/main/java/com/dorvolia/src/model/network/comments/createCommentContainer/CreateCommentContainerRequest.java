/*
 * Request body asking the service to create a comment container for the given external container
 * id.
 */
package com.dorvolia.src.model.network.comments.createCommentContainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CreateCommentContainerRequest {
    @SerializedName("container_id")
    @Expose
    public String containerId;

    public CreateCommentContainerRequest(String containerId) {
        this.containerId = containerId;
    }

}
