/*
 * Holds one consent location row as nullable fields and offers static helpers that store API
 * consent locations and delete stored ones through the DaoSession's DBConsentLocationDao.
 * insertAndRetrieveDbEntities copies each APIConsentLocation field by field into a new object with
 * a null id and both user id fields null. It then inserts the whole list in one transaction and
 * returns those same objects. deleteConsentLocations removes the given stored objects in one
 * transaction.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APIConsentLocation;
import java.util.ArrayList;
import java.util.List;

/**
 * Objects of this class are intended to be used internally
 * inside the DB interface to simplify database access
 */
public class DBConsentLocation {

    /**
     * Primary key. insertAndRetrieveDbEntities leaves it null so the database assigns it on
     * insert.
     */
    private Long id;
    private String consentId;
    private String identifier;
    /**
     * These are Boolean wrappers rather than boolean, so a null from the API object is kept as
     * null instead of becoming false.
     */
    private Boolean defaultOptIn;
    private Boolean explicitRequired;
    private Boolean isEditable;
    private String label;
    private Boolean optInRequired;
    private String shortName;
    private String title;
    private String subTitle;
    /**
     * Neither user id field is filled from APIConsentLocation; they get values only through the
     * full constructor or their setters.
     */
    private Long userIdConsentLocationsRequired;
    private Long userIdConsentLocationsToRequest;

    public DBConsentLocation() {
    }

    public DBConsentLocation(Long id) {
        this.id = id;
    }

    /**
     * Sets every field, including the id, in one call. insertAndRetrieveDbEntities passes null for
     * the id and for both user id fields.
     */
    public DBConsentLocation(Long id, String consentId, String identifier, Boolean defaultOptIn, Boolean explicitRequired, Boolean isEditable, String label, Boolean optInRequired, String shortName, String title, String subTitle, Long userIdConsentLocationsRequired, Long userIdConsentLocationsToRequest) {
        this.id = id;
        this.consentId = consentId;
        this.identifier = identifier;
        this.defaultOptIn = defaultOptIn;
        this.explicitRequired = explicitRequired;
        this.isEditable = isEditable;
        this.label = label;
        this.optInRequired = optInRequired;
        this.shortName = shortName;
        this.title = title;
        this.subTitle = subTitle;
        this.userIdConsentLocationsRequired = userIdConsentLocationsRequired;
        this.userIdConsentLocationsToRequest = userIdConsentLocationsToRequest;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getConsentId() {
        return consentId;
    }

    public void setConsentId(String consentId) {
        this.consentId = consentId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public Boolean getDefaultOptIn() {
        return defaultOptIn;
    }

    public void setDefaultOptIn(Boolean defaultOptIn) {
        this.defaultOptIn = defaultOptIn;
    }

    public Boolean getExplicitRequired() {
        return explicitRequired;
    }

    public void setExplicitRequired(Boolean explicitRequired) {
        this.explicitRequired = explicitRequired;
    }

    public Boolean getIsEditable() {
        return isEditable;
    }

    public void setIsEditable(Boolean isEditable) {
        this.isEditable = isEditable;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Boolean getOptInRequired() {
        return optInRequired;
    }

    public void setOptInRequired(Boolean optInRequired) {
        this.optInRequired = optInRequired;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public Long getUserIdConsentLocationsRequired() {
        return userIdConsentLocationsRequired;
    }

    public void setUserIdConsentLocationsRequired(Long userIdConsentLocationsRequired) {
        this.userIdConsentLocationsRequired = userIdConsentLocationsRequired;
    }

    public Long getUserIdConsentLocationsToRequest() {
        return userIdConsentLocationsToRequest;
    }

    public void setUserIdConsentLocationsToRequest(Long userIdConsentLocationsToRequest) {
        this.userIdConsentLocationsToRequest = userIdConsentLocationsToRequest;
    }


    /** Stores each consent location as a new row, in the order given. */
    public static List<DBConsentLocation> insertAndRetrieveDbEntities(DaoSession daoSession, List<APIConsentLocation> apiLocations) {
        List<DBConsentLocation> result = new ArrayList<DBConsentLocation>();
        // A null session or null list returns an empty list and stores nothing; an empty input
        // list also yields an empty result.
        if (daoSession == null || apiLocations == null) {
            return result;
        }
        // A null element in apiLocations throws NullPointerException when its fields are read,
        // before anything is inserted.
        for (APIConsentLocation api : apiLocations) {
            // consentId and identifier are copied as Strings and are separate from the Long id
            // key, which stays null here.
            result.add(new DBConsentLocation(null, api.consentId, api.identifier, api.defaultOptIn, api.explicitRequired, api.isEditable,
                    api.label, api.optInRequired, api.shortName, api.title, api.subTitle, null, null));
        }
        // The objects passed in are the ones returned, so a key that the DAO writes back on insert
        // is visible to the caller without a new query.
        daoSession.getDBConsentLocationDao().insertInTx(result);
        return result;
    }

    public static void deleteConsentLocations(DaoSession daoSession, List<DBConsentLocation> consentLocations) {
        // A null session, a null list and an empty list all return without a database call.
        if (daoSession == null || consentLocations == null || consentLocations.isEmpty()) {
            return;
        }
        // Deletes every given object in a single transaction, so the list is removed together.
        daoSession.getDBConsentLocationDao().deleteInTx(consentLocations);
    }
}
