/*
 * Holds one direct link with a rank and PDF and HTML URLs with their labels, copied from a
 * DBDirectLink row either one at a time or as a list through directLinks. The object moves between
 * components as a Parcelable with a fixed field order. Identity for equals and hashCode is the
 * Integer identifier alone.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcelable;

import com.obtador.readbyqxmd.model.db.DBDirectLink;

import java.util.ArrayList;
import java.util.List;

public class APIDirectLink implements Parcelable {
    public Integer identifier;
    public String linkRank;
    public String pdfUrl;
    public String pdfLabel;
    public String htmlUrl;
    public String htmlLabel;


    /**
     * Null input gives null; otherwise the result keeps the input's order and size.
     */
    public static ArrayList<APIDirectLink> directLinks(List<DBDirectLink> dbDirectLinks) {
        if (dbDirectLinks == null) {
            return null;
        }
        ArrayList<APIDirectLink> arrayList = new ArrayList<APIDirectLink>(dbDirectLinks.size());

        for (DBDirectLink directLink : dbDirectLinks) {
            arrayList.add(new APIDirectLink(directLink));
        }

        return arrayList;
    }

    public APIDirectLink(DBDirectLink dbDirectLink) {
        if (dbDirectLink == null) {
            return;
        }

        identifier = dbDirectLink.getIdentifier();
        linkRank = dbDirectLink.getLinkRank();
        pdfUrl = dbDirectLink.getPdfUrl();
        pdfLabel = dbDirectLink.getPdfLabel();
        htmlUrl = dbDirectLink.getHtmlUrl();
        htmlLabel = dbDirectLink.getHtmlLabel();
    }



    /**
     * Delegates with a null row, so every field starts null; CREATOR relies on this before filling
     * the fields.
     */
    public APIDirectLink() {
        this((DBDirectLink)null);
    }

    public static final Creator<APIDirectLink> CREATOR = new Creator<APIDirectLink>() {
        @Override
        public APIDirectLink createFromParcel(android.os.Parcel in) {
            APIDirectLink object = new APIDirectLink();

            // Reads with readInt and readString in the same order writeToParcel writes; changing
            // the order in only one of the two methods misaligns every later field.
            object.identifier = in.readInt();
            object.linkRank = in.readString();
            object.pdfUrl = in.readString();
            object.pdfLabel = in.readString();
            object.htmlUrl = in.readString();
            object.htmlLabel = in.readString();

            return object;
        }

        @Override
        public APIDirectLink[] newArray(int size) {
            return new APIDirectLink[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(identifier);
        dest.writeString(linkRank);
        dest.writeString(pdfUrl);
        dest.writeString(pdfLabel);
        dest.writeString(htmlUrl);
        dest.writeString(htmlLabel);
    }

    /**
     * Combines only identifier: for identifier 5 the result is 31 * 1 + 5 = 36, and a null
     * identifier gives 31, which matches equals, since equals also looks only at identifier.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((identifier == null) ? 0 : identifier.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The getClass comparison means that an instance of a subclass never equals an
        // APIDirectLink.
        if (getClass() != obj.getClass())
            return false;
        APIDirectLink other = (APIDirectLink) obj;
        if (identifier == null) {
            if (other.identifier != null)
                return false;
        } else if (!identifier.equals(other.identifier))
            return false;
        return true;
    }
}
