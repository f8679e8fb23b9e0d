/*
 * Represents one IP range as strings (lower bound, upper bound and CIDR notation) with a string
 * identifier. ipRanges converts a DBIpRange list for APIInstitution. The Parcelable methods move
 * the four fields as nullable values in one fixed order, and identity is the identifier alone.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcelable;

import com.obtador.readbyqxmd.model.db.DBIpRange;

import java.util.ArrayList;
import java.util.List;

public class APIIpRange implements Parcelable {
    public String identifier;
    public String lowerBound;
    public String upperBound;
    public String cidr;


    /**
     * Returns null for a null list, which APIInstitution's copying constructor passes on as its
     * ipRanges; otherwise order and size follow the input.
     */
    public static ArrayList<APIIpRange> ipRanges(List<DBIpRange> dbIpRanges) {
        if (dbIpRanges == null) {
            return null;
        }
        ArrayList<APIIpRange> arrayList = new ArrayList<APIIpRange>(dbIpRanges.size());

        for (DBIpRange ipRange : dbIpRanges) {
            arrayList.add(new APIIpRange(ipRange));
        }

        return arrayList;
    }

    public APIIpRange(DBIpRange dbIpRange) {
        if (dbIpRange == null) {
            return;
        }

        identifier = dbIpRange.getIdentifier();
        lowerBound = dbIpRange.getLowerBound();
        upperBound = dbIpRange.getUpperBound();
        cidr = dbIpRange.getCidr();
    }



    public APIIpRange() {
        this((DBIpRange)null);
    }

    public static final Creator<APIIpRange> CREATOR = new Creator<APIIpRange>() {
        @Override
        public APIIpRange createFromParcel(android.os.Parcel in) {
            APIIpRange object = new APIIpRange();

            // readValue mirrors writeValue in writeToParcel, so any of the four strings may be
            // null; the read order must follow the write order field for field.
            object.identifier = (String) in.readValue(String.class.getClassLoader());
            object.lowerBound = (String) in.readValue(String.class.getClassLoader());
            object.upperBound = (String) in.readValue(String.class.getClassLoader());
            object.cidr = (String) in.readValue(String.class.getClassLoader());

            return object;
        }

        @Override
        public APIIpRange[] newArray(int size) {
            return new APIIpRange[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeValue(identifier);
        dest.writeValue(lowerBound);
        dest.writeValue(upperBound);
        dest.writeValue(cidr);
    }

    /**
     * Only identifier counts: an identifier of "a" has String hash 97, giving 31 + 97 = 128, which
     * is consistent with equals.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((identifier == null) ? 0 : identifier.hashCode());
        return result;
    }

    /**
     * getClass equality excludes subclasses. Bounds and CIDR are not compared, so two ranges with
     * the same identifier are equal whatever their addresses.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        APIIpRange other = (APIIpRange) obj;
        if (identifier == null) {
            if (other.identifier != null)
                return false;
        } else if (!identifier.equals(other.identifier))
            return false;
        return true;
    }
}
