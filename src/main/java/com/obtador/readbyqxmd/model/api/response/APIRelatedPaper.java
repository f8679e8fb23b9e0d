/*
 * Groups the papers related to one target paper, and parcels the target id followed by the
 * optional list.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * Papers related to one paper (its target).
 */
public class APIRelatedPaper implements Parcelable {

    public String targetPmid;
    public ArrayList<APIPaper> papers;

    public APIRelatedPaper() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(targetPmid);
        // The 0/1 flag keeps null and empty apart: a null list writes only 0 and reads back as
        // null, while an empty list writes 1 and an empty typed list and reads back as an empty
        // ArrayList.
        dest.writeInt(papers == null ? 0 : 1);
        if (papers != null) {
            dest.writeTypedList(papers);
        }
    }

    public static final Creator<APIRelatedPaper> CREATOR = new Creator<APIRelatedPaper>() {
        @Override
        public APIRelatedPaper createFromParcel(Parcel in) {
            APIRelatedPaper data = new APIRelatedPaper();
            data.targetPmid = (String) in.readValue(String.class.getClassLoader());
            if (in.readInt() == 1) {
                // APIPaper.CREATOR rebuilds each element and must read exactly what APIPaper's
                // writeToParcel wrote.
                data.papers = in.createTypedArrayList(APIPaper.CREATOR);
            }
            return data;
        }

        @Override
        public APIRelatedPaper[] newArray(int size) {
            return new APIRelatedPaper[size];
        }
    };
}
