package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APICategory;
import com.obtador.readbyqxmd.model.api.response.APIJournal;
import com.obtador.readbyqxmd.model.api.response.APISpecialty;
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
public class DBSpecialty {

    private Long id;
    private Long identifier;
    private String name;
    private Long userId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DBSpecialtyDao myDao;

    public DBSpecialty() {
    }

    public DBSpecialty(Long id) {
        this.id = id;
    }

    public DBSpecialty(Long id, Long identifier, String name, Long userId) {
        this.id = id;
        this.identifier = identifier;
        this.name = name;
        this.userId = userId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDBSpecialtyDao() : null;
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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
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
    private List<DBJournalSpecialty> journalSpecialties;

    /** To-many relationship, resolved on first access (and after reset). */
    public List<DBCategorySpecialty> getCategorySpecialties() {
        if (categorySpecialties == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<DBCategorySpecialty> categorySpecialtiesNew = daoSession.getDBCategorySpecialtyDao().queryBuilder().where(DBCategorySpecialtyDao.Properties.SpecialtyId.eq(id)).list();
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

    /** To-many relationship, resolved on first access (and after reset). */
    public List<DBJournalSpecialty> getJournalSpecialties() {
        if (journalSpecialties == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<DBJournalSpecialty> journalSpecialtiesNew = daoSession.getDBJournalSpecialtyDao().queryBuilder().where(DBJournalSpecialtyDao.Properties.SpecialtyId.eq(id)).list();
            synchronized (this) {
                if (journalSpecialties == null) {
                    journalSpecialties = journalSpecialtiesNew;
                }
            }
        }
        return journalSpecialties;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetJournalSpecialties() {
        journalSpecialties = null;
    }

    public static DBSpecialty insertAndRetrieveDbEntity(DaoSession daoSession, APISpecialty apiSpecialty) {
        if (apiSpecialty == null) {
            return null;
        }
        List<APISpecialty> apiSpecialties = new ArrayList<APISpecialty>(1);
        apiSpecialties.add(apiSpecialty);
        List<DBSpecialty> specialties = insertAndRetrieveDbEntities(daoSession, apiSpecialties);
        return specialties.isEmpty() ? null : specialties.get(0);
    }

    /**
     * Stores the API objects: a row with the same identifier is updated, others are inserted.
     * Returns the rows in the order of the API list, each once.
     */
    public static List<DBSpecialty> insertAndRetrieveDbEntities(DaoSession daoSession, List<APISpecialty> apiEntities) {
        List<DBSpecialty> result = new ArrayList<DBSpecialty>();
        if (daoSession == null || apiEntities == null) {
            return result;
        }
        List<Object> identifiers = new ArrayList<Object>(apiEntities.size());
        for (APISpecialty api : apiEntities) {
            identifiers.add(api.identifier);
        }
        Map<Object, DBSpecialty> inDbEntities = new HashMap<Object, DBSpecialty>();
        List<DBSpecialty> dbEquivalents = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBSpecialtyDao(), DBSpecialtyDao.Properties.Identifier, identifiers);
        for (DBSpecialty dbObject : dbEquivalents) {
            inDbEntities.put(dbObject.getIdentifier(), dbObject);
        }
        List<DBSpecialty> newObjects = new ArrayList<DBSpecialty>();
        Map<APISpecialty, DBSpecialty> apiToDb = new HashMap<APISpecialty, DBSpecialty>();
        for (APISpecialty api : apiEntities) {
            DBSpecialty db = api.identifier == null ? null : inDbEntities.get(api.identifier);
            if (db == null) {
                db = new DBSpecialty();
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
            daoSession.getDBSpecialtyDao().insertInTx(newObjects);
        }
        daoSession.getDBSpecialtyDao().updateInTx(result);
        List<APICategory> apiCategories = new ArrayList<APICategory>();
        List<APIJournal> apiJournals = new ArrayList<APIJournal>();
        for (APISpecialty api : apiToDb.keySet()) {
            if (api.categories != null) {
                apiCategories.addAll(api.categories);
            }
            if (api.journals != null) {
                apiJournals.addAll(api.journals);
            }
        }
        if (!apiCategories.isEmpty()) {
            DBCategorySpecialty.connectDBSpecialtysAndDBCategories(daoSession, apiToDb, DBCategory.insertAndRetrieveDbEntities(daoSession, apiCategories));
        }
        if (!apiJournals.isEmpty()) {
            DBJournalSpecialty.connectDBSpecialtiesAndDBJournals(daoSession, apiToDb, DBJournal.insertAndRetrieveDbEntities(daoSession, apiJournals));
        }
        return result;
    }
}
