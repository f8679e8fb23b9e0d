/*
 * Represents a profession from the registration lists, a JSON:API resource of type professions
 * whose categories come from a relationship. convertJsonStringToProfessions registers both
 * APIProfession and APICategory with the resource converter, so included category resources can be
 * resolved into the categories list. It then returns the parsed collection as a new ArrayList.
 * Equality and hashing rest on identifier, and parceling writes identifier, name and a
 * flag-prefixed categories list.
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
import com.github.jasminb.jsonapi.annotations.Relationship;
import com.github.jasminb.jsonapi.annotations.Type;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A profession offered at registration.
 */
@Type("professions")
public class APIProfession implements Parcelable {

    @Id(LongIdHandler.class)
    public Long identifier;
    @JsonProperty("name")
    public String name;
    @Relationship("categories")
    public ArrayList<APICategory> categories;

    public APIProfession() {
    }

    /**
     * Two objects are the same profession when their identifier match, so they can key maps and lists.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        APIProfession other = (APIProfession) o;
        // Without an identifier this is false, so the profession equals only itself.
        return identifier != null && identifier.equals(other.identifier);
    }

    @Override
    public int hashCode() {
        return identifier == null ? 0 : identifier.hashCode();
    }

    /**
     * Reads a JSON:API document listing professions. Unknown attributes and included resources of
     * unregistered types are ignored.
     */
    public static ArrayList<APIProfession> convertJsonStringToProfessions(String jsonData) {
        // A null string returns null before any parser is built.
        if (jsonData == null) {
            return null;
        }
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.setConfig(objectMapper.getDeserializationConfig().without(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES));
        // APICategory is registered alongside APIProfession so that category resources in the
        // document can be mapped. Included resources of other types are skipped because of the
        // ALLOW_UNKNOWN_INCLUSIONS option below.
        ResourceConverter resourceConverter = new ResourceConverter(objectMapper, APIProfession.class, APICategory.class);
        resourceConverter.enableDeserializationOption(com.github.jasminb.jsonapi.DeserializationFeature.ALLOW_UNKNOWN_INCLUSIONS);
        InputStream inputStream = new ByteArrayInputStream(jsonData.getBytes(StandardCharsets.UTF_8));
        // Parses the document's data member as a list of professions.
        JSONAPIDocument<List<APIProfession>> document = resourceConverter.readDocumentCollection(inputStream, APIProfession.class);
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
        // The 0/1 flag lets null categories come back as null. The list follows only when the flag
        // is 1.
        dest.writeInt(categories == null ? 0 : 1);
        if (categories != null) {
            dest.writeTypedList(categories);
        }
    }

    public static final Creator<APIProfession> CREATOR = new Creator<APIProfession>() {
        @Override
        public APIProfession createFromParcel(Parcel in) {
            APIProfession data = new APIProfession();
            data.identifier = (Long) in.readValue(Long.class.getClassLoader());
            data.name = (String) in.readValue(String.class.getClassLoader());
            if (in.readInt() == 1) {
                data.categories = in.createTypedArrayList(APICategory.CREATOR);
            }
            return data;
        }

        @Override
        public APIProfession[] newArray(int size) {
            return new APIProfession[size];
        }
    };
}
