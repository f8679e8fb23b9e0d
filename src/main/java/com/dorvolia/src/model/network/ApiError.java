/*
 * Gson maps an error body from the service into an error string and optional details. Lombok's
 * @Data supplies accessors, equals and hashCode for both levels. errorMessageFormatted appends an
 * expiry date only for temporary restrictions.
 */
package com.dorvolia.src.model.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.dorvolia.src.utils.DateUtils;

import lombok.Data;

@Data
public class ApiError {
    @SerializedName("error")
    @Expose
    public String error;

    @SerializedName("error_data")
    @Expose
    public ErrorData errorData;

    @Data
    public static class ErrorData {
        @SerializedName("message")
        @Expose
        public String message;

        @SerializedName("permanent")
        @Expose
        public Boolean permanent;

        @SerializedName("expires")
        @Expose
        public Long expires;

        /**
         * The message with the end of a temporary restriction, or the message alone when it is
         * permanent.
         */
        public String errorMessageFormatted() {
            // All three checks are needed: a null or true permanent flag, or a missing expiry,
            // returns the bare message. With permanent false and expires set, the result is the
            // message, a space and the date that DateUtils formats.
            if (permanent != null && !permanent && expires != null) {
                return message + " " + DateUtils.simpleDateFormat(expires);
            }
            return message;
        }
    }
}
