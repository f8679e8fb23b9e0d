/*
 * Describes an institution: name and country, whether holdings are known, library support and
 * subscription-request email texts, paper-read limit settings with their alert texts, and the
 * institution's proxies and IP ranges. The copying constructor fills the scalars from a
 * DBInstitution and converts the nested lists through APIProxy.proxies and APIIpRange.ipRanges, so
 * an institution and its children travel as one object. writeToParcel and CREATOR carry the
 * seventeen scalar fields followed by the two typed lists in a fixed order. equals and hashCode
 * compare only the Long identifier.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcelable;

import com.obtador.readbyqxmd.model.db.DBInstitution;

import java.util.ArrayList;

public class APIInstitution implements Parcelable {
    public Long identifier;
    public String name;
    public String country;
    public Boolean holdingsKnown;
    public String librarySupportEmailAddress;
    public String librarySupportEmailSubject;
    public String librarySupportEmailBody;
    public Double ignoreDownloadLimitForNbDaysAfterContact;
    public Boolean ignoreMaxPaperCountOnLibraryContact;
    public String contactLibraryRequestSubscriptionEmailBody;
    public String contactLibraryRequestSubscriptionEmailSubject;
    public String contactLibraryRequestSubscriptionEmailAddresses;
    public String maxPaperReadAlertMessage;
    public String maxPaperReadAlertMessageShort;
    public String maxPaperReadAlertMessageShortSubTitle;
    public String maxPaperReadAlertTitle;
    public Long maxPaperReadCount;
    public ArrayList<APIProxy> proxies;
    public ArrayList<APIIpRange> ipRanges;


    /**
     * A null row returns with all fields, both lists included, left null. APIIpRange.ipRanges
     * returns null for a null source list, so ipRanges can stay null even when a real row is
     * given.
     */
    public APIInstitution(DBInstitution dbInstitution) {
        if (dbInstitution == null) {
            return;
        }

        country = dbInstitution.getCountry();
        identifier = dbInstitution.getIdentifier();
        name = dbInstitution.getName();
        holdingsKnown = dbInstitution.getHoldingsKnown();
        librarySupportEmailAddress = dbInstitution.getLibrarySupportEmailAddress();
        librarySupportEmailSubject = dbInstitution.getLibrarySupportEmailSubject();
        librarySupportEmailBody = dbInstitution.getLibrarySupportEmailBody();
        ignoreDownloadLimitForNbDaysAfterContact = dbInstitution.getIgnoreDownloadLimitForNbDaysAfterContact();
        ignoreMaxPaperCountOnLibraryContact = dbInstitution.getIgnoreMaxPaperCountOnLibraryContact();
        contactLibraryRequestSubscriptionEmailBody = dbInstitution.getContactLibraryRequestSubscriptionEmailBody();
        contactLibraryRequestSubscriptionEmailSubject = dbInstitution.getContactLibraryRequestSubscriptionEmailSubject();
        contactLibraryRequestSubscriptionEmailAddresses = dbInstitution.getContactLibraryRequestSubscriptionEmailAddresses();
        maxPaperReadAlertMessage = dbInstitution.getMaxPaperReadAlertMessage();
        maxPaperReadAlertMessageShort = dbInstitution.getMaxPaperReadAlertMessageShort();
        maxPaperReadAlertMessageShortSubTitle = dbInstitution.getMaxPaperReadAlertMessageShortSubTitle();
        maxPaperReadAlertTitle = dbInstitution.getMaxPaperReadAlertTitle();
        maxPaperReadCount = dbInstitution.getMaxPaperReadCount();
        proxies = APIProxy.proxies(dbInstitution.getProxies());
        ipRanges = APIIpRange.ipRanges(dbInstitution.getIpRanges());
    }



    /**
     * Starts from the null-row state; CREATOR then overwrites every field.
     */
    public APIInstitution() {
        this((DBInstitution)null);
    }

    public static final Creator<APIInstitution> CREATOR = new Creator<APIInstitution>() {
        @Override
        public APIInstitution createFromParcel(android.os.Parcel in) {
            // Fields come back in the order writeToParcel wrote them: name and country with
            // readString, the other scalars with readValue, then the proxy list and then the IP
            // range list. Both lists are assigned as new ArrayLists before readTypedList fills
            // them, so after unparceling they are non-null lists.
            APIInstitution object = new APIInstitution();

            object.identifier = (Long) in.readValue(Long.class.getClassLoader());
            object.name = in.readString();
            object.country = in.readString();
            object.holdingsKnown = (Boolean) in.readValue(Boolean.class.getClassLoader());
            object.librarySupportEmailAddress = (String) in.readValue(String.class.getClassLoader());
            object.librarySupportEmailSubject = (String) in.readValue(String.class.getClassLoader());
            object.librarySupportEmailBody = (String) in.readValue(String.class.getClassLoader());
            object.ignoreDownloadLimitForNbDaysAfterContact = (Double) in.readValue(Double.class.getClassLoader());
            object.ignoreMaxPaperCountOnLibraryContact = (Boolean) in.readValue(Boolean.class.getClassLoader());
            object.contactLibraryRequestSubscriptionEmailBody = (String) in.readValue(String.class.getClassLoader());
            object.contactLibraryRequestSubscriptionEmailSubject = (String) in.readValue(String.class.getClassLoader());
            object.contactLibraryRequestSubscriptionEmailAddresses = (String) in.readValue(String.class.getClassLoader());
            object.maxPaperReadAlertMessage = (String) in.readValue(String.class.getClassLoader());
            object.maxPaperReadAlertMessageShort = (String) in.readValue(String.class.getClassLoader());
            object.maxPaperReadAlertMessageShortSubTitle = (String) in.readValue(String.class.getClassLoader());
            object.maxPaperReadAlertTitle = (String) in.readValue(String.class.getClassLoader());
            object.maxPaperReadCount = (Long) in.readValue(Long.class.getClassLoader());
            object.proxies = new ArrayList<APIProxy>();
            // The proxy list comes before the IP range list in the parcel, so swapping these two
            // reads would hand proxy data to APIIpRange.CREATOR.
            in.readTypedList(object.proxies, APIProxy.CREATOR);
            object.ipRanges = new ArrayList<APIIpRange>();
            in.readTypedList(object.ipRanges, APIIpRange.CREATOR);

            return object;
        }

        @Override
        public APIInstitution[] newArray(int size) {
            return new APIInstitution[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors createFromParcel: name and country use writeString while the rest use writeValue,
     * which stores a type tag so that null Long, Double and Boolean values survive. A new field
     * must be added at the same position in both methods.
     */
    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeValue(identifier);
        dest.writeString(name);
        dest.writeString(country);
        dest.writeValue(holdingsKnown);
        dest.writeValue(librarySupportEmailAddress);
        dest.writeValue(librarySupportEmailSubject);
        dest.writeValue(librarySupportEmailBody);
        dest.writeValue(ignoreDownloadLimitForNbDaysAfterContact);
        dest.writeValue(ignoreMaxPaperCountOnLibraryContact);
        dest.writeValue(contactLibraryRequestSubscriptionEmailBody);
        dest.writeValue(contactLibraryRequestSubscriptionEmailSubject);
        dest.writeValue(contactLibraryRequestSubscriptionEmailAddresses);
        dest.writeValue(maxPaperReadAlertMessage);
        dest.writeValue(maxPaperReadAlertMessageShort);
        dest.writeValue(maxPaperReadAlertMessageShortSubTitle);
        dest.writeValue(maxPaperReadAlertTitle);
        dest.writeValue(maxPaperReadCount);
        dest.writeTypedList(proxies);
        dest.writeTypedList(ipRanges);
    }

    /**
     * Returns the name alone, which is null for an institution built from a null row.
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * Uses only identifier: for identifier 7, Long.hashCode gives 7, so the result is 31 + 7 = 38,
     * and a null identifier gives 31.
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
     * Equal exactly when the classes match and the identifiers are equal or both null; names,
     * limits and lists are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        APIInstitution other = (APIInstitution) obj;
        if (identifier == null) {
            if (other.identifier != null)
                return false;
        } else if (!identifier.equals(other.identifier))
            return false;
        return true;
    }
}
