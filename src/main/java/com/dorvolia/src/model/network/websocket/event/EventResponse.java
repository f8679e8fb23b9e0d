/*
 * Outer wrapper for a websocket message, whose event key parses into EventActionResponse.
 */
package com.dorvolia.src.model.network.websocket.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class EventResponse {
    @SerializedName("event")
    @Expose
    public EventActionResponse event;
}
