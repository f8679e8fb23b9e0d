/*
 * Body for changing a comment container's settings, sent as is_hidden, expiry_time and
 * is_content_premoderation_enabled.
 */
package com.dorvolia.src.model.network.comments.updateCommentContainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UpdateCommentContainerSettingsRequest {
    @SerializedName("is_hidden")
    @Expose
    public boolean isHidden;

    /**
     * Boxed, unlike the two primitive booleans, so it can be null. Gson drops null fields by
     * default, so a null expiry is left out while both booleans are always written.
     */
    @SerializedName("expiry_time")
    @Expose
    public Long expiryTime;

    @SerializedName("is_content_premoderation_enabled")
    @Expose
    public boolean isContentPremoderationEnabled;

    public UpdateCommentContainerSettingsRequest(boolean isHidden, Long expiryTime, boolean isContentPremoderationEnabled) {
        this.isHidden = isHidden;
        this.expiryTime = expiryTime;
        this.isContentPremoderationEnabled = isContentPremoderationEnabled;
    }

}
