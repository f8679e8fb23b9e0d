/*
 * Holds one related resource's author, title, description, link, link title and pmid, with Integer
 * ids where the proxy and specialty models use Long. Stored rows become objects one at a time
 * through the copying constructor, or in bulk through relatedResources. writeToParcel and CREATOR
 * carry the seven fields in one fixed order. This class does not override equals, so list lookups
 * such as contains match only the same instance.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.obtador.readbyqxmd.model.db.DBRelatedResource;
import java.util.ArrayList;
import java.util.List;

/**
 * An outside resource (guideline, calculator, video) related to a paper.
 */
public class APIRelatedResource implements Parcelable {

    public Integer identifier;
    public String author;
    public String title;
    public String description;
    public String link;
    public String linkTitle;
    public Integer pmid;

    public APIRelatedResource() {
    }

    /**
     * Copies a stored row. A null row leaves every field null.
     */
    public APIRelatedResource(DBRelatedResource db) {
        // A null row leaves all seven fields null.
        if (db == null) {
            return;
        }
        identifier = db.getIdentifier();
        author = db.getAuthor();
        title = db.getTitle();
        description = db.getDescription();
        link = db.getLink();
        linkTitle = db.getLinkTitle();
        pmid = db.getPmid();
    }

    /**
     * Converts stored rows in order. A null list gives null.
     */
    public static ArrayList<APIRelatedResource> relatedResources(List<DBRelatedResource> dbRows) {
        // A null list gives null while an empty list gives an empty ArrayList, so callers can tell
        // the two apart.
        if (dbRows == null) {
            return null;
        }
        // Sized up front. A null element becomes an all-null object rather than being dropped, so
        // the output always has as many entries as the input.
        ArrayList<APIRelatedResource> list = new ArrayList<>(dbRows.size());
        for (DBRelatedResource db : dbRows) {
            list.add(new APIRelatedResource(db));
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // CREATOR reads these seven values in this order, and casts identifier and pmid back to
        // Integer, so both methods must change together.
        dest.writeValue(identifier);
        dest.writeValue(author);
        dest.writeValue(title);
        dest.writeValue(description);
        dest.writeValue(link);
        dest.writeValue(linkTitle);
        dest.writeValue(pmid);
    }

    public static final Creator<APIRelatedResource> CREATOR = new Creator<APIRelatedResource>() {
        @Override
        public APIRelatedResource createFromParcel(Parcel in) {
            APIRelatedResource data = new APIRelatedResource();
            data.identifier = (Integer) in.readValue(Integer.class.getClassLoader());
            data.author = (String) in.readValue(String.class.getClassLoader());
            data.title = (String) in.readValue(String.class.getClassLoader());
            data.description = (String) in.readValue(String.class.getClassLoader());
            data.link = (String) in.readValue(String.class.getClassLoader());
            data.linkTitle = (String) in.readValue(String.class.getClassLoader());
            data.pmid = (Integer) in.readValue(Integer.class.getClassLoader());
            return data;
        }

        @Override
        public APIRelatedResource[] newArray(int size) {
            return new APIRelatedResource[size];
        }
    };
}
