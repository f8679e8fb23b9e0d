/*
 * Maps a JSON:API resource of type institutions onto a numeric id and a name, and carries the pair
 * through Parcels. The @Id handler converts the resource id to a Long, and the name attribute
 * fills name. writeToParcel and createFromParcel use matching calls in the same order.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.LongIdHandler;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;

/**
 * The institution a potential institution's e-mail domain belongs to, as a JSON:API resource of
 * type "institutions".
 */
@Type("institutions")
public class APILinkedInstitution implements Parcelable {

    @Id(LongIdHandler.class)
    public Long identifier;

    @JsonProperty("name")
    public String name;

    public APILinkedInstitution() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(identifier);
        // Written with writeString and read back with readString, unlike identifier, which goes
        // through writeValue and readValue. Each write call must change together with its read
        // call.
        dest.writeString(name);
    }

    public static final Creator<APILinkedInstitution> CREATOR = new Creator<APILinkedInstitution>() {
        @Override
        public APILinkedInstitution createFromParcel(Parcel in) {
            APILinkedInstitution institution = new APILinkedInstitution();
            institution.identifier = (Long) in.readValue(Long.class.getClassLoader());
            institution.name = in.readString();
            return institution;
        }

        @Override
        public APILinkedInstitution[] newArray(int size) {
            return new APILinkedInstitution[size];
        }
    };
}
