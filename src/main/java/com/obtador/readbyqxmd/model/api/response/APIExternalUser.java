/*
 * Holds another user's public details: two Long ids, creatorId, genName, nickname, first and last
 * name, and a description. getFullName builds a display name from the two name parts. Equality and
 * hashing go by identifier alone. writeToParcel and CREATOR carry the eight fields in one shared
 * order.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Another user: a collection author or follower.
 */
public class APIExternalUser implements Parcelable {

    public Long identifier;
    public Long superuserId;
    public String creatorId;
    public String genName;
    public String nickName;
    public String firstName;
    public String lastName;
    public String description;

    public APIExternalUser() {
    }

    /**
     * The first and last name joined by a space, leaving out a missing one; "" when both are missing.
     */
    public String getFullName() {
        // Nulls become "" before joining, and trim then drops the spare space: "Ann" with null
        // gives "Ann", null with "Lee" gives "Lee", and null with null gives "". trim also removes
        // whitespace at the outer edges of the names themselves.
        return ((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim();
    }

    /**
     * Two objects are the same externaluser when their identifier match, so they can key maps and lists.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        APIExternalUser other = (APIExternalUser) o;
        // Users with the same identifier are equal whatever their other fields hold, and a user
        // with a null identifier equals only itself.
        return identifier != null && identifier.equals(other.identifier);
    }

    @Override
    public int hashCode() {
        return identifier == null ? 0 : identifier.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(identifier);
        dest.writeValue(superuserId);
        dest.writeValue(creatorId);
        dest.writeValue(genName);
        dest.writeValue(nickName);
        dest.writeValue(firstName);
        dest.writeValue(lastName);
        dest.writeValue(description);
    }

    public static final Creator<APIExternalUser> CREATOR = new Creator<APIExternalUser>() {
        @Override
        public APIExternalUser createFromParcel(Parcel in) {
            APIExternalUser data = new APIExternalUser();
            // Values are read in exactly the write order. The first two are Longs and the next six
            // are Strings, so a swap within either run would misplace values without a cast error.
            data.identifier = (Long) in.readValue(Long.class.getClassLoader());
            data.superuserId = (Long) in.readValue(Long.class.getClassLoader());
            data.creatorId = (String) in.readValue(String.class.getClassLoader());
            data.genName = (String) in.readValue(String.class.getClassLoader());
            data.nickName = (String) in.readValue(String.class.getClassLoader());
            data.firstName = (String) in.readValue(String.class.getClassLoader());
            data.lastName = (String) in.readValue(String.class.getClassLoader());
            data.description = (String) in.readValue(String.class.getClassLoader());
            return data;
        }

        @Override
        public APIExternalUser[] newArray(int size) {
            return new APIExternalUser[size];
        }
    };
}
