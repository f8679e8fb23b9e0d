/*
 * A category with a numeric identifier and a name, filled by the JSON:API converter from resources
 * of type "categories" and passed between components as a Parcel. Equality and hashing use only
 * the identifier, so a category decoded twice collapses to one entry in a set or map.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.LongIdHandler;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;

/**
 * A group of specialties or professions.
 */
@Type("categories")
public class APICategory implements Parcelable {

    /**
     * LongIdHandler turns the resource's string id into this Long.
     */
    @Id(LongIdHandler.class)
    public Long identifier;
    @JsonProperty("name")
    public String name;

    public APICategory() {
    }

    /**
     * Two objects are the same category when their identifier match, so they can key maps and lists.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        APICategory other = (APICategory) o;
        // An object with a null identifier equals only itself, even though it shares hash 0 with
        // other null-identifier objects. Because of the getClass check above, a subclass instance
        // never equals a plain APICategory.
        return identifier != null && identifier.equals(other.identifier);
    }

    @Override
    public int hashCode() {
        return identifier == null ? 0 : identifier.hashCode();
    }

    public Long getIdentifier() {
        return identifier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(identifier);
        dest.writeValue(name);
    }

    public static final Creator<APICategory> CREATOR = new Creator<APICategory>() {
        @Override
        public APICategory createFromParcel(Parcel in) {
            APICategory data = new APICategory();
            data.identifier = (Long) in.readValue(Long.class.getClassLoader());
            data.name = (String) in.readValue(String.class.getClassLoader());
            return data;
        }

        @Override
        public APICategory[] newArray(int size) {
            return new APICategory[size];
        }
    };
}
