/*
 * Reads a profile's linked identities from JSON with capitalized keys (Identities, Provider and
 * ID). Each identity pairs a provider name with the identifier from that provider.
 */
package com.dorvolia.src.model.network.authentication.loginRadiusProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

import lombok.Data;

@Data
public class LoginRadiusProfileResponse {
    @SerializedName("Identities")
    @Expose
    public List<LoginRadiusProfileIdentity> identities;

    @Data
    public static class LoginRadiusProfileIdentity {
        @SerializedName("Provider")
        @Expose
        public String provider;

        @SerializedName("ID")
        @Expose
        public String id;
    }
}
