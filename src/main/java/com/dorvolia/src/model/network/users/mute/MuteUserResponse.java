/*
 * Parsed mute reply with a boxed success flag, which is null when the key is missing.
 */
package com.dorvolia.src.model.network.users.mute;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class MuteUserResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

}
