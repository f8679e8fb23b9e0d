/*
 * Gson target for a trending list. The top-level trending array becomes a list of
 * TrendingResultResponse entries, each holding a container's identifiers, its origin page title,
 * summary, URL and image URL, and a count of visible contents.
 */
package com.dorvolia.src.model.network.comments.trending;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class TrendingResponse {
    /**
     * Starts as an empty list, so a reply without the trending key yields no entries rather than
     * null. An explicit JSON null still replaces it.
     */
    @SerializedName("trending")
    @Expose
    public List<TrendingResultResponse> trending = new ArrayList<>();

    @Data
    public static class TrendingResultResponse {
        @SerializedName("container_id")
        @Expose
        public String containerId;

        @SerializedName("content_container_uuid")
        @Expose
        public String contentContainerUUID;

        @SerializedName("origin_url")
        @Expose
        public String originUrl;

        @SerializedName("origin_title")
        @Expose
        public String originTitle;

        @SerializedName("origin_summary")
        @Expose
        public String originSummary;

        @SerializedName("origin_image_url")
        @Expose
        public String originImageUrl;

        /**
         * Stays 0 only when the key is absent.
         */
        @SerializedName("total_visible_contents")
        @Expose
        public Integer totalVisibleContents = 0;
    }
}
