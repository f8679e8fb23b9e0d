/*
 * Represents a followed journal with its paper counts and, optionally, its papers, built either
 * from a stored DBJournal row or from a Parcel. The DB constructors copy the row's fields and
 * convert its papers through APIPaper.papers unless told to skip them. Equality and hashing rest
 * on identifier alone. writeToParcel and CREATOR must keep one field order: four boxed values,
 * then a presence flag and the paper list.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.obtador.readbyqxmd.model.db.DBJournal;
import java.util.ArrayList;

/**
 * A journal the user can follow, with a page of its papers when asked for.
 */
public class APIJournal implements Parcelable {

    public Long identifier;
    public String name;
    public Integer totalPaperCount;
    public Integer unreadPaperCount;
    public ArrayList<APIPaper> papers;

    public APIJournal() {
    }

    /**
     * Two objects are the same journal when their identifier match, so they can key maps and lists.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        APIJournal other = (APIJournal) o;
        // A null identifier makes the object equal only to itself, since the reference check above
        // is then the only way to return true.
        return identifier != null && identifier.equals(other.identifier);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal identifiers give equal hashes, and every journal with a null
        // identifier hashes to 0.
        return identifier == null ? 0 : identifier.hashCode();
    }

    public Long getIdentifier() {
        return identifier;
    }

    public APIJournal(DBJournal db) {
        // Delegates with skipPapers false, so the papers are converted too.
        this(db, false);
    }

    /**
     * Copies a stored journal. With skipPapers the papers stay null, for selections that only
     * need the journal itself.
     */
    public APIJournal(DBJournal db, boolean skipPapers) {
        // A null row yields an object with every field null, the same as the no-argument
        // constructor.
        if (db == null) {
            return;
        }
        identifier = db.getIdentifier();
        name = db.getName();
        totalPaperCount = db.getTotalPaperCount();
        unreadPaperCount = db.getUnreadPaperCount();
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
        dest.writeValue(name);
        dest.writeValue(totalPaperCount);
        dest.writeValue(unreadPaperCount);
        // The 0/1 flag lets a null papers list round-trip as null. createFromParcel reads it right
        // after unreadPaperCount.
        dest.writeInt(papers == null ? 0 : 1);
        if (papers != null) {
            dest.writeTypedList(papers);
        }
    }

    public static final Creator<APIJournal> CREATOR = new Creator<APIJournal>() {
        @Override
        public APIJournal createFromParcel(Parcel in) {
            APIJournal data = new APIJournal();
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
        public APIJournal[] newArray(int size) {
            return new APIJournal[size];
        }
    };
}
