/*
 * Records an access status code for a paper through one proxy, copied from a stored DBAccessStatus
 * row or rebuilt from a Parcel. accessStatuses converts a list of rows one by one. writeToParcel
 * and CREATOR must stay in step, field for field.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.obtador.readbyqxmd.model.db.DBAccessStatus;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's last known access to a paper through one proxy.
 */
public class APIAccessStatus implements Parcelable {

    /**
     * Boxed types let an absent value stay null instead of becoming 0, and the tagged
     * writeValue/readValue pair keeps that null across a Parcel.
     */
    public Long proxyIdentifier;
    public Integer status;

    public APIAccessStatus() {
    }

    /**
     * Copies a stored row. A null row leaves every field null.
     */
    public APIAccessStatus(DBAccessStatus db) {
        if (db == null) {
            return;
        }
        proxyIdentifier = db.getProxyIdentifier();
        status = db.getStatus();
    }

    /**
     * Converts stored rows in order. A null list gives null.
     */
    public static ArrayList<APIAccessStatus> accessStatuses(List<DBAccessStatus> dbRows) {
        if (dbRows == null) {
            return null;
        }
        // A null row in the list becomes an all-null entry rather than being skipped, which keeps
        // indices aligned with the input.
        ArrayList<APIAccessStatus> list = new ArrayList<>(dbRows.size());
        for (DBAccessStatus db : dbRows) {
            list.add(new APIAccessStatus(db));
        }
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(proxyIdentifier);
        dest.writeValue(status);
    }

    public static final Creator<APIAccessStatus> CREATOR = new Creator<APIAccessStatus>() {
        @Override
        public APIAccessStatus createFromParcel(Parcel in) {
            APIAccessStatus data = new APIAccessStatus();
            // Reads must follow the write order. If these two lines were swapped, the first value
            // read would be the Long written for proxyIdentifier, and the cast to Integer would
            // throw ClassCastException.
            data.proxyIdentifier = (Long) in.readValue(Long.class.getClassLoader());
            data.status = (Integer) in.readValue(Integer.class.getClassLoader());
            return data;
        }

        @Override
        public APIAccessStatus[] newArray(int size) {
            return new APIAccessStatus[size];
        }
    };
}
