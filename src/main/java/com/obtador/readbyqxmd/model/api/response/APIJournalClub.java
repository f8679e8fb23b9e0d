/*
 * Models a journal club entry: title, HTML description, a date kept as a string, and register and
 * view links with their texts, keyed by a string identifier. It is copied from a DBJournalClub
 * row, either through the constructor or through the journalClubs factory. It travels as a
 * Parcelable whose eight fields are all written and read with writeValue and readValue in the same
 * order. equals and hashCode look only at the identifier.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcelable;

import com.obtador.readbyqxmd.model.db.DBJournalClub;

public class APIJournalClub implements Parcelable {
    public String identifier;
    public String title;
    public String descriptionHtml;
    public String eventDate;
    public String registerLink;
    public String registerLinkText;
    public String viewLink;
    public String viewLinkText;


    /**
     * The constructor turns a null row into an object with all fields null, but this factory
     * returns null itself, so callers can tell a missing club from an empty one.
     */
    public static APIJournalClub journalClubs(DBJournalClub dbJournalClub) {
        if (dbJournalClub == null) {
            return null;
        }

        return new APIJournalClub(dbJournalClub);
    }

    public APIJournalClub(DBJournalClub dbJournalClub) {
        if (dbJournalClub == null) {
            return;
        }

        identifier = dbJournalClub.getIdentifier();
        title = dbJournalClub.getTitle();
        descriptionHtml = dbJournalClub.getDescriptionHtml();
        eventDate = dbJournalClub.getEventDate();
        registerLink = dbJournalClub.getRegisterLink();
        registerLinkText = dbJournalClub.getRegisterLinkText();
        viewLink = dbJournalClub.getViewLink();
        viewLinkText = dbJournalClub.getViewLinkText();
    }



    /**
     * Delegates with a null row, so every field begins null before CREATOR fills it.
     */
    public APIJournalClub() {
        this((DBJournalClub)null);
    }

    public static final Creator<APIJournalClub> CREATOR = new Creator<APIJournalClub>() {
        @Override
        public APIJournalClub createFromParcel(android.os.Parcel in) {
            APIJournalClub object = new APIJournalClub();

            // Each readValue matches one writeValue in writeToParcel at the same position;
            // inserting a field in only one of the two methods shifts every later field.
            object.identifier = (String) in.readValue(String.class.getClassLoader());
            object.title = (String) in.readValue(String.class.getClassLoader());
            object.descriptionHtml = (String) in.readValue(String.class.getClassLoader());
            object.eventDate = (String) in.readValue(String.class.getClassLoader());
            object.registerLink = (String) in.readValue(String.class.getClassLoader());
            object.registerLinkText = (String) in.readValue(String.class.getClassLoader());
            object.viewLink = (String) in.readValue(String.class.getClassLoader());
            object.viewLinkText = (String) in.readValue(String.class.getClassLoader());

            return object;
        }

        @Override
        public APIJournalClub[] newArray(int size) {
            return new APIJournalClub[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeValue(identifier);
        dest.writeValue(title);
        dest.writeValue(descriptionHtml);
        dest.writeValue(eventDate);
        dest.writeValue(registerLink);
        dest.writeValue(registerLinkText);
        dest.writeValue(viewLink);
        dest.writeValue(viewLinkText);
    }

    /**
     * For identifier "a" the result is 31 * 1 + 97 = 128; a null identifier gives 31.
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
        // Only exact APIJournalClub instances can compare equal, and then by identifier alone.
        if (getClass() != obj.getClass())
            return false;
        APIJournalClub other = (APIJournalClub) obj;
        if (identifier == null) {
            if (other.identifier != null)
                return false;
        } else if (!identifier.equals(other.identifier))
            return false;
        return true;
    }
}
