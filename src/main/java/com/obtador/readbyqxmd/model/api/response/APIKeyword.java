/*
 * Represents a followed keyword with its total and unread paper counts and an optional paper list,
 * passed between Android components through Parcels. Identity for equals and hashCode is the
 * identifier alone. The writer and CREATOR share one order: identifier, name, the two counts, then
 * a presence flag followed by the papers.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * A followed keyword (a saved search), with a page of its papers when asked for.
 */
public class APIKeyword implements Parcelable {

    public Long identifier;
    public String name;
    public Integer totalPaperCount;
    public Integer unreadPaperCount;
    public ArrayList<APIPaper> papers;

    public APIKeyword() {
    }

    /**
     * Two objects are the same keyword when their identifier match, so they can key maps and lists.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        APIKeyword other = (APIKeyword) o;
        // With a null identifier this is false, so such a keyword equals only itself.
        return identifier != null && identifier.equals(other.identifier);
    }

    @Override
    public int hashCode() {
        // Every keyword without an identifier hashes to 0, which keeps equal identifiers on equal
        // hashes.
        return identifier == null ? 0 : identifier.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(identifier);
        dest.writeValue(name);
        dest.writeValue(totalPaperCount);
        dest.writeValue(unreadPaperCount);
        // Writes 1 and then the list, or 0 alone when papers is null, so the reader can restore
        // null rather than an empty list.
        dest.writeInt(papers == null ? 0 : 1);
        if (papers != null) {
            dest.writeTypedList(papers);
        }
    }

    public static final Creator<APIKeyword> CREATOR = new Creator<APIKeyword>() {
        @Override
        public APIKeyword createFromParcel(Parcel in) {
            APIKeyword data = new APIKeyword();
            data.identifier = (Long) in.readValue(Long.class.getClassLoader());
            data.name = (String) in.readValue(String.class.getClassLoader());
            data.totalPaperCount = (Integer) in.readValue(Integer.class.getClassLoader());
            data.unreadPaperCount = (Integer) in.readValue(Integer.class.getClassLoader());
            if (in.readInt() == 1) {
                data.papers = in.createTypedArrayList(APIPaper.CREATOR);
            }
            return data;
        }

        @Override
        public APIKeyword[] newArray(int size) {
            return new APIKeyword[size];
        }
    };
}
