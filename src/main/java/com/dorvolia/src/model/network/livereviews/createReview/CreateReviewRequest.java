/*
 * Body for posting a review: the text, a numeric rating and a nested CreateReviewMetadata object.
 */
package com.dorvolia.src.model.network.livereviews.createReview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CreateReviewRequest {
    @SerializedName("content")
    @Expose
    public String content;

    /**
     * Primitive, so it is always serialized. The constructor accepts any int value without range
     * checks.
     */
    @SerializedName("rating")
    @Expose
    public int rating;

    @SerializedName("metadata")
    @Expose
    public CreateReviewMetadata metadata;

    public CreateReviewRequest(String content, int rating, CreateReviewMetadata metadata) {
        this.content = content;
        this.rating = rating;
        this.metadata = metadata;
    }

}
