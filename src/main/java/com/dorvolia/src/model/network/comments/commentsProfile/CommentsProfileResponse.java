/*
 * Holds counts of a profile's created content and likes. Both start at 0, so an absent key reads
 * as zero.
 */
package com.dorvolia.src.model.network.comments.commentsProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CommentsProfileResponse {
    @SerializedName("content_created")
    @Expose
    public Integer contentCreated = 0;

    @SerializedName("likes_created")
    @Expose
    public Integer likesCreated = 0;

}
