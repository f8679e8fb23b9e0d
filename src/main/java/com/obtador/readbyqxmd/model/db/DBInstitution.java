/*
 * Stores one institution as a greenDAO entity and keeps it in step with institution data that
 * arrives from the API. Field values, their getters and setters, and the IP-range and proxy lists
 * sit on each instance; the lists are loaded lazily through the DaoSession given by
 * __setDaoSession, so that call must come before either list getter. insertAndRetrieveDbEntities
 * matches API institutions to stored rows by identifier through getInDbEntities and copies every
 * field across. It inserts the new rows, then detaches, reattaches or deletes linked IP ranges
 * and, if asked, proxies. deleteInstitutions clears user and proxy links before deleting rows, and
 * deleteUnusedInstitutions chooses which rows to pass to it.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APIInstitution;
import com.obtador.readbyqxmd.model.api.response.APIIpRange;
import com.obtador.readbyqxmd.model.api.response.APIProxy;
import com.obtador.readbyqxmd.util.DatabaseUtil;
import com.obtador.readbyqxmd.util.Log;

import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DBInstitution {

    /**
     * Database primary key, null until the row is inserted; insertAndRetrieveDbEntities reads it
     * straight after insertInTx to link IP ranges and proxies, so new rows must be inserted before
     * that step.
     */
    private Long id;
    private String country;
    /**
     * Key shared with the API side: getInDbEntities and the field copy match incoming institutions
     * to stored rows by this value, not by id.
     */
    private Long identifier;
    private String name;
    private Boolean holdingsKnown;
    private String librarySupportEmailAddress;
    private String librarySupportEmailSubject;
    private String librarySupportEmailBody;
    private Double ignoreDownloadLimitForNbDaysAfterContact;
    private Boolean ignoreMaxPaperCountOnLibraryContact;
    private String contactLibraryRequestSubscriptionEmailBody;
    private String contactLibraryRequestSubscriptionEmailSubject;
    private String contactLibraryRequestSubscriptionEmailAddresses;
    private String maxPaperReadAlertMessage;
    private String maxPaperReadAlertMessageShort;
    private String maxPaperReadAlertMessageShortSubTitle;
    private String maxPaperReadAlertTitle;
    private Long maxPaperReadCount;
    /**
     * A non-null value shields the row from deleteUnusedInstitutions, and deleteInstitutions uses
     * it to find the user whose institution proxies must be reset.
     */
    private Long userId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DBInstitutionDao myDao;

    /**
     * Lazily loaded cache; null means not loaded yet or reset, and the next getIpRanges call
     * queries the database again.
     */
    private List<DBIpRange> ipRanges;
    /**
     * Same lazy cache rule as ipRanges, loaded by getProxies and cleared by resetProxies.
     */
    private List<DBProxy> proxies;

    public DBInstitution() {
    }

    /**
     * Sets every column value; both relation lists stay null so that they load on first access.
     */
    public DBInstitution(Long id, String country, Long identifier, String name, Boolean holdingsKnown, String librarySupportEmailAddress, String librarySupportEmailSubject, String librarySupportEmailBody, Double ignoreDownloadLimitForNbDaysAfterContact, Boolean ignoreMaxPaperCountOnLibraryContact, String contactLibraryRequestSubscriptionEmailBody, String contactLibraryRequestSubscriptionEmailSubject, String contactLibraryRequestSubscriptionEmailAddresses, String maxPaperReadAlertMessage, String maxPaperReadAlertMessageShort, String maxPaperReadAlertMessageShortSubTitle, String maxPaperReadAlertTitle, Long maxPaperReadCount, Long userId) {
        this.id = id;
        this.country = country;
        this.identifier = identifier;
        this.name = name;
        this.holdingsKnown = holdingsKnown;
        this.librarySupportEmailAddress = librarySupportEmailAddress;
        this.librarySupportEmailSubject = librarySupportEmailSubject;
        this.librarySupportEmailBody = librarySupportEmailBody;
        this.ignoreDownloadLimitForNbDaysAfterContact = ignoreDownloadLimitForNbDaysAfterContact;
        this.ignoreMaxPaperCountOnLibraryContact = ignoreMaxPaperCountOnLibraryContact;
        this.contactLibraryRequestSubscriptionEmailBody = contactLibraryRequestSubscriptionEmailBody;
        this.contactLibraryRequestSubscriptionEmailSubject = contactLibraryRequestSubscriptionEmailSubject;
        this.contactLibraryRequestSubscriptionEmailAddresses = contactLibraryRequestSubscriptionEmailAddresses;
        this.maxPaperReadAlertMessage = maxPaperReadAlertMessage;
        this.maxPaperReadAlertMessageShort = maxPaperReadAlertMessageShort;
        this.maxPaperReadAlertMessageShortSubTitle = maxPaperReadAlertMessageShortSubTitle;
        this.maxPaperReadAlertTitle = maxPaperReadAlertTitle;
        this.maxPaperReadCount = maxPaperReadCount;
        this.userId = userId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // With a null session the DAO reference is cleared too, which leaves the entity detached.
        myDao = daoSession != null ? daoSession.getDBInstitutionDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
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

    public Boolean getHoldingsKnown() {
        return holdingsKnown;
    }

    public void setHoldingsKnown(Boolean holdingsKnown) {
        this.holdingsKnown = holdingsKnown;
    }

    public String getLibrarySupportEmailAddress() {
        return librarySupportEmailAddress;
    }

    public void setLibrarySupportEmailAddress(String librarySupportEmailAddress) {
        this.librarySupportEmailAddress = librarySupportEmailAddress;
    }

    public String getLibrarySupportEmailSubject() {
        return librarySupportEmailSubject;
    }

    public void setLibrarySupportEmailSubject(String librarySupportEmailSubject) {
        this.librarySupportEmailSubject = librarySupportEmailSubject;
    }

    public String getLibrarySupportEmailBody() {
        return librarySupportEmailBody;
    }

    public void setLibrarySupportEmailBody(String librarySupportEmailBody) {
        this.librarySupportEmailBody = librarySupportEmailBody;
    }

    public Double getIgnoreDownloadLimitForNbDaysAfterContact() {
        return ignoreDownloadLimitForNbDaysAfterContact;
    }

    public void setIgnoreDownloadLimitForNbDaysAfterContact(Double ignoreDownloadLimitForNbDaysAfterContact) {
        this.ignoreDownloadLimitForNbDaysAfterContact = ignoreDownloadLimitForNbDaysAfterContact;
    }

    public Boolean getIgnoreMaxPaperCountOnLibraryContact() {
        return ignoreMaxPaperCountOnLibraryContact;
    }

    public void setIgnoreMaxPaperCountOnLibraryContact(Boolean ignoreMaxPaperCountOnLibraryContact) {
        this.ignoreMaxPaperCountOnLibraryContact = ignoreMaxPaperCountOnLibraryContact;
    }

    public String getContactLibraryRequestSubscriptionEmailBody() {
        return contactLibraryRequestSubscriptionEmailBody;
    }

    public void setContactLibraryRequestSubscriptionEmailBody(String contactLibraryRequestSubscriptionEmailBody) {
        this.contactLibraryRequestSubscriptionEmailBody = contactLibraryRequestSubscriptionEmailBody;
    }

    public String getContactLibraryRequestSubscriptionEmailSubject() {
        return contactLibraryRequestSubscriptionEmailSubject;
    }

    public void setContactLibraryRequestSubscriptionEmailSubject(String contactLibraryRequestSubscriptionEmailSubject) {
        this.contactLibraryRequestSubscriptionEmailSubject = contactLibraryRequestSubscriptionEmailSubject;
    }

    public String getContactLibraryRequestSubscriptionEmailAddresses() {
        return contactLibraryRequestSubscriptionEmailAddresses;
    }

    public void setContactLibraryRequestSubscriptionEmailAddresses(String contactLibraryRequestSubscriptionEmailAddresses) {
        this.contactLibraryRequestSubscriptionEmailAddresses = contactLibraryRequestSubscriptionEmailAddresses;
    }

    public String getMaxPaperReadAlertMessage() {
        return maxPaperReadAlertMessage;
    }

    public void setMaxPaperReadAlertMessage(String maxPaperReadAlertMessage) {
        this.maxPaperReadAlertMessage = maxPaperReadAlertMessage;
    }

    public String getMaxPaperReadAlertMessageShort() {
        return maxPaperReadAlertMessageShort;
    }

    public void setMaxPaperReadAlertMessageShort(String maxPaperReadAlertMessageShort) {
        this.maxPaperReadAlertMessageShort = maxPaperReadAlertMessageShort;
    }

    public String getMaxPaperReadAlertMessageShortSubTitle() {
        return maxPaperReadAlertMessageShortSubTitle;
    }

    public void setMaxPaperReadAlertMessageShortSubTitle(String maxPaperReadAlertMessageShortSubTitle) {
        this.maxPaperReadAlertMessageShortSubTitle = maxPaperReadAlertMessageShortSubTitle;
    }

    public String getMaxPaperReadAlertTitle() {
        return maxPaperReadAlertTitle;
    }

    public void setMaxPaperReadAlertTitle(String maxPaperReadAlertTitle) {
        this.maxPaperReadAlertTitle = maxPaperReadAlertTitle;
    }

    public Long getMaxPaperReadCount() {
        return maxPaperReadCount;
    }

    public void setMaxPaperReadCount(Long maxPaperReadCount) {
        this.maxPaperReadCount = maxPaperReadCount;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DBIpRange> getIpRanges() {
        // The query runs outside the lock, so two threads may both query; only the first result to
        // reach the synchronized block is kept, and later callers all see that same list.
        if (ipRanges == null) {
            if (daoSession == null) {
                // Reached on an instance made with new DBInstitution() or never passed a session,
                // because the relation cannot be loaded without a session.
                throw new DaoException("Entity is detached from DAO context");
            }
            // Filters IP ranges by this entity's id, so the result only makes sense after the row
            // has been inserted.
            List<DBIpRange> ipRangesNew = daoSession.getDBIpRangeDao()._queryDBInstitution_IpRanges(id);
            synchronized (this) {
                if (ipRanges == null) {
                    ipRanges = ipRangesNew;
                }
            }
        }
        return ipRanges;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetIpRanges() {
        // Synchronized on the same monitor as the assignment inside getIpRanges, so a reset cannot
        // interleave with a half-finished publish.
        ipRanges = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DBProxy> getProxies() {
        if (proxies == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Same lazy pattern as getIpRanges, keyed by this entity's id on the proxy table.
            List<DBProxy> proxiesNew = daoSession.getDBProxyDao()._queryDBInstitution_Proxies(id);
            synchronized (this) {
                if (proxies == null) {
                    proxies = proxiesNew;
                }
            }
        }
        return proxies;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetProxies() {
        proxies = null;
    }

    // KEEP METHODS - put your custom methods here
    private static final String TAG = "DBInstitution";

    @Override
    public String toString() {
        // Returns the name as stored, which may be null.
        return getName();
    }
    /**
     * Delete all institutions  in DB that are not assigned to a current user
     * @param daoSession
     */
    public static void deleteUnusedInstitutions(final DaoSession daoSession) {
        // Loads all users to build the set of institution ids that are still referenced.
        final List<DBUser> allUsers = daoSession.getDBUserDao().loadAll();
        final List<Long> usedInstIds = new ArrayList<>();
        for (final DBUser user : allUsers) {
            if (user.getInstitutionId() != null) {
                usedInstIds.add(user.getInstitutionId());
            }
        }
        // A row is purged only when no user references its id and its own userId is null. Example:
        // users point at 3 and 5, and rows 3, 5, 7 (userId null) and 8 (userId 2) exist; only 7 is
        // deleted.
        final List<DBInstitution> institutionsToDelete = daoSession.getDBInstitutionDao().queryBuilder().where(DBInstitutionDao.Properties.Id.notIn(usedInstIds), DBInstitutionDao.Properties.UserId.isNull()).list();
        Log.d(TAG, "Purging DBInstitution: "+institutionsToDelete.size());
        deleteInstitutions(daoSession, institutionsToDelete);
    }

    /**
     * Order matters: user links and proxy links are cleared first, so no user or proxy still
     * points at a deleted id.
     */
    public static void deleteInstitutions(final DaoSession daoSession, final List<DBInstitution> dbInstsToDelete) {
        // A null session, a null list or an empty list returns at once and writes nothing.
        if (daoSession == null || dbInstsToDelete == null || dbInstsToDelete.isEmpty()) {
            return;
        }

        final List<Long> institutionIds = new ArrayList<>(dbInstsToDelete.size());
        final List<Long> userIdsOfInstitutionsToDelete = new ArrayList<>();
        // Collects the ids of the rows to delete and, where set, the owning user ids, which are
        // handled separately below.
        for (final DBInstitution dbInsitutionToDelete : dbInstsToDelete) {
            institutionIds.add(dbInsitutionToDelete.getId());
            if (dbInsitutionToDelete.getUserId() != null) {
                userIdsOfInstitutionsToDelete.add(dbInsitutionToDelete.getUserId());
            }
        }

        // Scans all users in memory; List.contains is linear, so the cost grows with users times
        // deleted institutions.
        final List<DBUser> usersToUpdate = daoSession.getDBUserDao().loadAll();
        final List<Long> userIdsToRemoveInstitutionFrom = new ArrayList<>();
        for (final DBUser user : usersToUpdate) {
            if (user.getInstitutionId() == null) {
                continue;
            }
            if (institutionIds.contains(user.getInstitutionId())) {
                userIdsToRemoveInstitutionFrom.add(user.getId());
            }
        }

        if (!userIdsToRemoveInstitutionFrom.isEmpty()) {
            // Reloads the matched users by id, clears their institution, then writes them all in
            // one transaction.
            final List<DBUser> dbUsersToUpdate = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBUserDao(), DBUserDao.Properties.Id, userIdsToRemoveInstitutionFrom);
            if (!dbUsersToUpdate.isEmpty()) {
                for (final DBUser user : dbUsersToUpdate) {
                    user.setInstitution(null);
                }
                daoSession.getDBUserDao().updateInTx(dbUsersToUpdate);
            }
        }

        if (!userIdsOfInstitutionsToDelete.isEmpty()) {
            // Only clears cached proxy relations on the owning users; nothing is written to the
            // database here.
            final List<DBUser> dbUsersToReset = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBUserDao(), DBUserDao.Properties.Id, userIdsOfInstitutionsToDelete);
            if (!dbUsersToReset.isEmpty()) {
                for (final DBUser userToReset : dbUsersToReset) {
                    userToReset.resetInstitutionProxies();
                }
            }
        }

        // Proxies are unlinked by setting institutionId to null, not deleted, so those proxy rows
        // outlive the institution.
        final List<DBProxy> allProxies = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBProxyDao(), DBProxyDao.Properties.InstitutionId, institutionIds);
        if (!allProxies.isEmpty()) {
            for (final DBProxy proxy : allProxies) {
                proxy.setInstitutionId(null);
            }
            daoSession.getDBProxyDao().updateInTx(allProxies);
        }

        // Deletes the institution rows last, after every reference to them has been cleared.
        daoSession.getDBInstitutionDao().deleteInTx(dbInstsToDelete);
    }

    /**
     * Shares the class lock with insertAndRetrieveDbEntities. It wraps the single institution in a
     * list and passes false, so proxies are left untouched; the result is null for null input.
     */
    public synchronized static DBInstitution insertAndRetrieveDbEntity(final DaoSession daoSession, final APIInstitution apiInstitution) {
        if (daoSession == null || apiInstitution == null) {
            return null;
        }

        final List<APIInstitution> apiInstitutions = new ArrayList<>();
        apiInstitutions.add(apiInstitution);
        final List<DBInstitution> dbInstitutions = insertAndRetrieveDbEntities(daoSession, apiInstitutions, false);
        return dbInstitutions.isEmpty() ? null : dbInstitutions.get(0);
    }

    /**
     * Runs the whole sync under the class lock. It returns one DBInstitution per distinct
     * APIInstitution, in order of first appearance; null input gives an empty list, and null list
     * elements are not handled.
     */
    public synchronized static List<DBInstitution> insertAndRetrieveDbEntities(final DaoSession daoSession, final List<APIInstitution> apiInstitutions, final boolean doAndSetProxies) {
        if (daoSession == null || apiInstitutions == null) {
            return new ArrayList<>();
        }
        // Gathers IP ranges from every institution so that DBIpRange.insertAndRetrieveDbEntities
        // runs once for the whole batch.
        final List<APIIpRange> allApiIpRanges = new ArrayList<>();
        for (final APIInstitution apiInstitution : apiInstitutions) {
            if (apiInstitution.ipRanges != null) {
                allApiIpRanges.addAll(apiInstitution.ipRanges);
            }
        }

        // Keys rely on APIInstitution equals and hashCode, both here and in the maps below.
        final Map<APIInstitution, DBInstitution> existingInstitutions = getInDbEntities(daoSession, apiInstitutions);
        // Insertion order fixes the order of the returned list. An APIInstitution that appears
        // twice maps to one entry, so an input of [A, B, A] returns two institutions.
        final Map<APIInstitution, DBInstitution> institutionsCache = new LinkedHashMap<>();
        // Holds only the rows that are not yet in the database, so that they can be inserted
        // together.
        final Map<APIInstitution, DBInstitution> newInstitutions = new HashMap<>();
        final List<DBProxy> dbProxies = new ArrayList<>();
        List<DBIpRange> dbIpRanges = new ArrayList<>();
        if (allApiIpRanges.size() > 0) {
            dbIpRanges = DBIpRange.insertAndRetrieveDbEntities(daoSession, allApiIpRanges);
        }
        for (final APIInstitution apiInstitution : apiInstitutions) {
            DBInstitution dbInstitution = null;
            // Checked before the stored rows so that a duplicate in the same input reuses the
            // object already filled in this call rather than creating a second new row.
            if (institutionsCache.containsKey(apiInstitution)) {
                dbInstitution = institutionsCache.get(apiInstitution);
            } else if (existingInstitutions.containsKey(apiInstitution)) {
                dbInstitution = existingInstitutions.get(apiInstitution);
            }
            if (dbInstitution == null) {
                dbInstitution = new DBInstitution();
                newInstitutions.put(apiInstitution, dbInstitution);
            }

            // Every field is overwritten from the API value, including nulls, so a missing API
            // field clears the stored one.
            dbInstitution.setIdentifier(apiInstitution.identifier);
            dbInstitution.setName(apiInstitution.name);
            dbInstitution.setCountry(apiInstitution.country);
            dbInstitution.setHoldingsKnown(apiInstitution.holdingsKnown);
            dbInstitution.setLibrarySupportEmailAddress(apiInstitution.librarySupportEmailAddress);
            dbInstitution.setLibrarySupportEmailSubject(apiInstitution.librarySupportEmailSubject);
            dbInstitution.setLibrarySupportEmailBody(apiInstitution.librarySupportEmailBody);
            dbInstitution.setIgnoreDownloadLimitForNbDaysAfterContact(apiInstitution.ignoreDownloadLimitForNbDaysAfterContact);
            dbInstitution.setIgnoreMaxPaperCountOnLibraryContact(apiInstitution.ignoreMaxPaperCountOnLibraryContact);
            dbInstitution.setContactLibraryRequestSubscriptionEmailBody(apiInstitution.contactLibraryRequestSubscriptionEmailBody);
            dbInstitution.setContactLibraryRequestSubscriptionEmailSubject(apiInstitution.contactLibraryRequestSubscriptionEmailSubject);
            dbInstitution.setContactLibraryRequestSubscriptionEmailAddresses(apiInstitution.contactLibraryRequestSubscriptionEmailAddresses);
            dbInstitution.setMaxPaperReadAlertMessage(apiInstitution.maxPaperReadAlertMessage);
            dbInstitution.setMaxPaperReadAlertMessageShort(apiInstitution.maxPaperReadAlertMessageShort);
            dbInstitution.setMaxPaperReadAlertMessageShortSubTitle(apiInstitution.maxPaperReadAlertMessageShortSubTitle);
            dbInstitution.setMaxPaperReadAlertTitle(apiInstitution.maxPaperReadAlertTitle);
            dbInstitution.setMaxPaperReadCount(apiInstitution.maxPaperReadCount);


            // Set relationships
            // DBIpRange -> Attaching DBInstitution on save, and setting up the DBIpRanges in DBInstitution.
            // Read the code below for further details.

            institutionsCache.put(apiInstitution, dbInstitution);
        }

        // One transaction inserts all new rows and gives them ids before the ids are collected
        // below.
        if (!newInstitutions.isEmpty()) {
            daoSession.getDBInstitutionDao().insertInTx(new ArrayList<>(newInstitutions.values()));
        }

        // Holds the ids of both new and existing institutions, and is used to find the IP ranges
        // and proxies currently linked to them.
        final List<Long> institutionIds = new ArrayList<>(institutionsCache.size());
        for (final DBInstitution institution : institutionsCache.values()) {
            institutionIds.add(institution.getId());
        }

        // Resolve relationships
        // Updates all relevant DBIpRanges that belong to these institutions in bulk.
        // We are getting all the existing DBIpRanges, setting the instId to null.
        // Then in the for loop further below, the matching DBIpRanges are re-attached to their institution;
        // the ones left without an institution are deleted, so updateInTx and deleteIpRanges run once only.
        final List<DBIpRange> allExistingDbIpRanges = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBIpRangeDao(), DBIpRangeDao.Properties.InstitutionId, institutionIds);
        // Only changes the objects in memory; each detached range is later reattached, deleted, or
        // left unsaved.
        for (final DBIpRange dbIpRange : allExistingDbIpRanges) {
            dbIpRange.setInstitutionId(null);
        }

        // Collects ranges that have been matched to an institution, so a single updateInTx can
        // write them.
        final List<DBIpRange> dbIpRangesToUpdate = new ArrayList<>(dbIpRanges.size());
        for (final Map.Entry<APIInstitution, DBInstitution> entry : institutionsCache.entrySet()) {
            final APIInstitution apiInstitution = entry.getKey();
            final DBInstitution dbInstitution = entry.getValue();

            if (apiInstitution.ipRanges != null && !apiInstitution.ipRanges.isEmpty()) {
                for (final APIIpRange apiIpRange : apiInstitution.ipRanges) {
                    // Linear search by identifier; the first match wins. Each stored range
                    // identifier must be non-null, because equals is called on it.
                    for (final DBIpRange dbIpRange : dbIpRanges) {
                        if (dbIpRange.getIdentifier().equals(apiIpRange.identifier)) {
                            dbIpRange.setInstitutionId(dbInstitution.getId());
                            dbIpRangesToUpdate.add(dbIpRange);
                            break;
                        }
                    }
                }
            }
            // Clears the cached list so that the next getIpRanges call re-queries and sees the new
            // links.
            dbInstitution.resetIpRanges();
        }

        // Existing ranges whose institutionId is still null after the matching loop are no longer
        // listed by the API, so they are deleted.
        final List<DBIpRange> dbIpRangesToDelete = new ArrayList<>(allExistingDbIpRanges.size());
        for (final DBIpRange existingDbIpRange : allExistingDbIpRanges) {
            if (existingDbIpRange.getInstitutionId() == null) {
                dbIpRangesToDelete.add(existingDbIpRange);
            }
        }

        if (!dbIpRangesToDelete.isEmpty()) {
            // Deletes the orphans before the update runs, so removal and rewrite each happen once
            // per call.
            DBIpRange.deleteIpRanges(daoSession, dbIpRangesToDelete);
        }

        if (!dbIpRangesToUpdate.isEmpty()) {
            daoSession.getDBIpRangeDao().updateInTx(dbIpRangesToUpdate);
        }

        // Proxies follow the same detach, match and clean-up steps as IP ranges, but only when the
        // caller asks for them.
        if (doAndSetProxies) {
            final List<APIProxy> allApiProxies = new ArrayList<>();
            for (final APIInstitution apiInstitution : apiInstitutions) {
                if (apiInstitution.proxies != null) {
                    allApiProxies.addAll(apiInstitution.proxies);
                }
            }

            if (!allApiProxies.isEmpty()) {
                // Inserts or updates the API proxies once for the whole batch; the list stays
                // empty when no institution has proxies.
                dbProxies.addAll(DBProxy.insertAndRetrieveDbEntities(daoSession, allApiProxies));
            }

            // Loads the proxies currently linked to these institutions and unlinks them in memory.
            final List<DBProxy> allExistingDbProxies = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBProxyDao(), DBProxyDao.Properties.InstitutionId, institutionIds);
            for (final DBProxy existingDbProxy : allExistingDbProxies) {
                existingDbProxy.setInstitutionId(null);
            }

            final List<DBProxy> dbProxiesToUpdate = new ArrayList<>(dbProxies.size());
            for (final Map.Entry<APIInstitution, DBInstitution> entry : institutionsCache.entrySet()) {
                final APIInstitution apiInstitution = entry.getKey();
                final DBInstitution dbInstitution = entry.getValue();

                if (apiInstitution.proxies != null && !apiInstitution.proxies.isEmpty()) {
                    for (final APIProxy apiProxy : apiInstitution.proxies) {
                        for (final DBProxy dbProxy : dbProxies) {
                            // First match by identifier wins; each stored proxy identifier must be
                            // non-null for equals to run.
                            if (dbProxy.getIdentifier().equals(apiProxy.identifier)) {
                                dbProxy.setInstitutionId(dbInstitution.getId());
                                dbProxiesToUpdate.add(dbProxy);
                                break;
                            }
                        }
                    }
                }
                // Clears the cached proxy list so that the next getProxies call reloads it.
                dbInstitution.resetProxies();
            }

            // Proxies still unlinked after matching are removed through DBProxy.deleteProxies.
            final List<DBProxy> dbProxiesToDelete = new ArrayList<>(allExistingDbProxies.size());
            for (final DBProxy existingDbProxy : allExistingDbProxies) {
                if (existingDbProxy.getInstitutionId() == null) {
                    dbProxiesToDelete.add(existingDbProxy);
                }
            }

            if (!dbProxiesToDelete.isEmpty()) {
                DBProxy.deleteProxies(daoSession, dbProxiesToDelete);
            }
            if (!dbProxiesToUpdate.isEmpty()) {
                daoSession.getDBProxyDao().updateInTx(dbProxiesToUpdate);
            }
        }

        // save the relationships that we have changed so far.
        final List<DBInstitution> dbInstitutions = new ArrayList<>(institutionsCache.values());
        // Writes the copied field values of existing rows; new rows were inserted with their
        // values, so updating them again leaves them unchanged.
        daoSession.getDBInstitutionDao().updateInTx(dbInstitutions);
        return dbInstitutions;
    }
    /**
     * Uses a single query by identifier, then pairs rows in memory. If several stored rows share
     * an identifier, the last one seen wins. Each API identifier must be non-null, because equals
     * is called on it.
     */
    private static Map<APIInstitution, DBInstitution> getInDbEntities(final DaoSession daoSession, final List<APIInstitution> apiInstitutions) {
        final List<Long> identifiers = new ArrayList<>();
        for (final APIInstitution apiInstitution : apiInstitutions) {
            identifiers.add(apiInstitution.identifier);
        }
        // An empty input list gives an empty identifiers list, so the result is empty and every
        // institution is treated as new.
        final List<DBInstitution> dbInstitutions  = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBInstitutionDao(), DBInstitutionDao.Properties.Identifier, identifiers);
        final Map<APIInstitution, DBInstitution> result = new HashMap<>();
        for (final APIInstitution apiInstitution : apiInstitutions) {
            for (final DBInstitution dbInstitution : dbInstitutions) {
                if (apiInstitution.identifier.equals(dbInstitution.getIdentifier())) {
                    result.put(apiInstitution, dbInstitution);
                }
            }
        }
        return result;
    }
    // KEEP METHODS END

}
