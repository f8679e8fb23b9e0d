/*
 * Holds one page of a collection's followers plus the overall follower count, and carries both
 * across Android Parcels. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order: a presence flag and the user list first, then the total.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * The followers of a collection, one page of them, and how many there are in all.
 */
public class APIFollowers implements Parcelable {

    public ArrayList<APIExternalUser> users;
    public Long total;

    public APIFollowers() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A 0/1 flag goes before the list so a null users field comes back as null rather than as
        // an empty list. The reader consumes this int before anything else.
        dest.writeInt(users == null ? 0 : 1);
        if (users != null) {
            dest.writeTypedList(users);
        }
        dest.writeValue(total);
    }

    public static final Creator<APIFollowers> CREATOR = new Creator<APIFollowers>() {
        @Override
        public APIFollowers createFromParcel(Parcel in) {
            APIFollowers data = new APIFollowers();
            if (in.readInt() == 1) {
                data.users = in.createTypedArrayList(APIExternalUser.CREATOR);
            }
            // readValue returns the boxed Long that writeValue stored, or null when total was
            // null.
            data.total = (Long) in.readValue(Long.class.getClassLoader());
            return data;
        }

        @Override
        public APIFollowers[] newArray(int size) {
            return new APIFollowers[size];
        }
    };
}
