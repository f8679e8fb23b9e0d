/*
 * Holds one custom badge label from a user record. Gson reads it from JSON and it is Serializable
 * like its owner.
 */
package com.dorvolia.src.model.network.authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Data;

@Data
public class CustomBadge implements Serializable {
    @SerializedName("label")
    @Expose
    public String label;

}
