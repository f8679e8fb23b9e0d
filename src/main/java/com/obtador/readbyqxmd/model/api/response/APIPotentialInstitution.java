/*
 * Represents one institution-domain resource from a JSON:API response; jsonapi-converter parses
 * it, and as a Parcelable it can pass between Android components. The string method encodes its
 * input as UTF-8 and hands it to the stream method, which sets up the parser and returns the whole
 * collection as an ArrayList. The linked institution is filled from the resource's relationship
 * and is parceled as a nested Parcelable.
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

@Type("institutions_domains")
public class APIPotentialInstitution implements Parcelable {

	/**
	 * LongIdHandler converts the JSON:API string id into this Long.
	 */
	@Id(LongIdHandler.class)
	public Long identifier;
	
	@JsonProperty("name")
	public String name;
	
	@JsonProperty("domain")
	public String domain;
	
	/**
	 * Filled from the resource's institution relationship, which resolves only because
	 * APILinkedInstitution is registered with the ResourceConverter.
	 */
	@Relationship("institution")
	public APILinkedInstitution linkedInstitution;
	
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// createFromParcel mirrors this order; identifier goes through writeValue so that a null
		// Long survives the round trip.
		dest.writeValue(identifier);
		dest.writeString(name);
		dest.writeString(domain);
		dest.writeParcelable(linkedInstitution, flags);
	}

	public static final Parcelable.Creator<APIPotentialInstitution> CREATOR = new Parcelable.Creator<APIPotentialInstitution>(){

		@Override
		public APIPotentialInstitution createFromParcel(Parcel source) {
			APIPotentialInstitution institution = new APIPotentialInstitution();
			institution.identifier = (Long)source.readValue(Long.class.getClassLoader());
			institution.name = source.readString();
			institution.domain = source.readString();
			institution.linkedInstitution = source.readParcelable(APILinkedInstitution.class.getClassLoader());
			return institution;
		}

		@Override
		public APIPotentialInstitution[] newArray(int size) {
			return new APIPotentialInstitution[size];
		}

	};

	public static ArrayList<APIPotentialInstitution> convertJsonStringToPossibleInstitutions(String jsonData) {
		// Null input returns null without parsing.
		if (jsonData == null) {
			return null;
		}

		InputStream inputStream = new ByteArrayInputStream(jsonData.getBytes(StandardCharsets.UTF_8));
		return convertJsonInputStreamToPossibleInstitutions(inputStream);
	}

	public static ArrayList<APIPotentialInstitution> convertJsonInputStreamToPossibleInstitutions(InputStream jsonDataInputStream) {
		ObjectMapper objectMapper = new ObjectMapper();
		// JSON fields with no matching property are ignored instead of failing deserialization.
		objectMapper.setConfig(objectMapper.getDeserializationConfig().without(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES));

		// Both resource classes are registered so the institution relationship can be mapped to
		// APILinkedInstitution. ALLOW_UNKNOWN_INCLUSIONS keeps included resources of unregistered
		// types from failing the parse.
		ResourceConverter resourceConverter = new ResourceConverter(objectMapper, APIPotentialInstitution.class, APILinkedInstitution.class);
		resourceConverter.enableDeserializationOption(com.github.jasminb.jsonapi.DeserializationFeature.ALLOW_UNKNOWN_INCLUSIONS);
		JSONAPIDocument<List<APIPotentialInstitution>> myDocument = resourceConverter.readDocumentCollection(jsonDataInputStream, APIPotentialInstitution.class);
		// Copies the parsed list into a new ArrayList to match the declared return type.
		return new ArrayList<>(myDocument.get());
	}
}
