/*
 * Stores professions as entity rows with a lazily loaded list of category link rows, and provides
 * static helpers that upsert professions from API objects and purge professions no user points to.
 * The upsert path runs from insertAndRetrieveDbEntity through insertAndRetrieveDbEntities. That
 * method matches API identifiers against stored rows via getInDbEntities, upserts the pooled
 * categories, inserts or updates professions and finally links them through DBCategoryProfession.
 * The purge path runs from deleteUnusedProfessions into deleteProfessions. That method detaches
 * link rows and users from the doomed professions around the delete. Relation getters need a
 * session attached through __setDaoSession.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APICategory;
import com.obtador.readbyqxmd.model.api.response.APIProfession;
import com.obtador.readbyqxmd.util.DatabaseUtil;
import com.obtador.readbyqxmd.util.Log;

import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DBProfession {

    private Long id;
    /**
     * Key from the API side, matched in getInDbEntities; id is the local primary key used by link
     * rows and users.
     */
    private Long identifier;
    private String name;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DBProfessionDao myDao;

    /**
     * Cached link rows; null means not yet loaded or reset, and triggers a query on the next
     * getCategoryProfessions call.
     */
    private List<DBCategoryProfession> categoryProfessions;

    public DBProfession() {
    }

    public DBProfession(Long id, Long identifier, String name) {
        this.id = id;
        this.identifier = identifier;
        this.name = name;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDBProfessionDao() : null;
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

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<DBCategoryProfession> getCategoryProfessions() {
        if (categoryProfessions == null) {
            if (daoSession == null) {
                // An instance built with new and never attached to a session cannot resolve the
                // relation, so it fails here instead of querying.
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock; if two threads race, the first assignment wins and
            // the other result is dropped.
            List<DBCategoryProfession> categoryProfessionsNew = daoSession.getDBCategoryProfessionDao()._queryDBProfession_CategoryProfessions(id);
            synchronized (this) {
                if(categoryProfessions == null) {
                    categoryProfessions = categoryProfessionsNew;
                }
            }
        }
        return categoryProfessions;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCategoryProfessions() {
        categoryProfessions = null;
    }

    private static final String TAG = DBProfession.class.getSimpleName();

    /**
     * Gathers every non-null profession id held by users and deletes all professions whose Id is
     * outside that set.
     */
    public static void deleteUnusedProfessions(DaoSession daoSession) {
        List<DBUser> dbUserList = daoSession.getDBUserDao().loadAll();
        List<Long> usedProfessionIds = new ArrayList<>();
        for (DBUser dbUser : dbUserList) {
            if (dbUser.getProfessionId() != null) {
                usedProfessionIds.add(dbUser.getProfessionId());
            }
        }

        // For example, if users hold profession ids 3 and null and stored professions are 3 and 5,
        // only 5 is selected.
        List<DBProfession> toDeleteList = DatabaseUtil.getAllWithPropertyNotInData(daoSession.getDBProfessionDao(), DBProfessionDao.Properties.Id,
                usedProfessionIds);

        Log.d(TAG, "Purging DBProfession: " + toDeleteList.size());
        deleteProfessions(daoSession, toDeleteList);
    }

    public static void deleteProfessions(DaoSession daoSession, List<DBProfession> toDeleteList) {
        if (daoSession == null || toDeleteList == null || toDeleteList.isEmpty()) {
            return;
        }

        // Ids are collected up front so that link rows and users can be matched against them with
        // contains.
        List<Long> toDeleteIds = new ArrayList<>(toDeleteList.size());
        for (DBProfession profession : toDeleteList) {
            toDeleteIds.add(profession.getId());
        }

        // User ids are gathered before the delete, and those rows are loaded again by id after it.
        List<DBUser> users = daoSession.getDBUserDao().loadAll();
        // We want to expunge any user relationships with profession they want to delete
        List<Long> userIds = new ArrayList<>();
        for (DBUser user : users) {
            if (user.getProfessionId() != null) {
                if (toDeleteIds.contains(user.getProfessionId())) {
                    userIds.add(user.getId());
                }
            }
        }

        // We need to update profession be null from DBCategoryProfession
        List<DBCategoryProfession> categoryProfessions = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBCategoryProfessionDao(),
                DBCategoryProfessionDao.Properties.ProfessionId, toDeleteIds);
        // Link rows are kept and only their profession id is cleared, so the category side
        // survives the delete.
        if (!categoryProfessions.isEmpty()) {
            for (DBCategoryProfession categoryProfession : categoryProfessions) {
                categoryProfession.setProfessionId(null);
            }
            daoSession.getDBCategoryProfessionDao().updateInTx(categoryProfessions);
        }

        daoSession.getDBProfessionDao().deleteInTx(toDeleteList);

        if (!userIds.isEmpty()) {
            List<DBUser> dbUserList = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBUserDao(), DBUserDao.Properties.Id, userIds);
            if (!dbUserList.isEmpty()) {
                for (DBUser user : dbUserList) {
                    // Clears the user's profession relation so no user keeps pointing at a removed
                    // profession.
                    user.setProfession(null);
                }
                daoSession.getDBUserDao().updateInTx(dbUserList);
            }
        }
    }

    public List<DBCategory> getCategories() {
        List<DBCategoryProfession> dbCategoryProfessions = getCategoryProfessions();
        if (dbCategoryProfessions == null) {
            return null;
        }
        // One id per link row, in link order; duplicates go straight into the IN query.
        List<Long> categoryIds = new ArrayList<>(dbCategoryProfessions.size());
        for (DBCategoryProfession dbCategoryProfession : dbCategoryProfessions) {
            categoryIds.add(dbCategoryProfession.getCategoryId());
        }
        // Uses the session field directly, which getCategoryProfessions has already required to be
        // set when it loaded.
        return DatabaseUtil.getAllWithPropertyInData(daoSession.getDBCategoryDao(), DBCategoryDao.Properties.Id, categoryIds);
    }

    /**
     * Wraps the single item in a list so that one-item and batch upserts share the same logic, and
     * returns its stored row or null.
     */
    public static synchronized DBProfession insertAndRetrieveDbEntity(DaoSession daoSession, APIProfession apiProfession) {
        if (daoSession == null || apiProfession == null) {
            return null;
        }
        List<APIProfession> list = new ArrayList<>();
        list.add(apiProfession);
        List<DBProfession> result = insertAndRetrieveDbEntities(daoSession, list);
        return !result.isEmpty() ? result.get(0) : null;
    }

    private static synchronized List<DBProfession> insertAndRetrieveDbEntities(DaoSession daoSession, List<APIProfession> profesions) {
        if (daoSession == null || profesions == null) {
            return new ArrayList<DBProfession>();
        }

        // Categories from all professions are pooled into one upsert call, so shared categories
        // are handled once.
        List<APICategory> apiCategories = new ArrayList<>();
        for (APIProfession apiProfession : profesions) {
            if (apiProfession.categories != null) {
                apiCategories.addAll(apiProfession.categories);
            }
        }
        // Keys are APIProfession objects, so matching and duplicate collapsing rely on that
        // class's equals and hashCode.
        Map<APIProfession, DBProfession> existingEntities = getInDbEntities(daoSession, profesions);
        Map<APIProfession, DBProfession> toInsertEntities = new HashMap<>();
        Map<APIProfession, DBProfession> result = new LinkedHashMap<>();

        List<DBCategory> dbCategories = new ArrayList<>();
        if (!apiCategories.isEmpty()) {
            dbCategories = DBCategory.insertAndRetrieveDbEntities(daoSession, apiCategories);
        }

        DBProfession temp;
        for (APIProfession apiItem : profesions) {
            temp = null;
            // An input equal to one seen earlier reuses that entity. For example, a list [A, A]
            // yields one new row, not two.
            if (result.containsKey(apiItem)) {
                temp = result.get(apiItem);
            } else if (existingEntities.containsKey(apiItem)) {
                temp = existingEntities.get(apiItem);
            }

            if (temp == null) {
                temp = new DBProfession();
                toInsertEntities.put(apiItem, temp);
            }

            // Fields are copied onto both new and existing entities, so stored rows take the API's
            // latest name.
            temp.setIdentifier(apiItem.identifier);
            temp.setName(apiItem.name);
            result.put(apiItem, temp);
        }

        if (!toInsertEntities.isEmpty()) {
            // New rows are inserted before linking so that connectDBProfessionsAndDBCategories
            // sees persisted professions.
            daoSession.getDBProfessionDao().insertInTx(new ArrayList<>(toInsertEntities.values()));
        }

        if (!existingEntities.isEmpty()) {
            // Existing matches are written back in one transaction to persist the fields copied
            // above.
            daoSession.getDBProfessionDao().updateInTx(new ArrayList<>(existingEntities.values()));
        }

        DBCategoryProfession.connectDBProfessionsAndDBCategories(daoSession, result, dbCategories);

        // LinkedHashMap keeps first-seen input order with duplicates collapsed, which is why the
        // single-item wrapper can take element 0.
        return new ArrayList<>(result.values());
    }

    private static Map<APIProfession, DBProfession> getInDbEntities(DaoSession daoSession, List<APIProfession> inputList) {
        List<Long> apiProfessionIds = new ArrayList<>();
        for (APIProfession input : inputList) {
            apiProfessionIds.add(input.identifier);
        }

        // A single IN query on Identifier is followed by a nested scan. If several stored rows
        // share one identifier, the last one scanned wins.
        List<DBProfession> existingEntities = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBProfessionDao(), DBProfessionDao.Properties.Identifier,
                apiProfessionIds);
        Map<APIProfession, DBProfession> result = new HashMap<>();
        for (APIProfession item : inputList) {
            for (DBProfession dbItem : existingEntities) {
                if (item.identifier.equals(dbItem.getIdentifier())) {
                    result.put(item, dbItem);
                }
            }
        }

        return result;
    }

    @Override
    public String toString() {
        // Returns null while name is unset.
        return getName();
    }

}
