/*
 * Page details sent with a new review, written by Gson as title, subtitle, thumbnail_url and url.
 */
package com.dorvolia.src.model.network.livereviews.createReview;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CreateReviewMetadata {
    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("subtitle")
    @Expose
    public String subtitle;

    @SerializedName("thumbnail_url")
    @Expose
    public String thumbnailUrl;

    @SerializedName("url")
    @Expose
    public String url;

    /**
     * Each argument is stored unchanged. Under Gson's default settings, any argument that is null
     * is dropped from the serialized JSON.
     */
    public CreateReviewMetadata(String title, String subtitle, String thumbnailUrl, String url) {
        this.title = title;
        this.subtitle = subtitle;
        this.thumbnailUrl = thumbnailUrl;
        this.url = url;
    }

}
