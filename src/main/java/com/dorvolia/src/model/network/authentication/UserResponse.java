/*
 * Gson maps a user record from the service into this class, which is Serializable so it can travel
 * inside other serialized data. Besides the raw fields, isModOrAdmin merges the two nullable role
 * flags into one answer.
 */
package com.dorvolia.src.model.network.authentication;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class UserResponse implements Serializable {
    @SerializedName("id")
    @Expose
    public Long id;

    @SerializedName("uuid")
    @Expose
    public String uuid;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("pic_large")
    @Expose
    public String picLarge;

    @SerializedName("date_created")
    @Expose
    public Long dateCreated;

    /**
     * Boxed, so it is null rather than 0 when the key is absent.
     */
    @SerializedName("subscriber_count")
    @Expose
    public Integer subscriberCount;

    @SerializedName("badge_trusted")
    @Expose
    public Integer badgeTrusted;

    @SerializedName("is_moderator")
    @Expose
    public Boolean isModerator;

    @SerializedName("is_admin")
    @Expose
    public Boolean isAdmin;

    @SerializedName("social_login_provider")
    @Expose
    public String socialLoginProvider;

    /**
     * A primitive, so a missing key leaves it false.
     */
    @SerializedName("is_new_user")
    @Expose
    public boolean isNewUser;

    @SerializedName("custom_badges")
    @Expose
    public List<CustomBadge> customBadges;

    public String getName() {
        return name;
    }

    /**
     * Moderators and admins of the site may moderate its containers.
     */
    public boolean isModOrAdmin() {
        // && binds tighter than ||, so this reads as moderator-is-true or admin-is-true. A null
        // flag counts as false, so both null gives false.
        return isModerator != null && isModerator || isAdmin != null && isAdmin;
    }
}
