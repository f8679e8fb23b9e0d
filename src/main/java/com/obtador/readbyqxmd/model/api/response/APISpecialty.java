/*
 * Maps one specialty from JSON:API documents and carries it through Android parcels. The jsonapi
 * annotations tell ResourceConverter the resource type, the id and the categories relationship,
 * while journals is kept out of JSON mapping. convertJsonStringToSpecialties turns a whole
 * document into a list. equals and hashCode key specialties by their numeric identifier.
 * writeToParcel and CREATOR carry the id, the name and two optional lists, each list behind a
 * presence flag.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.github.jasminb.jsonapi.LongIdHandler;
import com.github.jasminb.jsonapi.ResourceConverter;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A medical specialty, with its categories and suggested journals.
 */
@Type("specialties")
public class APISpecialty implements Parcelable {

    /**
     * LongIdHandler converts the document's string id into this Long; for example, "12" becomes
     * 12L.
     */
    @Id(LongIdHandler.class)
    public Long identifier;
    @JsonProperty("name")
    public String name;
    /**
     * The converter below registers APICategory, which this relationship needs in order to build
     * category objects.
     */
    @Relationship("categories")
    public ArrayList<APICategory> categories;
    /** Suggested journals: in the XML answers only, so not a JSON:API relationship. */
    @JsonIgnore
    public ArrayList<APIJournal> journals;

    public APISpecialty() {
    }

    /**
     * Two objects are the same specialty when their identifier match, so they can key maps and lists.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        APISpecialty other = (APISpecialty) o;
        // Long values are compared with equals, so separate objects holding the same id match; a
        // null identifier matches only the same instance.
        return identifier != null && identifier.equals(other.identifier);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: a null identifier hashes to 0.
        return identifier == null ? 0 : identifier.hashCode();
    }

    public Long getIdentifier() {
        return identifier;
    }

    /**
     * Reads a JSON:API document listing specialties. Unknown attributes and included resources of
     * unregistered types are ignored.
     */
    public static ArrayList<APISpecialty> convertJsonStringToSpecialties(String jsonData) {
        // A null string gives null, not an empty list.
        if (jsonData == null) {
            return null;
        }
        ObjectMapper objectMapper = new ObjectMapper();
        // With FAIL_ON_UNKNOWN_PROPERTIES off, attributes that have no matching field are skipped
        // instead of failing the read.
        objectMapper.setConfig(objectMapper.getDeserializationConfig().without(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES));
        // Only these two classes are registered, so the document's primary data must be of type
        // specialties.
        ResourceConverter resourceConverter = new ResourceConverter(objectMapper, APISpecialty.class, APICategory.class);
        // ALLOW_UNKNOWN_INCLUSIONS makes the converter ignore included resources whose type is not
        // registered, instead of rejecting the document.
        resourceConverter.enableDeserializationOption(com.github.jasminb.jsonapi.DeserializationFeature.ALLOW_UNKNOWN_INCLUSIONS);
        // The converter reads from a stream, so the string is encoded as UTF-8 bytes first.
        InputStream inputStream = new ByteArrayInputStream(jsonData.getBytes(StandardCharsets.UTF_8));
        JSONAPIDocument<List<APISpecialty>> document = resourceConverter.readDocumentCollection(inputStream, APISpecialty.class);
        // The document's list is copied into a new ArrayList, so the result fits the ArrayList
        // fields of APIResponse.
        return new ArrayList<>(document.get());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(identifier);
        dest.writeValue(name);
        // Each list gets its own 0/1 flag, written in the order categories then journals; CREATOR
        // reads the flags in that same order, so null and empty lists both survive.
        dest.writeInt(categories == null ? 0 : 1);
        if (categories != null) {
            dest.writeTypedList(categories);
        }
        dest.writeInt(journals == null ? 0 : 1);
        if (journals != null) {
            dest.writeTypedList(journals);
        }
    }

    public static final Creator<APISpecialty> CREATOR = new Creator<APISpecialty>() {
        @Override
        public APISpecialty createFromParcel(Parcel in) {
            APISpecialty data = new APISpecialty();
            data.identifier = (Long) in.readValue(Long.class.getClassLoader());
            data.name = (String) in.readValue(String.class.getClassLoader());
            if (in.readInt() == 1) {
                // APICategory.CREATOR must read exactly what APICategory's writeToParcel wrote for
                // each element.
                data.categories = in.createTypedArrayList(APICategory.CREATOR);
            }
            if (in.readInt() == 1) {
                // The journals flag is read only after the whole categories list, matching the
                // write order.
                data.journals = in.createTypedArrayList(APIJournal.CREATOR);
            }
            return data;
        }

        @Override
        public APISpecialty[] newArray(int size) {
            return new APISpecialty[size];
        }
    };
}
