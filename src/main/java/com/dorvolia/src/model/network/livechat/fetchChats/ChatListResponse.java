/*
 * One page of chat messages. Gson parses contents into ChatResponse objects, and more_available
 * tells whether further pages exist.
 */
package com.dorvolia.src.model.network.livechat.fetchChats;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorvolia.src.model.network.livechat.ChatResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ChatListResponse {
    @SerializedName("contents")
    @Expose
    public List<ChatResponse> contents = new ArrayList<>();

    /**
     * Both defaults apply only when their key is absent, so an empty reply reads as no messages
     * and no further pages.
     */
    @SerializedName("more_available")
    @Expose
    public Boolean moreAvailable = false;

}
