/*
 * Holds one stored consent record and offers two static helpers: one writes a batch of API
 * consents into the DBCONSENT_USER table, and the other deletes a batch of stored consents, both
 * through the session's DBConsentUserDao.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APIConsentUser;
import java.util.ArrayList;
import java.util.List;

/**
 * Objects of this class are intended to be used internally
 * inside the DB interface to simplify database access
 */
public class DBConsentUser {

    /**
     * Row key; it stays null until the DAO inserts the entity and writes the assigned rowid back
     * into it.
     */
    private Long id;
    private String identifier;
    private String label;
    private String consentId;
    private Boolean isOptIn;
    private Boolean isExplicit;
    /**
     * Id of the owning user row, matched by the user's currentConsents lookup; null means the
     * record is linked to no user.
     */
    private Long userId;

    public DBConsentUser() {
    }

    public DBConsentUser(Long id) {
        this.id = id;
    }

    public DBConsentUser(Long id, String identifier, String label, String consentId, Boolean isOptIn, Boolean isExplicit, Long userId) {
        this.id = id;
        this.identifier = identifier;
        this.label = label;
        this.consentId = consentId;
        this.isOptIn = isOptIn;
        this.isExplicit = isExplicit;
        this.userId = userId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getConsentId() {
        return consentId;
    }

    public void setConsentId(String consentId) {
        this.consentId = consentId;
    }

    public Boolean getIsOptIn() {
        return isOptIn;
    }

    public void setIsOptIn(Boolean isOptIn) {
        this.isOptIn = isOptIn;
    }

    public Boolean getIsExplicit() {
        return isExplicit;
    }

    public void setIsExplicit(Boolean isExplicit) {
        this.isExplicit = isExplicit;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }


    /** Stores each consent as a new row, in the order given. */
    public static List<DBConsentUser> insertAndRetrieveDbEntities(DaoSession daoSession, List<APIConsentUser> apiConsents) {
        List<DBConsentUser> result = new ArrayList<DBConsentUser>();
        // If either argument is null, an empty list is returned and nothing is stored.
        if (daoSession == null || apiConsents == null) {
            return result;
        }
        for (APIConsentUser api : apiConsents) {
            // Ids and user ids are left null, so SQLite assigns each key and the new rows stay
            // linked to no user until userId is set and the row is updated.
            result.add(new DBConsentUser(null, api.identifier, api.label, api.consentId, api.isOptIn, api.isExplicit, null));
        }
        // Inserts every entity in one transaction and writes each new rowid back into it, so the
        // returned objects carry their ids. For example, two API consents give a two-element list
        // whose ids were both null before this call.
        daoSession.getDBConsentUserDao().insertInTx(result);
        return result;
    }

    public static void deleteConsents(DaoSession daoSession, List<DBConsentUser> consents) {
        // Null or empty input returns before touching the database.
        if (daoSession == null || consents == null || consents.isEmpty()) {
            return;
        }
        // Deletes all given rows in one transaction, locating each by its id.
        daoSession.getDBConsentUserDao().deleteInTx(consents);
    }
}
