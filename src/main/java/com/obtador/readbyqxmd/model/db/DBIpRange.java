/*
 * Holds one stored IP range row (identifier, lower and upper bound, CIDR text, owning institution
 * id) and merges API range objects into the DBIP_RANGE table. insertAndRetrieveDbEntities looks up
 * existing rows by identifier, reuses or creates one entity per identifier and copies the API
 * values onto it. It then inserts the new entities and updates the whole result, each in one
 * transaction. deleteIpRanges removes a given list in one transaction.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APIIpRange;
import com.obtador.readbyqxmd.util.DatabaseUtil;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Objects of this class are intended to be used internally
 * inside the DB interface to simplify database access
 */
public class DBIpRange {

    private Long id;
    private String identifier;
    private String lowerBound;
    private String upperBound;
    private String cidr;
    /**
     * Owning institution's key; the API merge below never sets it, so existing rows keep their
     * value and new rows leave it null.
     */
    private Long institutionId;

    public DBIpRange() {
    }

    public DBIpRange(Long id) {
        this.id = id;
    }

    public DBIpRange(Long id, String identifier, String lowerBound, String upperBound, String cidr, Long institutionId) {
        this.id = id;
        this.identifier = identifier;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.cidr = cidr;
        this.institutionId = institutionId;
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

    public String getLowerBound() {
        return lowerBound;
    }

    public void setLowerBound(String lowerBound) {
        this.lowerBound = lowerBound;
    }

    public String getUpperBound() {
        return upperBound;
    }

    public void setUpperBound(String upperBound) {
        this.upperBound = upperBound;
    }

    public String getCidr() {
        return cidr;
    }

    public void setCidr(String cidr) {
        this.cidr = cidr;
    }

    public Long getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(Long institutionId) {
        this.institutionId = institutionId;
    }


    /**
     * Stores the API objects: a row with the same identifier is updated, others are inserted.
     * Returns the rows in the order of the API list, each once.
     */
    public static List<DBIpRange> insertAndRetrieveDbEntities(DaoSession daoSession, List<APIIpRange> apiEntities) {
        List<DBIpRange> result = new ArrayList<DBIpRange>();
        if (daoSession == null || apiEntities == null) {
            return result;
        }
        // One identifier per API object, nulls and duplicates included, used to fetch the rows
        // that already exist.
        List<Object> identifiers = new ArrayList<Object>(apiEntities.size());
        for (APIIpRange api : apiEntities) {
            identifiers.add(api.identifier);
        }
        Map<Object, DBIpRange> inDbEntities = new HashMap<Object, DBIpRange>();
        List<DBIpRange> dbEquivalents = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBIpRangeDao(), DBIpRangeDao.Properties.Identifier, identifiers);
        for (DBIpRange dbObject : dbEquivalents) {
            // Indexes the fetched rows by identifier; if two stored rows share one, the later one
            // in the fetched list wins.
            inDbEntities.put(dbObject.getIdentifier(), dbObject);
        }
        List<DBIpRange> newObjects = new ArrayList<DBIpRange>();
        Map<APIIpRange, DBIpRange> apiToDb = new HashMap<APIIpRange, DBIpRange>();
        for (APIIpRange api : apiEntities) {
            // A null identifier never matches, so every API range without one becomes its own new
            // row: two such ranges give two inserts.
            DBIpRange db = api.identifier == null ? null : inDbEntities.get(api.identifier);
            if (db == null) {
                db = new DBIpRange();
                newObjects.add(db);
                if (api.identifier != null) {
                    // Registering the new entity makes a later API object with the same identifier
                    // reuse it, so [A, A] yields one row carrying the second A's values.
                    inDbEntities.put(api.identifier, db);
                }
            }
            db.setIdentifier(api.identifier);
            db.setLowerBound(api.lowerBound);
            db.setUpperBound(api.upperBound);
            db.setCidr(api.cidr);
            apiToDb.put(api, db);
            // Entities do not override equals, so this is an identity check that keeps each reused
            // entity once, at its first position.
            if (!result.contains(db)) {
                result.add(db);
            }
        }
        if (!newObjects.isEmpty()) {
            // Insert runs first so new entities get their row ids; the update that follows covers
            // them too and writes the same values again.
            daoSession.getDBIpRangeDao().insertInTx(newObjects);
        }
        daoSession.getDBIpRangeDao().updateInTx(result);

        return result;
    }

    public static void deleteIpRanges(DaoSession daoSession, List<DBIpRange> ipRanges) {
        // Null or empty input returns without starting a transaction.
        if (daoSession == null || ipRanges == null || ipRanges.isEmpty()) {
            return;
        }
        daoSession.getDBIpRangeDao().deleteInTx(ipRanges);
    }
}
