/*
 * Holds one section of a structured abstract as three strings, built empty, from a stored
 * DBAbstractChapter row, or from a Parcel. abstractChapters maps a list of rows through the row
 * constructor. writeToParcel and CREATOR carry the object between Android components, and both
 * must handle the fields in the same order.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.obtador.readbyqxmd.model.db.DBAbstractChapter;
import java.util.ArrayList;
import java.util.List;

/**
 * One labelled section of a structured abstract.
 */
public class APIAbstractChapter implements Parcelable {

    public String identifier;
    public String label;
    public String text;

    public APIAbstractChapter() {
    }

    /**
     * Copies a stored row. A null row leaves every field null.
     */
    public APIAbstractChapter(DBAbstractChapter db) {
        if (db == null) {
            return;
        }
        identifier = db.getIdentifier();
        label = db.getLabel();
        text = db.getText();
    }

    /**
     * Converts stored rows in order. A null list gives null.
     */
    public static ArrayList<APIAbstractChapter> abstractChapters(List<DBAbstractChapter> dbRows) {
        if (dbRows == null) {
            return null;
        }
        // Presized to the row count. A null element still yields an object with all-null fields,
        // so the result always has as many entries as the input, in the same order.
        ArrayList<APIAbstractChapter> list = new ArrayList<>(dbRows.size());
        for (DBAbstractChapter db : dbRows) {
            list.add(new APIAbstractChapter(db));
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null field survives the round trip.
        // CREATOR reads identifier, label and text back in this same order.
        dest.writeValue(identifier);
        dest.writeValue(label);
        dest.writeValue(text);
    }

    public static final Creator<APIAbstractChapter> CREATOR = new Creator<APIAbstractChapter>() {
        @Override
        public APIAbstractChapter createFromParcel(Parcel in) {
            APIAbstractChapter data = new APIAbstractChapter();
            data.identifier = (String) in.readValue(String.class.getClassLoader());
            data.label = (String) in.readValue(String.class.getClassLoader());
            data.text = (String) in.readValue(String.class.getClassLoader());
            return data;
        }

        @Override
        public APIAbstractChapter[] newArray(int size) {
            return new APIAbstractChapter[size];
        }
    };
}
