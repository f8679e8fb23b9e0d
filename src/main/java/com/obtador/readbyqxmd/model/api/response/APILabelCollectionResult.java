/*
 * Holds a set of label collections with its display type, type, specialty id and result count. It
 * has no database conversion, so callers set the public fields directly. writeToParcel and CREATOR
 * copy the fields in one fixed order and leave each list element to APILabelCollection.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcelable;

import java.util.ArrayList;

public class APILabelCollectionResult implements Parcelable {
    public String displayType;
    public String type;
    public Long specialtyId;
    public ArrayList<APILabelCollection> labelCollections;
    public Integer numberResults;



    public APILabelCollectionResult() {

    }

    public static final Creator<APILabelCollectionResult> CREATOR = new Creator<APILabelCollectionResult>() {
        @Override
        public APILabelCollectionResult createFromParcel(android.os.Parcel in) {
            // displayType and type use readString, while specialtyId and numberResults use
            // readValue so that they can be null. labelCollections is always a new list, filled by
            // APILabelCollection.CREATOR before numberResults is read, matching the write order.
            APILabelCollectionResult object = new APILabelCollectionResult();

            object.displayType = in.readString();
            object.type = in.readString();
            object.specialtyId = (Long) in.readValue(Long.class.getClassLoader());
            object.labelCollections = new ArrayList<APILabelCollection>();
            in.readTypedList(object.labelCollections, APILabelCollection.CREATOR);
            object.numberResults = (Integer) in.readValue(Integer.class.getClassLoader());

            return object;
        }

        @Override
        public APILabelCollectionResult[] newArray(int size) {
            return new APILabelCollectionResult[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(displayType);
        dest.writeString(type);
        dest.writeValue(specialtyId);
        dest.writeTypedList(labelCollections);
        dest.writeValue(numberResults);
    }
}
