package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APICategory;
import com.obtador.readbyqxmd.util.DatabaseUtil;
import de.greenrobot.dao.DaoException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Objects of this class are intended to be used internally
 * inside the DB interface to simplify database access
 */
public class DBCategory {

    private Long id;
    private Long identifier;
    private String name;
    private Long categorySpecialtyCount;
    private Long categoryProfessionCount;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DBCategoryDao myDao;

    public DBCategory() {
    }

    public DBCategory(Long id) {
        this.id = id;
    }

    public DBCategory(Long id, Long identifier, String name, Long categorySpecialtyCount, Long categoryProfessionCount) {
        this.id = id;
        this.identifier = identifier;
        this.name = name;
        this.categorySpecialtyCount = categorySpecialtyCount;
        this.categoryProfessionCount = categoryProfessionCount;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDBCategoryDao() : null;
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

    public Long getCategorySpecialtyCount() {
        return categorySpecialtyCount;
    }

    public void setCategorySpecialtyCount(Long categorySpecialtyCount) {
        this.categorySpecialtyCount = categorySpecialtyCount;
    }

    public Long getCategoryProfessionCount() {
        return categoryProfessionCount;
    }

    public void setCategoryProfessionCount(Long categoryProfessionCount) {
        this.categoryProfessionCount = categoryProfessionCount;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. The entity must be attached to a DAO session. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. The entity must be attached to a DAO session. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. The entity must be attached to a DAO session. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }


    private List<DBCategorySpecialty> categorySpecialties;

    /** To-many relationship, resolved on first access (and after reset). */
    public List<DBCategorySpecialty> getCategorySpecialties() {
        if (categorySpecialties == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<DBCategorySpecialty> categorySpecialtiesNew = daoSession.getDBCategorySpecialtyDao().queryBuilder().where(DBCategorySpecialtyDao.Properties.CategoryId.eq(id)).list();
            synchronized (this) {
                if (categorySpecialties == null) {
                    categorySpecialties = categorySpecialtiesNew;
                }
            }
        }
        return categorySpecialties;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetCategorySpecialties() {
        categorySpecialties = null;
    }

    public void incrementCategorySpecialtyCount() {
        categorySpecialtyCount = categorySpecialtyCount == null ? 1 : categorySpecialtyCount + 1;
    }

    public void decrementCategorySpecialtyCount() {
        categorySpecialtyCount = categorySpecialtyCount == null || categorySpecialtyCount <= 0 ? 0 : categorySpecialtyCount - 1;
    }

    /**
     * Stores the API objects: a row with the same identifier is updated, others are inserted.
     * Returns the rows in the order of the API list, each once.
     */
    public static List<DBCategory> insertAndRetrieveDbEntities(DaoSession daoSession, List<APICategory> apiEntities) {
        List<DBCategory> result = new ArrayList<DBCategory>();
        if (daoSession == null || apiEntities == null) {
            return result;
        }
        List<Object> identifiers = new ArrayList<Object>(apiEntities.size());
        for (APICategory api : apiEntities) {
            identifiers.add(api.identifier);
        }
        Map<Object, DBCategory> inDbEntities = new HashMap<Object, DBCategory>();
        List<DBCategory> dbEquivalents = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBCategoryDao(), DBCategoryDao.Properties.Identifier, identifiers);
        for (DBCategory dbObject : dbEquivalents) {
            inDbEntities.put(dbObject.getIdentifier(), dbObject);
        }
        List<DBCategory> newObjects = new ArrayList<DBCategory>();
        Map<APICategory, DBCategory> apiToDb = new HashMap<APICategory, DBCategory>();
        for (APICategory api : apiEntities) {
            DBCategory db = api.identifier == null ? null : inDbEntities.get(api.identifier);
            if (db == null) {
                db = new DBCategory();
                newObjects.add(db);
                if (api.identifier != null) {
                    inDbEntities.put(api.identifier, db);
                }
            }
            db.setIdentifier(api.identifier);
            db.setName(api.name);
            apiToDb.put(api, db);
            if (!result.contains(db)) {
                result.add(db);
            }
        }
        if (!newObjects.isEmpty()) {
            daoSession.getDBCategoryDao().insertInTx(newObjects);
        }
        daoSession.getDBCategoryDao().updateInTx(result);

        return result;
    }
}
