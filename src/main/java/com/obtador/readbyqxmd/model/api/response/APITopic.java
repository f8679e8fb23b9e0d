/*
 * Carries a topic's identifier, name, paper count and papers between Android components by
 * flattening them into a Parcel. writeToParcel and CREATOR must handle the fields in the same
 * order: identifier, name, count, then a presence flag and the papers list. Identity rests on the
 * identifier alone, which equals and hashCode both use.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * A topic of the featured feed with its papers.
 */
public class APITopic implements Parcelable {

    public Long identifier;
    public String name;
    public Integer totalPaperCount;
    public ArrayList<APIPaper> papers;

    public APITopic() {
    }

    /**
     * Two objects are the same topic when their identifier match, so they can key maps and lists.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        APITopic other = (APITopic) o;
        // A topic whose identifier is null equals only itself, so two topics that both lack an
        // identifier never share one map key.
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
        dest.writeValue(name);
        dest.writeValue(totalPaperCount);
        // The 0/1 flag keeps a null list null after reading, while an empty list comes back as an
        // empty list.
        dest.writeInt(papers == null ? 0 : 1);
        if (papers != null) {
            dest.writeTypedList(papers);
        }
    }

    public static final Creator<APITopic> CREATOR = new Creator<APITopic>() {
        @Override
        public APITopic createFromParcel(Parcel in) {
            APITopic data = new APITopic();
            // These readValue calls must follow the writeValue order above; a boxed field written
            // as null reads back as null.
            data.identifier = (Long) in.readValue(Long.class.getClassLoader());
            data.name = (String) in.readValue(String.class.getClassLoader());
            data.totalPaperCount = (Integer) in.readValue(Integer.class.getClassLoader());
            if (in.readInt() == 1) {
                data.papers = in.createTypedArrayList(APIPaper.CREATOR);
            }
            return data;
        }

        @Override
        public APITopic[] newArray(int size) {
            return new APITopic[size];
        }
    };
}
