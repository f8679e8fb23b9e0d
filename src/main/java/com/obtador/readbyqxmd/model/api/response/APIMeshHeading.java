/*
 * Pairs a heading name with a Long index and parcels both as nullable values; it has no conversion
 * from a database row, so callers fill the public fields directly.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcelable;

public class APIMeshHeading implements Parcelable {
    public String name;
    public Long index;



    public APIMeshHeading() {

    }

    public static final Creator<APIMeshHeading> CREATOR = new Creator<APIMeshHeading>() {
        @Override
        public APIMeshHeading createFromParcel(android.os.Parcel in) {
            APIMeshHeading object = new APIMeshHeading();

            // name is read before index because writeToParcel writes them in that order; readValue
            // allows either one to be null.
            object.name = (String) in.readValue(String.class.getClassLoader());
            object.index = (Long) in.readValue(Long.class.getClassLoader());

            return object;
        }

        @Override
        public APIMeshHeading[] newArray(int size) {
            return new APIMeshHeading[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(index);
    }
}
