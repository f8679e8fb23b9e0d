/*
 * Holds the username, two extra inputs and password a user saved for one proxy. It is copied from
 * a DBProxySetting row and moved through parcels as six values in a fixed order. APIProxy embeds
 * one of these and parcels it as a nested Parcelable.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.obtador.readbyqxmd.model.db.DBProxySetting;

/**
 * The user's saved login for one library proxy. The password stays on the device.
 */
public class APIProxySetting implements Parcelable {

    public Long identifier;
    public Long proxyIdentifier;
    public String username;
    public String extraInput1;
    public String extraInput2;
    /** Kept on the device only; the server never sends it. */
    public String password;

    public APIProxySetting() {
    }

    /**
     * Copies a stored setting, with the password saved on the device. A null row leaves every
     * field null.
     */
    public APIProxySetting(DBProxySetting db) {
        // A null row leaves every field null, password included.
        if (db == null) {
            return;
        }
        identifier = db.getIdentifier();
        proxyIdentifier = db.getProxyIdentifier();
        username = db.getUsername();
        extraInput1 = db.getExtraInput1();
        extraInput2 = db.getExtraInput2();
        // The password comes from the stored row, so an object built this way carries it wherever
        // it is passed, parcels included.
        password = db.getPassword();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // CREATOR reads these six values back in this same order, and the password travels in the
        // parcel like any other field.
        dest.writeValue(identifier);
        dest.writeValue(proxyIdentifier);
        dest.writeValue(username);
        dest.writeValue(extraInput1);
        dest.writeValue(extraInput2);
        dest.writeValue(password);
    }

    public static final Creator<APIProxySetting> CREATOR = new Creator<APIProxySetting>() {
        @Override
        public APIProxySetting createFromParcel(Parcel in) {
            APIProxySetting data = new APIProxySetting();
            data.identifier = (Long) in.readValue(Long.class.getClassLoader());
            data.proxyIdentifier = (Long) in.readValue(Long.class.getClassLoader());
            data.username = (String) in.readValue(String.class.getClassLoader());
            data.extraInput1 = (String) in.readValue(String.class.getClassLoader());
            data.extraInput2 = (String) in.readValue(String.class.getClassLoader());
            data.password = (String) in.readValue(String.class.getClassLoader());
            return data;
        }

        @Override
        public APIProxySetting[] newArray(int size) {
            return new APIProxySetting[size];
        }
    };
}
