package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APITopic;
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
public class DBTopic {

    private Long id;
    private Long identifier;
    private String name;
    private Integer searchRank;
    private Long searchUserId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DBTopicDao myDao;

    public DBTopic() {
    }

    public DBTopic(Long id) {
        this.id = id;
    }

    public DBTopic(Long id, Long identifier, String name, Integer searchRank, Long searchUserId) {
        this.id = id;
        this.identifier = identifier;
        this.name = name;
        this.searchRank = searchRank;
        this.searchUserId = searchUserId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDBTopicDao() : null;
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

    public Integer getSearchRank() {
        return searchRank;
    }

    public void setSearchRank(Integer searchRank) {
        this.searchRank = searchRank;
    }

    public Long getSearchUserId() {
        return searchUserId;
    }

    public void setSearchUserId(Long searchUserId) {
        this.searchUserId = searchUserId;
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


    public static DBTopic getTopic(DaoSession daoSession, Long topicId) {
        if (daoSession == null || topicId == null) {
            return null;
        }
        return daoSession.getDBTopicDao().queryBuilder()
                .where(DBTopicDao.Properties.Identifier.eq(topicId))
                .limit(1)
                .unique();
    }

    /**
     * Stores the API objects: a row with the same identifier is updated, others are inserted.
     * Returns the rows in the order of the API list, each once.
     */
    public static List<DBTopic> insertAndRetrieveDbEntities(DaoSession daoSession, List<APITopic> apiEntities) {
        List<DBTopic> result = new ArrayList<DBTopic>();
        if (daoSession == null || apiEntities == null) {
            return result;
        }
        List<Object> identifiers = new ArrayList<Object>(apiEntities.size());
        for (APITopic api : apiEntities) {
            identifiers.add(api.identifier);
        }
        Map<Object, DBTopic> inDbEntities = new HashMap<Object, DBTopic>();
        List<DBTopic> dbEquivalents = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBTopicDao(), DBTopicDao.Properties.Identifier, identifiers);
        for (DBTopic dbObject : dbEquivalents) {
            inDbEntities.put(dbObject.getIdentifier(), dbObject);
        }
        List<DBTopic> newObjects = new ArrayList<DBTopic>();
        Map<APITopic, DBTopic> apiToDb = new HashMap<APITopic, DBTopic>();
        for (APITopic api : apiEntities) {
            DBTopic db = api.identifier == null ? null : inDbEntities.get(api.identifier);
            if (db == null) {
                db = new DBTopic();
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
            daoSession.getDBTopicDao().insertInTx(newObjects);
        }
        daoSession.getDBTopicDao().updateInTx(result);

        return result;
    }
}
