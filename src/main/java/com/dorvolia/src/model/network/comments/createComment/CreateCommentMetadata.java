/*
 * Article details sent along with a new comment: title, subtitle, thumbnail address and page
 * address, all as plain strings. Gson writes thumbnailUrl under thumbnail_url, and the other
 * fields keep their own names as keys.
 */
package com.dorvolia.src.model.network.comments.createComment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CreateCommentMetadata {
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

    public CreateCommentMetadata(String title, String subtitle, String thumbnailUrl, String url) {
        this.title = title;
        this.subtitle = subtitle;
        this.thumbnailUrl = thumbnailUrl;
        this.url = url;
    }

}
