/*
 * Reply to container creation, giving the UUID of the created container.
 */
package com.dorvolia.src.model.network.comments.createCommentContainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CreateCommentContainerResponse {
    @SerializedName("content_container_uuid")
    @Expose
    public String contentContainerUUID;

}
