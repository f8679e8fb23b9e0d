/*
 * Keeps stored external users in step with API data and with the label collection author rows that
 * refer to them. insertAndRetrieveDbEntities matches API users to rows by identifier, creates
 * missing ones with an author count of 0, inserts those and then updates all of them.
 * labelCollectionAuthorCount is a usage counter that callers move with the increment and decrement
 * methods. deleteUnusedExternalUsers removes users whose counter is exactly 0, and
 * deleteExternalUsers first detaches any author rows that point at the users it deletes.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APIExternalUser;
import com.obtador.readbyqxmd.util.DatabaseUtil;
import com.obtador.readbyqxmd.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DBExternalUser {

    private static final String TAG = "DBExternalUser";

    private Long id;
    private Long identifier;
    private Long superuserId;
    private String creatorId;
    private String genName;
    private String nickName;
    private String firstName;
    private String lastName;
    private String description;
    /**
     * Number of label collection authors using this user; a value of 0 makes the user removable by
     * deleteUnusedExternalUsers.
     */
    private Long labelCollectionAuthorCount;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DBExternalUserDao myDao;

    /**
     * Cached list of related authors. Null means not loaded, and resetLabelCollectionAuthors
     * returns it to that state.
     */
    private List<DBLabelCollectionAuthor> labelCollectionAuthors;

    public DBExternalUser() {
    }

    public DBExternalUser(Long id, Long identifier, Long superuserId, String creatorId, String genName, String nickName, String firstName, String lastName, String description, Long labelCollectionAuthorCount) {
        this.id = id;
        this.identifier = identifier;
        this.superuserId = superuserId;
        this.creatorId = creatorId;
        this.genName = genName;
        this.nickName = nickName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.description = description;
        this.labelCollectionAuthorCount = labelCollectionAuthorCount;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, leaving the entity detached from both.
        myDao = daoSession != null ? daoSession.getDBExternalUserDao() : null;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(Long identifier) {
        this.identifier = identifier;
    }

    public Long getSuperuserId() {
        return this.superuserId;
    }

    public void setSuperuserId(Long superuserId) {
        this.superuserId = superuserId;
    }

    public String getCreatorId() {
        return this.creatorId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getGenName() {
        return this.genName;
    }

    public void setGenName(String genName) {
        this.genName = genName;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFirstName() {
        return this.firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return this.lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getLabelCollectionAuthorCount() {
        return this.labelCollectionAuthorCount;
    }

    public void setLabelCollectionAuthorCount(Long labelCollectionAuthorCount) {
        this.labelCollectionAuthorCount = labelCollectionAuthorCount;
    }

    /** Clears the cached label collection authors. */
    public synchronized void resetLabelCollectionAuthors() {
        labelCollectionAuthors = null;
    }

    public void incrementLabelCollectionAuthorCount() {
        Long currentLabelCollectionAuthorCount = getLabelCollectionAuthorCount();
        // A null count is treated as 0, so the first increment yields 1.
        if (currentLabelCollectionAuthorCount == null) {
            currentLabelCollectionAuthorCount = 0L;
        }
        setLabelCollectionAuthorCount(currentLabelCollectionAuthorCount + 1);
    }

    public void decrementLabelCollectionAuthorCount() {
        Long currentLabelCollectionAuthorCount = getLabelCollectionAuthorCount();
        // There is no lower bound: a null or 0 count becomes -1. deleteUnusedExternalUsers matches
        // exactly 0, so it then passes over that user.
        if (currentLabelCollectionAuthorCount == null) {
            currentLabelCollectionAuthorCount = 0L;
        }
        setLabelCollectionAuthorCount(currentLabelCollectionAuthorCount - 1);
    }

    public static void deleteUnusedExternalUsers(DaoSession daoSession) {
        // Loads every row whose count equals 0; rows with a null or negative count are not
        // matched.
        List<DBExternalUser> unusedExternalUsers = daoSession.getDBExternalUserDao().queryBuilder().where(
                DBExternalUserDao.Properties.LabelCollectionAuthorCount.eq(0L)
        ).list();

        // Logs how many rows are about to be deleted, including when that number is 0.
        Log.d(TAG, "Purging DBExternalUser: " + unusedExternalUsers.size());

        deleteExternalUsers(daoSession, unusedExternalUsers);
    }

    public static void deleteExternalUsers(DaoSession daoSession, List<DBExternalUser> externalUsers) {
        // Returns early for a missing session or a null or empty list, so none of the queries
        // below run.
        if (daoSession == null || externalUsers == null || externalUsers.isEmpty()) {
            return;
        }

        // external users have relationships
        // remove all sql foreign key relationships before deleting the actual users

        // set the external user ID of referencing authors to null
        List<Long> externalUserIds = new ArrayList<Long>(externalUsers.size());
        for (DBExternalUser externalUser : externalUsers) {
            // Author rows are matched against these row ids, not against the API identifiers.
            externalUserIds.add(externalUser.getId());
        }

        List<DBLabelCollectionAuthor> authorsForExternalUserIds = DatabaseUtil.getAllWithPropertyInData(
                daoSession.getDBLabelCollectionAuthorDao(),
                DBLabelCollectionAuthorDao.Properties.ExternalUserId,
                externalUserIds);
        // Sets the external user id of each referencing author to null and writes them all in one
        // transaction before the delete, so no author is left pointing at a removed row.
        if (authorsForExternalUserIds != null && !authorsForExternalUserIds.isEmpty()) {
            for (DBLabelCollectionAuthor errantAuthor : authorsForExternalUserIds) {
                errantAuthor.setExternalUserId(null);
            }
            daoSession.getDBLabelCollectionAuthorDao().updateInTx(authorsForExternalUserIds);
        }


        // finally delete the external users
        daoSession.getDBExternalUserDao().deleteInTx(externalUsers);
    }

    // BATCH UTILS

    public static synchronized List<DBExternalUser> insertAndRetrieveDbEntities(
            DaoSession daoSession, List<APIExternalUser> apiExternalUsers) {

        // Follows the same rules as the direct link version. A null session or list returns an
        // empty list without touching the database, and the results come back in first-seen order,
        // with equal API entries merged into one entity.
        if (daoSession == null || apiExternalUsers == null)
            return new ArrayList<DBExternalUser>();

        // Stored rows keep their author count; only the fields that come from the API are
        // overwritten below.
        Map<APIExternalUser, DBExternalUser> inDbEntities = getInDbEntities(daoSession, apiExternalUsers);
        Map<APIExternalUser, DBExternalUser> newEntities = new HashMap<APIExternalUser, DBExternalUser>();

        // ensure that there are no duplicates
        Map<APIExternalUser, DBExternalUser> allEntities = new LinkedHashMap<APIExternalUser, DBExternalUser>();

        // create or update all objects
        // keep track of which objects are new, for future batch insert
        for (APIExternalUser apiExternalUser : apiExternalUsers) {
            DBExternalUser dbExternalUser = null;


            // An entry seen earlier in this call takes priority over the stored row, so equal API
            // entries share one entity.
            if (allEntities.containsKey(apiExternalUser))
                dbExternalUser = allEntities.get(apiExternalUser);

            else if (inDbEntities.containsKey(apiExternalUser))
                dbExternalUser = inDbEntities.get(apiExternalUser);

            if (dbExternalUser == null) {
                dbExternalUser = new DBExternalUser();
                // A new user starts at 0 authors, which keeps it eligible for
                // deleteUnusedExternalUsers until a caller increments the count.
                dbExternalUser.setLabelCollectionAuthorCount(0L);

                newEntities.put(apiExternalUser, dbExternalUser);
            }

            // update values
            dbExternalUser.setIdentifier(apiExternalUser.identifier);
            dbExternalUser.setSuperuserId(apiExternalUser.superuserId);
            dbExternalUser.setCreatorId(apiExternalUser.creatorId);
            dbExternalUser.setGenName(apiExternalUser.genName);
            dbExternalUser.setNickName(apiExternalUser.nickName);
            dbExternalUser.setFirstName(apiExternalUser.firstName);
            dbExternalUser.setLastName(apiExternalUser.lastName);
            dbExternalUser.setDescription(apiExternalUser.description);

            allEntities.put(apiExternalUser, dbExternalUser);
        }

        // The insert comes first, so new entities exist as rows before the update below writes
        // every entity.
        insertNewEntities(daoSession, newEntities);
        List<DBExternalUser> dbExternalUsers = updateEntities(daoSession, new ArrayList<DBExternalUser>(allEntities.values()));
        return dbExternalUsers;
    }

    /**
     * Public, unlike the direct link version. Each API identifier must be non-null, because equals
     * is called on it. If several stored rows share an identifier, the last one in the query
     * result is kept.
     */
    public static Map<APIExternalUser, DBExternalUser> getInDbEntities(DaoSession daoSession, List<APIExternalUser> apiExternalUsers) {
        List<Long> externalUserIdentifiers = new ArrayList<Long>();
        for (APIExternalUser apiExternalUser : apiExternalUsers) {
            externalUserIdentifiers.add(apiExternalUser.identifier);
        }
        List<DBExternalUser> inDbCandidates =
                DatabaseUtil.getAllWithPropertyInData(daoSession.getDBExternalUserDao(),
                        DBExternalUserDao.Properties.Identifier, externalUserIdentifiers);

        Map<APIExternalUser, DBExternalUser> inDbEntities = new HashMap<APIExternalUser, DBExternalUser>();
        for (APIExternalUser apiExternalUser : apiExternalUsers) {
            for (DBExternalUser dbExternalUser : inDbCandidates) {
                if (apiExternalUser.identifier.equals(dbExternalUser.getIdentifier())) {
                    inDbEntities.put(apiExternalUser, dbExternalUser);
                }
            }
        }
        return inDbEntities;
    }

    /**
     * Called unconditionally; when there are no new entities it passes insertInTx an empty list.
     */
    private static void insertNewEntities(DaoSession daoSession, Map<APIExternalUser, DBExternalUser> newEntities) {
        // batch insert new objects, and retrieve IDs
        daoSession.getDBExternalUserDao().insertInTx(new ArrayList<DBExternalUser>(newEntities.values()));
    }

    /**
     * Returns the same list it was given after writing it in one transaction.
     */
    private static List<DBExternalUser> updateEntities(DaoSession daoSession, List<DBExternalUser> dbEntities) {
        // batch update
        daoSession.getDBExternalUserDao().updateInTx(dbEntities);
        return dbEntities;
    }
}
