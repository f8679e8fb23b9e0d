/*
 * Holds one notification kind with its id, name, rank and four push and email flags, and carries
 * it through Parcels. All seven fields are boxed, so each may be null. writeToParcel and
 * createFromParcel handle them in the same order.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One kind of notification: whether push and email are offered (enabled) and chosen (set).
 */
public class APINotificationSetting implements Parcelable {

    public Integer notificationId;
    public String name;
    public Integer rank;
    public Boolean pushEnabled;
    public Boolean pushSet;
    public Boolean emailEnabled;
    public Boolean emailSet;

    public APINotificationSetting() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type and accepts null. Changing the order here needs
        // the same change in createFromParcel, or the flags would land in the wrong fields.
        dest.writeValue(notificationId);
        dest.writeValue(name);
        dest.writeValue(rank);
        dest.writeValue(pushEnabled);
        dest.writeValue(pushSet);
        dest.writeValue(emailEnabled);
        dest.writeValue(emailSet);
    }

    public static final Creator<APINotificationSetting> CREATOR = new Creator<APINotificationSetting>() {
        @Override
        public APINotificationSetting createFromParcel(Parcel in) {
            APINotificationSetting data = new APINotificationSetting();
            data.notificationId = (Integer) in.readValue(Integer.class.getClassLoader());
            data.name = (String) in.readValue(String.class.getClassLoader());
            data.rank = (Integer) in.readValue(Integer.class.getClassLoader());
            data.pushEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
            data.pushSet = (Boolean) in.readValue(Boolean.class.getClassLoader());
            data.emailEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
            data.emailSet = (Boolean) in.readValue(Boolean.class.getClassLoader());
            return data;
        }

        @Override
        public APINotificationSetting[] newArray(int size) {
            return new APINotificationSetting[size];
        }
    };
}
