/*
 * Parsed reply to a container subscription, carrying only the content_container_uuid string the
 * server returns.
 */
package com.dorvolia.src.model.network.notifications.contentContainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class ContentContainerSubscribeResponse {
    @SerializedName("content_container_uuid")
    @Expose
    public String contentContainerUUID;

}
