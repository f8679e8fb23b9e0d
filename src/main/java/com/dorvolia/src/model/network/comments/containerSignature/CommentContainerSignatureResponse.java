/*
 * Reply that carries a single signature string for a comment container, as read by Gson.
 */
package com.dorvolia.src.model.network.comments.containerSignature;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class CommentContainerSignatureResponse {
    @SerializedName("signature")
    @Expose
    public String signature;

}
