/*
 * Represents one full-text link for a paper, with its URL, type, score and access flags, converted
 * from stored DBLink rows or carried through Parcels. links maps a list of rows to a list of the
 * same length, one link per row in the same order. The six fields are written and read back as
 * boxed values in a fixed order, so null fields survive the round trip.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.obtador.readbyqxmd.model.db.DBLink;
import java.util.ArrayList;
import java.util.List;

/**
 * A full-text link of a paper (PDF or HTML) and how well it ranks.
 */
public class APILink implements Parcelable {

    public String identifier;
    public String url;
    public String type;
    public Long score;
    public Boolean subscribed;
    public Boolean useAthensRedirector;

    public APILink() {
    }

    /**
     * Copies a stored row. A null row leaves every field null.
     */
    public APILink(DBLink db) {
        if (db == null) {
            return;
        }
        identifier = db.getIdentifier();
        url = db.getUrl();
        type = db.getType();
        score = db.getScore();
        subscribed = db.getSubscribed();
        useAthensRedirector = db.getUseAthensRedirector();
    }

    /**
     * Converts stored rows in order. A null list gives null.
     */
    public static ArrayList<APILink> links(List<DBLink> dbRows) {
        if (dbRows == null) {
            return null;
        }
        // Presized to the row count. A null element in dbRows still produces an entry, an APILink
        // with all fields null, so positions line up with the input.
        ArrayList<APILink> list = new ArrayList<>(dbRows.size());
        for (DBLink db : dbRows) {
            list.add(new APILink(db));
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with each value and accepts null. createFromParcel reads
        // the values back in this same order.
        dest.writeValue(identifier);
        dest.writeValue(url);
        dest.writeValue(type);
        dest.writeValue(score);
        dest.writeValue(subscribed);
        dest.writeValue(useAthensRedirector);
    }

    public static final Creator<APILink> CREATOR = new Creator<APILink>() {
        @Override
        public APILink createFromParcel(Parcel in) {
            APILink data = new APILink();
            data.identifier = (String) in.readValue(String.class.getClassLoader());
            data.url = (String) in.readValue(String.class.getClassLoader());
            data.type = (String) in.readValue(String.class.getClassLoader());
            data.score = (Long) in.readValue(Long.class.getClassLoader());
            data.subscribed = (Boolean) in.readValue(Boolean.class.getClassLoader());
            data.useAthensRedirector = (Boolean) in.readValue(Boolean.class.getClassLoader());
            return data;
        }

        @Override
        public APILink[] newArray(int size) {
            return new APILink[size];
        }
    };
}
