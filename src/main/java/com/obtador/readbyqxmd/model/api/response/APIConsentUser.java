/*
 * Carries a consent entry (label, consent id, opt-in and explicit flags) keyed by a string
 * identifier, built either from a DBConsentUser row or from a Parcel. The static consents method
 * maps a whole DB list through the copying constructor. writeToParcel and CREATOR move the five
 * fields in one fixed order. convertToJsonApiString renders the object as a JSON:API document of
 * type consent_user using the @Type, @Id and @JsonProperty annotations, and the static overload
 * joins such documents into one bracketed text. Equality depends on the identifier alone.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcelable;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.github.jasminb.jsonapi.ResourceConverter;
import com.github.jasminb.jsonapi.StringIdHandler;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;
import com.obtador.readbyqxmd.model.db.DBConsentUser;

import java.util.ArrayList;
import java.util.List;

@Type("consent_user")
public class APIConsentUser implements Parcelable {
    @Id(StringIdHandler.class)
    public String identifier;

    @JsonProperty("label")
    public String label;

    @JsonProperty("consent_id")
    public String consentId;

    @JsonProperty("is_opt_in")
    public Boolean isOptIn;

    @JsonProperty("is_explicit")
    public Boolean isExplicit;

    public APIConsentUser() {

    }

    /**
     * Returns null, not an empty list, for a null input; otherwise one APIConsentUser per row in
     * the same order, with capacity sized to the input's length.
     */
    public static ArrayList<APIConsentUser> consents(List<DBConsentUser> dbConsentUsers) {
        if (dbConsentUsers == null) {
            return null;
        }
        ArrayList<APIConsentUser> arrayList = new ArrayList<APIConsentUser>(dbConsentUsers.size());

        for (DBConsentUser consentUser : dbConsentUsers) {
            arrayList.add(new APIConsentUser(consentUser));
        }

        return arrayList;
    }

    /**
     * A null row leaves every field null instead of throwing, the same state as the no-argument
     * constructor.
     */
    public APIConsentUser(DBConsentUser dbConsentUser) {
        if (dbConsentUser == null) {
            return;
        }

        identifier = dbConsentUser.getIdentifier();
        label = dbConsentUser.getLabel();
        consentId = dbConsentUser.getConsentId();
        isOptIn = dbConsentUser.getIsOptIn();
        isExplicit = dbConsentUser.getIsExplicit();
    }

    /**
     * Reads the five fields in exactly the order writeToParcel writes them; readValue restores
     * nulls because writeValue tags each value with its type, so either Boolean flag may be
     * absent.
     */
    public static final Creator<APIConsentUser> CREATOR = new Creator<APIConsentUser>() {
        @Override
        public APIConsentUser createFromParcel(android.os.Parcel in) {
            APIConsentUser object = new APIConsentUser();

            object.identifier = (String) in.readValue(String.class.getClassLoader());
            object.label = (String) in.readValue(String.class.getClassLoader());
            object.consentId = (String) in.readValue(String.class.getClassLoader());
            object.isOptIn = (Boolean) in.readValue(Boolean.class.getClassLoader());
            object.isExplicit = (Boolean) in.readValue(Boolean.class.getClassLoader());

            return object;
        }

        @Override
        public APIConsentUser[] newArray(int size) {
            return new APIConsentUser[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeValue(identifier);
        dest.writeValue(label);
        dest.writeValue(consentId);
        dest.writeValue(isOptIn);
        dest.writeValue(isExplicit);
    }

    /**
     * The serializer is rebuilt on each call; NON_NULL inclusion drops unset fields from the
     * output, and INDENT_OUTPUT makes the text multi-line. Any exception is logged under the tag
     * chan, and the method then returns null.
     */
    public String convertToJsonApiString() {
        ObjectMapper objectMapper = new ObjectMapper()
                .configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false)
                .configure(SerializationFeature.INDENT_OUTPUT, true)
                .setSerializationInclusion(JsonInclude.Include.NON_NULL);

        ResourceConverter resourceConverter = new ResourceConverter(objectMapper, APIConsentUser.class);
        resourceConverter.enableSerializationOption(com.github.jasminb.jsonapi.SerializationFeature.INCLUDE_RELATIONSHIP_ATTRIBUTES);

        byte[] result = null;
        String resultString = null;
        try {
            result = resourceConverter.writeDocument(new JSONAPIDocument(this));

            resultString = new String(result);
        } catch (Exception e) {
            Log.d("chan", "error " + e);
        }

        return resultString;
    }

    /**
     * A null list yields "[]", and so does an empty one, since the opening and closing brackets
     * are simply joined. Two users A and B give "[" + docA + ",\n" + docB + "]". An element whose
     * conversion returned null contributes the text null, because string concatenation turns a
     * null reference into that word.
     */
    public static String convertToJsonApiString(List<APIConsentUser> inputAPIObjectList) {
        String outputString = "[";

        if (inputAPIObjectList == null) {
            return "[]";
        }

        int i = 0;
        for (APIConsentUser inputAPIObject : inputAPIObjectList) {
            if (i > 0) {
                outputString += ",\n";
            }

            outputString += inputAPIObject.convertToJsonApiString();

            i++;
        }

        outputString += "]";

        return outputString;
    }

    /**
     * Compares only identifier, so two objects with equal ids but different labels or flags are
     * equal, and two objects with null ids are equal too.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof APIConsentUser)) {
            return false;
        }
        APIConsentUser other = (APIConsentUser) obj;
        if (identifier == null) {
            if (other.identifier != null) {
                return false;
            }
        } else if (!identifier.equals(other.identifier)) {
            return false;
        }
        return true;
    }
}
