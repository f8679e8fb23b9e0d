/*
 * Describes one comment container as Gson reads it: its external id, UUID, visible-content count,
 * settings and ratings summary. The settings carry defaults for length, editing and removal that
 * hold when keys are missing. isExpired tests the expiry time against the current clock.
 */
package com.dorvolia.src.model.network.comments.commentContainerById;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

import lombok.Data;

@Data
public class CommentContainerByIdResponse {
    @SerializedName("container_id")
    @Expose
    public String containerId;

    @SerializedName("content_container_uuid")
    @Expose
    public String contentContainerUUID;

    @SerializedName("total_visible_content")
    @Expose
    public Integer total_visible_content = 0;

    @SerializedName("settings")
    @Expose
    public CommentContainerSettings settings;

    @SerializedName("ratings_summary")
    @Expose
    public RatingSummary ratingsSummary;

    @Data
    public static class CommentContainerSettings implements Serializable {
        /**
         * Boxed but initialized to false, so an absent key reads as not hidden rather than null.
         */
        @SerializedName("is_hidden")
        @Expose
        public Boolean isHidden = false;

        @SerializedName("is_content_premoderation_enabled")
        @Expose
        public boolean isContentPremoderationEnabled;

        @SerializedName("expiry_time")
        @Expose
        public Long expiryTime;

        /**
         * Defaults to 1000 when the key is absent.
         */
        @SerializedName("maximum_content_length")
        @Expose
        public int maximumContentLength = 1000;

        @SerializedName("is_content_editing_enabled")
        @Expose
        public boolean isContentEditingEnabled = true;

        /**
         * Defaults to 300000 when the key is absent.
         */
        @SerializedName("content_editing_duration")
        @Expose
        public long contentEditingDuration = 300000;

        @SerializedName("is_content_removal_enabled")
        @Expose
        public boolean isContentRemovalEnabled = true;

        @SerializedName("is_top_comments_filtering_enabled")
        @Expose
        public Boolean isTopCommentsFilteringEnabled;

        /**
         * A null expiry means the container never closes.
         */
        public boolean isExpired() {
            // Zero is treated like null, meaning no expiry, and expiryTime is compared against
            // System.currentTimeMillis. For example, an expiry of 1000 with the clock at 2000 is
            // expired, but at exactly 1000 it is not, because the test is strictly greater-than.
            return expiryTime != null && expiryTime != 0 && System.currentTimeMillis() > expiryTime;
        }
    }

    @Data
    public static class RatingSummary {
        @SerializedName("average_rating")
        @Expose
        public Double averageRating;

        @SerializedName("total_ratings")
        @Expose
        public Integer totalRatings;

        @SerializedName("distribution")
        @Expose
        public Distribution distribution;

        /**
         * The JSON keys 1 to 5 map to value1 to value5, since a Java field name cannot start with
         * a digit.
         */
        @Data
        public static class Distribution {
            @SerializedName("1")
            @Expose
            public Double value1;

            @SerializedName("2")
            @Expose
            public Double value2;

            @SerializedName("3")
            @Expose
            public Double value3;

            @SerializedName("4")
            @Expose
            public Double value4;

            @SerializedName("5")
            @Expose
            public Double value5;
        }
    }
}
