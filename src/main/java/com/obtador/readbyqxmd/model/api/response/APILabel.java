/*
 * Represents one of the user's labels with its metadata, sharing details and counts and, when
 * present, the pmid entries and paper objects it contains. Equality and hashing use identifierV2,
 * the string key, rather than the numeric identifier. Two labels with the same identifier but
 * different or missing identifierV2 values are therefore not equal. Parceling writes nine boxed
 * values and then two flag-prefixed lists, pmids before papers, and createFromParcel must read
 * them back in exactly that order.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * A personal collection ("label") of the user, with its paper ids or papers when asked for.
 */
public class APILabel implements Parcelable {

    public Long identifier;
    public String identifierV2;
    public String name;
    public String labelDescription;
    public Boolean labelPublic;
    public String shareUrl;
    public Long followerCount;
    public Long nbPaper;
    public Long labelCollectionId;
    public ArrayList<APIPmid> pmids;
    public ArrayList<APIPaper> papers;

    public APILabel() {
    }

    /**
     * Two objects are the same label when their identifierV2 match, so they can key maps and lists.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        APILabel other = (APILabel) o;
        // If identifierV2 is null this returns false, leaving the label equal only to itself.
        return identifierV2 != null && identifierV2.equals(other.identifierV2);
    }

    @Override
    public int hashCode() {
        // Keyed on identifierV2 to stay consistent with equals. All labels without one hash to 0.
        return identifierV2 == null ? 0 : identifierV2.hashCode();
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(identifier);
        dest.writeValue(identifierV2);
        dest.writeValue(name);
        dest.writeValue(labelDescription);
        dest.writeValue(labelPublic);
        dest.writeValue(shareUrl);
        dest.writeValue(followerCount);
        dest.writeValue(nbPaper);
        dest.writeValue(labelCollectionId);
        // Each list is preceded by its own 0/1 flag. For example, with pmids null and papers set,
        // the stream holds 0, then 1 followed by the papers.
        dest.writeInt(pmids == null ? 0 : 1);
        if (pmids != null) {
            dest.writeTypedList(pmids);
        }
        dest.writeInt(papers == null ? 0 : 1);
        if (papers != null) {
            dest.writeTypedList(papers);
        }
    }

    public static final Creator<APILabel> CREATOR = new Creator<APILabel>() {
        @Override
        public APILabel createFromParcel(Parcel in) {
            APILabel data = new APILabel();
            data.identifier = (Long) in.readValue(Long.class.getClassLoader());
            data.identifierV2 = (String) in.readValue(String.class.getClassLoader());
            data.name = (String) in.readValue(String.class.getClassLoader());
            data.labelDescription = (String) in.readValue(String.class.getClassLoader());
            data.labelPublic = (Boolean) in.readValue(Boolean.class.getClassLoader());
            data.shareUrl = (String) in.readValue(String.class.getClassLoader());
            data.followerCount = (Long) in.readValue(Long.class.getClassLoader());
            data.nbPaper = (Long) in.readValue(Long.class.getClassLoader());
            data.labelCollectionId = (Long) in.readValue(Long.class.getClassLoader());
            // This first flag belongs to pmids. Swapping the two blocks would read paper data as
            // pmids.
            if (in.readInt() == 1) {
                data.pmids = in.createTypedArrayList(APIPmid.CREATOR);
            }
            if (in.readInt() == 1) {
                data.papers = in.createTypedArrayList(APIPaper.CREATOR);
            }
            return data;
        }

        @Override
        public APILabel[] newArray(int size) {
            return new APILabel[size];
        }
    };
}
