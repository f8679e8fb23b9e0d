/*
 * Reads a comment rejection that may carry a ban, with the time the ban expires and the message
 * for the user. The fields are private, so access goes through the getters that Lombok generates.
 */
package com.dorvolia.src.model.network.comments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CommentError {
    @SerializedName("ban")
    @Expose
    private Ban ban;

    @Data
    public static class Ban {
        @SerializedName("date_expired")
        @Expose
        private Long dateExpired;

        @SerializedName("user_message")
        @Expose
        private String userMessage;
    }
}
