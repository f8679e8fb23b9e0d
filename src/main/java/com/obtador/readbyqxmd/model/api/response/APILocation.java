/*
 * Represents a location from the registration lists, parsed from a JSON:API document of type
 * locations and passed between components through Parcels. convertJsonStringToLocations builds a
 * Jackson mapper and a resource converter for this one type, parses the text as a collection and
 * returns its members as a new ArrayList. Equality and hashing rest on identifier, and parceling
 * writes identifier and then name.
 */
package com.obtador.readbyqxmd.model.api.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.github.jasminb.jsonapi.LongIdHandler;
import com.github.jasminb.jsonapi.ResourceConverter;
import com.github.jasminb.jsonapi.annotations.Id;
import com.github.jasminb.jsonapi.annotations.Type;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A country or region offered at registration.
 */
@Type("locations")
public class APILocation implements Parcelable {

    @Id(LongIdHandler.class)
    public Long identifier;
    @JsonProperty("name")
    public String name;

    public APILocation() {
    }

    /**
     * Two objects are the same location when their identifier match, so they can key maps and lists.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        APILocation other = (APILocation) o;
        // False when identifier is null, so an unidentified location equals only itself.
        return identifier != null && identifier.equals(other.identifier);
    }

    @Override
    public int hashCode() {
        return identifier == null ? 0 : identifier.hashCode();
    }

    /**
     * Reads a JSON:API document listing locations. Unknown attributes and included resources of
     * unregistered types are ignored.
     */
    public static ArrayList<APILocation> convertJsonStringToLocations(String jsonData) {
        // Null text gives null rather than an empty list, so callers must handle both.
        if (jsonData == null) {
            return null;
        }
        ObjectMapper objectMapper = new ObjectMapper();
        // Turning off FAIL_ON_UNKNOWN_PROPERTIES lets attributes with no matching field be skipped
        // instead of aborting the parse.
        objectMapper.setConfig(objectMapper.getDeserializationConfig().without(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES));
        ResourceConverter resourceConverter = new ResourceConverter(objectMapper, APILocation.class);
        resourceConverter.enableDeserializationOption(com.github.jasminb.jsonapi.DeserializationFeature.ALLOW_UNKNOWN_INCLUSIONS);
        // The text is encoded as UTF-8 bytes because the converter reads from a stream.
        InputStream inputStream = new ByteArrayInputStream(jsonData.getBytes(StandardCharsets.UTF_8));
        JSONAPIDocument<List<APILocation>> document = resourceConverter.readDocumentCollection(inputStream, APILocation.class);
        // Copies the parsed list into an ArrayList to match the return type.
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
    }

    public static final Creator<APILocation> CREATOR = new Creator<APILocation>() {
        @Override
        public APILocation createFromParcel(Parcel in) {
            APILocation data = new APILocation();
            data.identifier = (Long) in.readValue(Long.class.getClassLoader());
            data.name = (String) in.readValue(String.class.getClassLoader());
            return data;
        }

        @Override
        public APILocation[] newArray(int size) {
            return new APILocation[size];
        }
    };
}
