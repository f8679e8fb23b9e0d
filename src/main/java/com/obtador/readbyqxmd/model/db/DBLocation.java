/*
 * Stores location entities, each with a numeric identifier and a display name, and keeps them
 * consistent with the users that point at them. insertAndRetrieveDbEntities resolves each API
 * location against stored rows through getInDbEntities, creates entities for unseen ones and
 * inserts only those. The single-item variant wraps it. Deletion first detaches users from the
 * doomed locations by nulling their location and saving them. The unused-location purge keeps any
 * location that some user still references.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APILocation;
import com.obtador.readbyqxmd.util.DatabaseUtil;
import com.obtador.readbyqxmd.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DBLocation {

    private static final String TAG = DBLocation.class.getSimpleName();

    private Long id;
    private Long identifier;
    private String name;

    public DBLocation() {
    }

    public DBLocation(Long id, Long identifier, String name) {
        this.id = id;
        this.identifier = identifier;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdentifier() {
        return identifier;
    }

    public void setIdentifier(Long identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        // Returns the name, so it yields null when no name is set.
        return getName();
    }

    /**
     * Loads every user to collect the location ids still in use, then asks DatabaseUtil for the
     * locations whose id is not among them.
     */
    public static void deleteUnusedLocations(DaoSession daoSession) {
        List<DBUser> dbUsers = daoSession.getDBUserDao().loadAll();
        List<Long> locIds = new ArrayList<Long>();
        for (DBUser user : dbUsers) {
            if (user.getLocationId() != null) {
                locIds.add(user.getLocationId());
            }
        }

        List<DBLocation> locs = DatabaseUtil.getAllWithPropertyNotInData(daoSession.getDBLocationDao(), DBLocationDao.Properties.Id, locIds);
        Log.d(TAG, "Purging DBLocation: " + locs.size());
        deleteLocations(daoSession, locs);
    }

    public static void deleteLocations(DaoSession daoSession, List<DBLocation> locs) {
        if (daoSession == null || locs == null || locs.isEmpty()) {
            return;
        }

        // Users are matched against these ids with a linear contains check, so the cost grows with
        // the number of users times the number of locations.
        List<Long> locIds = new ArrayList<Long>(locs.size());
        for (DBLocation loc : locs) {
            locIds.add(loc.getId());
        }

        List<Long> userIds = new ArrayList<Long>();
        List<DBUser> dbUsers = daoSession.getDBUserDao().loadAll();
        for (DBUser user : dbUsers) {
            if (user.getLocationId() != null && locIds.contains(user.getLocationId())) {
               userIds.add(user.getId());
            }
        }

        // Matching users are reloaded by id, given setLocation(null) and saved in one transaction
        // before the location rows are deleted.
        if (!userIds.isEmpty()) {
            List<DBUser> dbUsersWithLocation = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBUserDao(), DBUserDao.Properties.Id, userIds);
            if (!dbUsersWithLocation.isEmpty()) {
                for (DBUser user : dbUsersWithLocation) {
                    user.setLocation(null);
                }
                daoSession.getDBUserDao().updateInTx(dbUsersWithLocation);
            }
        }

        daoSession.getDBLocationDao().deleteInTx(locs);
    }

    /**
     * Returns null for a null session or location; otherwise delegates with a one-element list and
     * returns its first entry.
     */
    public static synchronized DBLocation insertAndRetrieveDbEntity(DaoSession daoSession, APILocation apiLocation) {
        if (daoSession == null || apiLocation == null) {
            return null;
        }

        List<APILocation> apiLocations = new ArrayList<APILocation>();
        apiLocations.add(apiLocation);
        List<DBLocation> dbLocs = DBLocation.insertAndRetrieveDbEntities(daoSession, apiLocations);
        return dbLocs.isEmpty() ? null : dbLocs.get(0);
    }

    /**
     * Returns an empty list for null input. Equal APILocation objects resolve to one entity, so
     * the result lists each distinct location once, in first-seen order.
     */
    public static synchronized List<DBLocation> insertAndRetrieveDbEntities(DaoSession daoSession, List<APILocation> apiLocations) {
        if (daoSession == null || apiLocations == null) {
            return new ArrayList<DBLocation>();
        }

        Map<APILocation, DBLocation> existingDBLocations = getInDbEntities(daoSession, apiLocations);
        Map<APILocation, DBLocation> dbLocationForInsert = new HashMap<APILocation, DBLocation>();
        Map<APILocation, DBLocation> dbLocations = new LinkedHashMap<APILocation, DBLocation>();

        for (APILocation apiLocation : apiLocations) {
            DBLocation dbLocation = null;
            if (dbLocations.containsKey(apiLocation)) {
                dbLocation = dbLocations.get(apiLocation);
            } else if (existingDBLocations.containsKey(apiLocation)) {
                dbLocation = existingDBLocations.get(apiLocation);
            }

            if (dbLocation == null) {
                dbLocation = new DBLocation();
                dbLocationForInsert.put(apiLocation, dbLocation);
            }

            dbLocation.setIdentifier(apiLocation.identifier);
            dbLocation.setName(apiLocation.name);
            dbLocations.put(apiLocation, dbLocation);
        }

        // Only entities created in this call are inserted; reused stored entities get their
        // identifier and name set on the object, but no update is issued here.
        if (dbLocationForInsert.size() > 0) {
            daoSession.getDBLocationDao().insertInTx(new ArrayList<DBLocation>(dbLocationForInsert.values()));
        }

        return new ArrayList<DBLocation>(dbLocations.values());
    }

    /**
     * Queries stored rows whose identifier is among the API identifiers, then pairs each API
     * location with a row of the same identifier. If several rows share one identifier, the last
     * one in the query result wins because put overwrites.
     */
    private static Map<APILocation, DBLocation> getInDbEntities(DaoSession daoSession, List<APILocation> apiLocations) {
        List<Long> locationIds = new ArrayList<Long>();
        for (APILocation location : apiLocations) locationIds.add(location.identifier);
        List<DBLocation> locations = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBLocationDao(), DBLocationDao.Properties.Identifier, locationIds);

        Map<APILocation, DBLocation> results = new HashMap<APILocation, DBLocation>();
        for (APILocation apiLocation : apiLocations) {
            for (DBLocation dbLocation : locations) {
                if (apiLocation.identifier.equals(dbLocation.getIdentifier())) {
                    results.put(apiLocation, dbLocation);
                }
            }
        }
        return results;
    }
}
