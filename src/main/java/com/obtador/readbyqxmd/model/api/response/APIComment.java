/*
 * Describes one comment on a paper: who wrote it and when, its text, its vote and report totals,
 * and flags for the current user's own vote and reports. Equality rests on the identifier alone,
 * so a refreshed copy of the same comment matches the old one in collections. Instances are built
 * field by field and moved between components with writeToParcel and CREATOR, which must list the
 * eighteen fields in the same order.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Date;

/**
 * A comment on a paper, with its votes and reports and the current user's own vote and reports.
 */
public class APIComment implements Parcelable {

    public Long identifier;
    public Long pmid;
    public Long userId;
    public String content;
    /**
     * Date is not one of Parcel's built-in value types, so writeValue stores it as a Serializable
     * object and readValue deserializes it.
     */
    public Date created;
    public String firstName;
    public String lastName;
    public String nickname;
    public Long upVoteCount;
    public Long downVoteCount;
    public Long spamReportCount;
    public Long offensiveReportCount;
    public Long inappropriateReportCount;
    /**
     * These are Boolean rather than boolean, so an unset flag stays null, and writeValue/readValue
     * keep that distinction across a Parcel.
     */
    public Boolean userVoteUp;
    public Boolean userVoteDown;
    public Boolean userReportSpam;
    public Boolean userReportOffensive;
    public Boolean userReportInappropriate;

    public APIComment() {
    }

    /**
     * Two objects are the same comment when their identifier match, so they can key maps and lists.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        APIComment other = (APIComment) o;
        // Two separate comments with null identifiers are never equal, although both hash to 0.
        // Fields other than the identifier play no part: two comments with identifier 7 but
        // different content are equal.
        return identifier != null && identifier.equals(other.identifier);
    }

    @Override
    public int hashCode() {
        return identifier == null ? 0 : identifier.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(identifier);
        dest.writeValue(pmid);
        dest.writeValue(userId);
        dest.writeValue(content);
        dest.writeValue(created);
        dest.writeValue(firstName);
        dest.writeValue(lastName);
        dest.writeValue(nickname);
        dest.writeValue(upVoteCount);
        dest.writeValue(downVoteCount);
        dest.writeValue(spamReportCount);
        dest.writeValue(offensiveReportCount);
        dest.writeValue(inappropriateReportCount);
        dest.writeValue(userVoteUp);
        dest.writeValue(userVoteDown);
        dest.writeValue(userReportSpam);
        dest.writeValue(userReportOffensive);
        dest.writeValue(userReportInappropriate);
    }

    public static final Creator<APIComment> CREATOR = new Creator<APIComment>() {
        @Override
        public APIComment createFromParcel(Parcel in) {
            APIComment data = new APIComment();
            // Read order must match writeToParcel exactly. Counts and flags sit in runs of the
            // same type, so a mix-up within a run would not throw; it would silently move values,
            // for example putting the up-vote count into downVoteCount.
            data.identifier = (Long) in.readValue(Long.class.getClassLoader());
            data.pmid = (Long) in.readValue(Long.class.getClassLoader());
            data.userId = (Long) in.readValue(Long.class.getClassLoader());
            data.content = (String) in.readValue(String.class.getClassLoader());
            data.created = (Date) in.readValue(Date.class.getClassLoader());
            data.firstName = (String) in.readValue(String.class.getClassLoader());
            data.lastName = (String) in.readValue(String.class.getClassLoader());
            data.nickname = (String) in.readValue(String.class.getClassLoader());
            data.upVoteCount = (Long) in.readValue(Long.class.getClassLoader());
            data.downVoteCount = (Long) in.readValue(Long.class.getClassLoader());
            data.spamReportCount = (Long) in.readValue(Long.class.getClassLoader());
            data.offensiveReportCount = (Long) in.readValue(Long.class.getClassLoader());
            data.inappropriateReportCount = (Long) in.readValue(Long.class.getClassLoader());
            data.userVoteUp = (Boolean) in.readValue(Boolean.class.getClassLoader());
            data.userVoteDown = (Boolean) in.readValue(Boolean.class.getClassLoader());
            data.userReportSpam = (Boolean) in.readValue(Boolean.class.getClassLoader());
            data.userReportOffensive = (Boolean) in.readValue(Boolean.class.getClassLoader());
            data.userReportInappropriate = (Boolean) in.readValue(Boolean.class.getClassLoader());
            return data;
        }

        @Override
        public APIComment[] newArray(int size) {
            return new APIComment[size];
        }
    };
}
