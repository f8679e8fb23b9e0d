/*
 * Top-level body for updating a chat container. It pairs a new title with an
 * UpdateChatContainerSettings object, which Gson nests under the settings key so the two times
 * travel together.
 */
package com.dorvolia.src.model.network.livechat.updateChatContainerSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class UpdateChatContainerSettingsRequest {
    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("settings")
    @Expose
    public UpdateChatContainerSettings settings;

    public UpdateChatContainerSettingsRequest(String title, UpdateChatContainerSettings settings) {
        this.title = title;
        this.settings = settings;
    }

}
