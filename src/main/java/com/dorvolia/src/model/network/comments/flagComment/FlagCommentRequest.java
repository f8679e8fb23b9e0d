/*
 * Request body carrying one flag type string, which Gson writes under the JSON key flag_type.
 */
package com.dorvolia.src.model.network.comments.flagComment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class FlagCommentRequest {
    @SerializedName("flag_type")
    @Expose
    public String flagType;

    public FlagCommentRequest(String flagType) {
        this.flagType = flagType;
    }

}
