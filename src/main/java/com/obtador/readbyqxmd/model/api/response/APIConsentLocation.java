/*
 * Describes one consent prompt through two String ids, four display texts and four Boolean flags.
 * There is no conversion from stored rows here: values are set directly and carried between
 * components by writeToParcel and CREATOR, which must keep the ten fields in one order.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A consent the user is asked for (terms, privacy, cookies) and how it is to be asked.
 */
public class APIConsentLocation implements Parcelable {

    public String identifier;
    public String consentId;
    public String label;
    public String title;
    public String subTitle;
    public String shortName;
    /**
     * The flags are boxed, so a value the source left out stays null. Callers must check for null
     * before unboxing.
     */
    public Boolean defaultOptIn;
    public Boolean explicitRequired;
    public Boolean isEditable;
    public Boolean optInRequired;

    public APIConsentLocation() {
    }

    /**
     * Consents that the app treats apart from the others; compared with the label, ignoring case.
     */
    public enum ConsentType {
        COOKIES
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(identifier);
        dest.writeValue(consentId);
        dest.writeValue(label);
        dest.writeValue(title);
        dest.writeValue(subTitle);
        dest.writeValue(shortName);
        dest.writeValue(defaultOptIn);
        dest.writeValue(explicitRequired);
        dest.writeValue(isEditable);
        dest.writeValue(optInRequired);
    }

    public static final Creator<APIConsentLocation> CREATOR = new Creator<APIConsentLocation>() {
        @Override
        public APIConsentLocation createFromParcel(Parcel in) {
            APIConsentLocation data = new APIConsentLocation();
            // Both id fields here are Strings, unlike the Long ids of the other response types.
            // Reads follow the write order, and because Strings and Booleans sit in runs, a swap
            // inside a run would mix values without an error.
            data.identifier = (String) in.readValue(String.class.getClassLoader());
            data.consentId = (String) in.readValue(String.class.getClassLoader());
            data.label = (String) in.readValue(String.class.getClassLoader());
            data.title = (String) in.readValue(String.class.getClassLoader());
            data.subTitle = (String) in.readValue(String.class.getClassLoader());
            data.shortName = (String) in.readValue(String.class.getClassLoader());
            data.defaultOptIn = (Boolean) in.readValue(Boolean.class.getClassLoader());
            data.explicitRequired = (Boolean) in.readValue(Boolean.class.getClassLoader());
            data.isEditable = (Boolean) in.readValue(Boolean.class.getClassLoader());
            data.optInRequired = (Boolean) in.readValue(Boolean.class.getClassLoader());
            return data;
        }

        @Override
        public APIConsentLocation[] newArray(int size) {
            return new APIConsentLocation[size];
        }
    };
}
