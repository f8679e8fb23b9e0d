/*
 * Nested settings for a chat container update. It holds activation and expiry times as boxed
 * longs, written under activation_time and expiry_time.
 */
package com.dorvolia.src.model.network.livechat.updateChatContainerSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UpdateChatContainerSettings {
    @SerializedName("activation_time")
    @Expose
    public Long activationTime;

    @SerializedName("expiry_time")
    @Expose
    public Long expiryTime;

    /**
     * Either time may be null, and Gson leaves a null time out by default.
     */
    public UpdateChatContainerSettings(Long activationTime, Long expiryTime) {
        this.activationTime = activationTime;
        this.expiryTime = expiryTime;
    }

}
