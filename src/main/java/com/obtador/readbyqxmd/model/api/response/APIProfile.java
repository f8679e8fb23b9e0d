/*
 * Holds a user's public profile: ids and names, a description, profession, specialty and location
 * objects, and lists of the collections and comments they contributed. It only moves data across
 * Parcels. The layout is five boxed values, three nested Parcelables, then two flag-prefixed lists
 * with collections before comments, and CREATOR reads them back in the same order.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * A user's public profile with the collections and comments they contributed.
 */
public class APIProfile implements Parcelable {

    public Long profile_user_id;
    public String profile_nick_name;
    public String nameFirst;
    public String nameLast;
    public String description;
    public APIProfession profession;
    public APISpecialty specialty;
    public APILocation location;
    public ArrayList<APILabelCollection> labelCollections;
    public ArrayList<APIComment> comments;

    public APIProfile() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(profile_user_id);
        dest.writeValue(profile_nick_name);
        dest.writeValue(nameFirst);
        dest.writeValue(nameLast);
        dest.writeValue(description);
        // writeParcelable records the object's class name before its data, and writes a null
        // marker when the field is null. A missing profession, specialty or location is therefore
        // read back as null.
        dest.writeParcelable(profession, flags);
        dest.writeParcelable(specialty, flags);
        dest.writeParcelable(location, flags);
        // Collections go before comments. Each list carries a 0/1 presence flag so a null list is
        // restored as null.
        dest.writeInt(labelCollections == null ? 0 : 1);
        if (labelCollections != null) {
            dest.writeTypedList(labelCollections);
        }
        dest.writeInt(comments == null ? 0 : 1);
        if (comments != null) {
            dest.writeTypedList(comments);
        }
    }

    public static final Creator<APIProfile> CREATOR = new Creator<APIProfile>() {
        @Override
        public APIProfile createFromParcel(Parcel in) {
            APIProfile data = new APIProfile();
            data.profile_user_id = (Long) in.readValue(Long.class.getClassLoader());
            data.profile_nick_name = (String) in.readValue(String.class.getClassLoader());
            data.nameFirst = (String) in.readValue(String.class.getClassLoader());
            data.nameLast = (String) in.readValue(String.class.getClassLoader());
            data.description = (String) in.readValue(String.class.getClassLoader());
            // Each nested object is read with its own class's loader so that its CREATOR can be
            // found.
            data.profession = in.readParcelable(APIProfession.class.getClassLoader());
            data.specialty = in.readParcelable(APISpecialty.class.getClassLoader());
            data.location = in.readParcelable(APILocation.class.getClassLoader());
            if (in.readInt() == 1) {
                data.labelCollections = in.createTypedArrayList(APILabelCollection.CREATOR);
            }
            if (in.readInt() == 1) {
                data.comments = in.createTypedArrayList(APIComment.CREATOR);
            }
            return data;
        }

        @Override
        public APIProfile[] newArray(int size) {
            return new APIProfile[size];
        }
    };
}
