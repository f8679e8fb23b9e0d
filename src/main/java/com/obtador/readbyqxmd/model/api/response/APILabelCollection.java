/*
 * Represents a public collection users can subscribe to, carrying names, counts, rank, its authors
 * and a page of papers. It is filled either from a stored DBLabelCollection row or from a Parcel.
 * The row constructor copies scalar fields and converts papers through APIPaper.papers unless
 * skipPapers is true, and it does not set users. Equality and hashing use identifier alone. The
 * Parcel layout is ten boxed values, then flag-prefixed users, then flag-prefixed papers, and both
 * sides must keep that order.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.obtador.readbyqxmd.model.db.DBLabelCollection;
import java.util.ArrayList;

/**
 * A public collection that users can follow, with its authors and a page of its papers.
 */
public class APILabelCollection implements Parcelable {

    public Long identifier;
    public Long labelId;
    public String labelv2Id;
    public String name;
    public String description;
    public String shareUrl;
    public Integer numberSubscriptions;
    public Integer totalPaperCount;
    public Integer newPaperCount;
    public Long rank;
    public ArrayList<APIExternalUser> users;
    public ArrayList<APIPaper> papers;

    public APILabelCollection() {
    }

    /**
     * Two objects are the same labelcollection when their identifier match, so they can key maps and lists.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        APILabelCollection other = (APILabelCollection) o;
        // A missing identifier means the collection equals only itself.
        return identifier != null && identifier.equals(other.identifier);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: every collection lacking an identifier hashes to 0.
        return identifier == null ? 0 : identifier.hashCode();
    }

    public Long getRank() {
        return rank;
    }

    /**
     * Copies a stored collection. With skipPapers the papers stay null, for selections that only
     * need the collection itself.
     */
    public APILabelCollection(DBLabelCollection db, boolean skipPapers) {
        // A null row leaves every field null instead of failing.
        if (db == null) {
            return;
        }
        identifier = db.getIdentifier();
        labelId = db.getLabelId();
        name = db.getName();
        description = db.getDescription();
        shareUrl = db.getShareUrl();
        numberSubscriptions = db.getNumberSubscriptions();
        totalPaperCount = db.getTotalPaperCount();
        newPaperCount = db.getNewPaperCount();
        rank = db.getRank();
        // With skipPapers true, papers stays null, and writeToParcel then writes flag 0 for it.
        if (!skipPapers) {
            papers = APIPaper.papers(db.getPapers());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(identifier);
        dest.writeValue(labelId);
        dest.writeValue(labelv2Id);
        dest.writeValue(name);
        dest.writeValue(description);
        dest.writeValue(shareUrl);
        dest.writeValue(numberSubscriptions);
        dest.writeValue(totalPaperCount);
        dest.writeValue(newPaperCount);
        dest.writeValue(rank);
        // The users block comes before the papers block. Each has a 0/1 presence flag so that null
        // lists come back as null.
        dest.writeInt(users == null ? 0 : 1);
        if (users != null) {
            dest.writeTypedList(users);
        }
        dest.writeInt(papers == null ? 0 : 1);
        if (papers != null) {
            dest.writeTypedList(papers);
        }
    }

    public static final Creator<APILabelCollection> CREATOR = new Creator<APILabelCollection>() {
        @Override
        public APILabelCollection createFromParcel(Parcel in) {
            APILabelCollection data = new APILabelCollection();
            data.identifier = (Long) in.readValue(Long.class.getClassLoader());
            data.labelId = (Long) in.readValue(Long.class.getClassLoader());
            data.labelv2Id = (String) in.readValue(String.class.getClassLoader());
            data.name = (String) in.readValue(String.class.getClassLoader());
            data.description = (String) in.readValue(String.class.getClassLoader());
            data.shareUrl = (String) in.readValue(String.class.getClassLoader());
            data.numberSubscriptions = (Integer) in.readValue(Integer.class.getClassLoader());
            data.totalPaperCount = (Integer) in.readValue(Integer.class.getClassLoader());
            data.newPaperCount = (Integer) in.readValue(Integer.class.getClassLoader());
            data.rank = (Long) in.readValue(Long.class.getClassLoader());
            // Reads the users flag first, matching the order in writeToParcel.
            if (in.readInt() == 1) {
                data.users = in.createTypedArrayList(APIExternalUser.CREATOR);
            }
            if (in.readInt() == 1) {
                data.papers = in.createTypedArrayList(APIPaper.CREATOR);
            }
            return data;
        }

        @Override
        public APILabelCollection[] newArray(int size) {
            return new APILabelCollection[size];
        }
    };
}
