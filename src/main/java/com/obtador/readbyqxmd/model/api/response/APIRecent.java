/*
 * Pairs a recent entry's identifier and creation time with the paper it points to, and parcels the
 * three fields in a fixed order.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Date;

/**
 * A paper the user opened recently.
 */
public class APIRecent implements Parcelable {

    public Long identifier;
    public Date created;
    public APIPaper paper;

    public APIRecent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(identifier);
        // writeValue stores the Date in its Serializable form, so readValue below yields an equal
        // but separate Date, and a null stays null.
        dest.writeValue(created);
        // The paper goes as a nested Parcelable and must be read last, to match this write.
        dest.writeParcelable(paper, flags);
    }

    public static final Creator<APIRecent> CREATOR = new Creator<APIRecent>() {
        @Override
        public APIRecent createFromParcel(Parcel in) {
            APIRecent data = new APIRecent();
            data.identifier = (Long) in.readValue(Long.class.getClassLoader());
            data.created = (Date) in.readValue(Date.class.getClassLoader());
            data.paper = in.readParcelable(APIPaper.class.getClassLoader());
            return data;
        }

        @Override
        public APIRecent[] newArray(int size) {
            return new APIRecent[size];
        }
    };
}
