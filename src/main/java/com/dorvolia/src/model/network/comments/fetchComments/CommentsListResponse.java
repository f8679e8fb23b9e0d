/*
 * One batch of comments as read by Gson. The list is empty when the key is absent, and
 * moreAvailable says whether more exist, false by default.
 */
package com.dorvolia.src.model.network.comments.fetchComments;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorvolia.src.model.network.comments.CommentResponse;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class CommentsListResponse {
    @SerializedName("contents")
    @Expose
    public List<CommentResponse> contents = new ArrayList<>();

    @SerializedName("more_available")
    @Expose
    public Boolean moreAvailable = false;

}
