/*
 * Holds one stored journal row with its paper and specialty counters and owning user id, and can
 * delete, update or refresh its own row once a DaoSession is attached. The attached session also
 * serves three lazily loaded lists: the journal's paper link rows, its specialty rows, and the
 * papers reached through the links. Each list is queried on first access and cached, and a reset
 * drops it so the next get queries afresh. insertAndRetrieveDbEntities merges API journals into
 * the table by identifier and can then store and link each journal's papers; getJournal finds one
 * journal by that identifier.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APIJournal;
import com.obtador.readbyqxmd.model.api.response.APIPaper;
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
public class DBJournal {

    private Long id;
    /**
     * The identifier from the API, matched by the merge and by getJournal; distinct from id, the
     * local row id.
     */
    private Long identifier;
    private String name;
    private Integer newPaperCount;
    private Integer totalPaperCount;
    private Integer unreadPaperCount;
    private Long journalSpecialtyCount;
    private Long userId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DBJournalDao myDao;

    public DBJournal() {
    }

    public DBJournal(Long id) {
        this.id = id;
    }

    public DBJournal(Long id, Long identifier, String name, Integer newPaperCount, Integer totalPaperCount, Integer unreadPaperCount, Long journalSpecialtyCount, Long userId) {
        this.id = id;
        this.identifier = identifier;
        this.name = name;
        this.newPaperCount = newPaperCount;
        this.totalPaperCount = totalPaperCount;
        this.unreadPaperCount = unreadPaperCount;
        this.journalSpecialtyCount = journalSpecialtyCount;
        this.userId = userId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDBJournalDao() : null;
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

    public Integer getNewPaperCount() {
        return newPaperCount;
    }

    public void setNewPaperCount(Integer newPaperCount) {
        this.newPaperCount = newPaperCount;
    }

    public Integer getTotalPaperCount() {
        return totalPaperCount;
    }

    public void setTotalPaperCount(Integer totalPaperCount) {
        this.totalPaperCount = totalPaperCount;
    }

    public Integer getUnreadPaperCount() {
        return unreadPaperCount;
    }

    public void setUnreadPaperCount(Integer unreadPaperCount) {
        this.unreadPaperCount = unreadPaperCount;
    }

    public Long getJournalSpecialtyCount() {
        return journalSpecialtyCount;
    }

    public void setJournalSpecialtyCount(Long journalSpecialtyCount) {
        this.journalSpecialtyCount = journalSpecialtyCount;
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


    /**
     * Caches for the relations: null means not loaded yet, while an empty list means loaded with
     * no rows.
     */
    private List<DBJournalPaper> journalPapers;
    private List<DBJournalSpecialty> journalSpecialties;
    private List<DBPaper> papers;

    /** The papers linked through DBJournalPaper, in link order. */
    public List<DBPaper> getPapers() {
        if (papers == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Ordering by link id keeps the papers in the order of their link rows rather than by
            // paper id.
            List<DBJournalPaper> links = daoSession.getDBJournalPaperDao().queryBuilder()
                    .where(DBJournalPaperDao.Properties.JournalId.eq(id))
                    .orderAsc(DBJournalPaperDao.Properties.Id)
                    .list();
            List<DBPaper> papersNew = new ArrayList<DBPaper>(links.size());
            for (DBJournalPaper link : links) {
                // A link with a null paper id, or whose paper does not load, is skipped, so three
                // links with one missing paper give a list of two papers.
                DBPaper paper = link.getPaperId() == null ? null : daoSession.getDBPaperDao().load(link.getPaperId());
                if (paper != null) {
                    papersNew.add(paper);
                }
            }
            // Another thread may have filled the cache while this one queried; only the first
            // result is kept and all callers get that same list.
            synchronized (this) {
                if (papers == null) {
                    papers = papersNew;
                }
            }
        }
        return papers;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<DBJournalPaper> getJournalPapers() {
        if (journalPapers == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Unlike getPapers, no order is set here, so link rows come in whatever order the
            // query returns them.
            List<DBJournalPaper> journalPapersNew = daoSession.getDBJournalPaperDao().queryBuilder().where(DBJournalPaperDao.Properties.JournalId.eq(id)).list();
            synchronized (this) {
                if (journalPapers == null) {
                    journalPapers = journalPapersNew;
                }
            }
        }
        return journalPapers;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetJournalPapers() {
        journalPapers = null;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<DBJournalSpecialty> getJournalSpecialties() {
        if (journalSpecialties == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            List<DBJournalSpecialty> journalSpecialtiesNew = daoSession.getDBJournalSpecialtyDao().queryBuilder().where(DBJournalSpecialtyDao.Properties.JournalId.eq(id)).list();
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

    public void incrementJournalSpecialtyCount() {
        // A null count starts at 1, otherwise it grows by one (4 becomes 5); the change stays in
        // memory until the row is updated.
        journalSpecialtyCount = journalSpecialtyCount == null ? 1 : journalSpecialtyCount + 1;
    }

    public void decrementJournalSpecialtyCount() {
        // Never goes below zero: null, 0 or a negative value all become 0, while 3 becomes 2.
        journalSpecialtyCount = journalSpecialtyCount == null || journalSpecialtyCount <= 0 ? 0 : journalSpecialtyCount - 1;
    }

    /** The journal's papers have all been seen. */
    public void resetUnreadPaperCount() {
        // Changes only this object; the row keeps the old count until update() or another write
        // stores it.
        unreadPaperCount = 0;
    }

    /** Links the papers to this journal after the ones it already has. */
    public void appendPapers(List<DBPaper> newPapers) {
        DBJournalPaper.connectAndAppendDBJournalAndDBPapers(daoSession, this, newPapers);
        // Both cached lists are dropped after linking so the next getJournalPapers or getPapers
        // call queries the new links instead of returning the old list.
        resetJournalPapers();
        this.papers = null;
    }

    public static DBJournal getJournal(DaoSession daoSession, Long journalId) {
        if (daoSession == null || journalId == null) {
            return null;
        }
        // Matches the API identifier, not the row id; limit(1) lets unique() see at most one row
        // even if several journals share the identifier, and null comes back when none matches.
        return daoSession.getDBJournalDao().queryBuilder()
                .where(DBJournalDao.Properties.Identifier.eq(journalId))
                .limit(1)
                .unique();
    }

    /**
     * Stores the API objects: a row with the same identifier is updated, others are inserted.
     * Returns the rows in the order of the API list, each once.
     */
    public static List<DBJournal> insertAndRetrieveDbEntities(DaoSession daoSession, List<APIJournal> apiEntities, boolean insertPapers) {
        List<DBJournal> result = new ArrayList<DBJournal>();
        if (daoSession == null || apiEntities == null) {
            return result;
        }
        List<Object> identifiers = new ArrayList<Object>(apiEntities.size());
        for (APIJournal api : apiEntities) {
            identifiers.add(api.identifier);
        }
        Map<Object, DBJournal> inDbEntities = new HashMap<Object, DBJournal>();
        List<DBJournal> dbEquivalents = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBJournalDao(), DBJournalDao.Properties.Identifier, identifiers);
        for (DBJournal dbObject : dbEquivalents) {
            inDbEntities.put(dbObject.getIdentifier(), dbObject);
        }
        List<DBJournal> newObjects = new ArrayList<DBJournal>();
        Map<APIJournal, DBJournal> apiToDb = new HashMap<APIJournal, DBJournal>();
        for (APIJournal api : apiEntities) {
            // A null identifier always yields a new row, and repeated identifiers in the list
            // share one entity whose fields end with the last occurrence's values.
            DBJournal db = api.identifier == null ? null : inDbEntities.get(api.identifier);
            if (db == null) {
                db = new DBJournal();
                newObjects.add(db);
                if (api.identifier != null) {
                    inDbEntities.put(api.identifier, db);
                }
            }
            // Only identifier, name, total and unread counts come from the API; newPaperCount,
            // journalSpecialtyCount and userId keep their stored values, or stay null on a new
            // row.
            db.setIdentifier(api.identifier);
            db.setName(api.name);
            db.setTotalPaperCount(api.totalPaperCount);
            db.setUnreadPaperCount(api.unreadPaperCount);
            apiToDb.put(api, db);
            if (!result.contains(db)) {
                result.add(db);
            }
        }
        if (!newObjects.isEmpty()) {
            daoSession.getDBJournalDao().insertInTx(newObjects);
        }
        // Journals are inserted and updated before any paper work, so the journals handed on for
        // linking are stored rows.
        daoSession.getDBJournalDao().updateInTx(result);
        if (insertPapers) {
            // only the journals that came with papers get their papers replaced
            Map<APIJournal, DBJournal> withPapers = new HashMap<APIJournal, DBJournal>();
            List<APIPaper> apiPapers = new ArrayList<APIPaper>();
            for (Map.Entry<APIJournal, DBJournal> entry : apiToDb.entrySet()) {
                // A journal with an empty but non-null paper list still qualifies and is passed on
                // with no papers; a null list keeps the journal out of the link step.
                if (entry.getKey().papers != null) {
                    withPapers.put(entry.getKey(), entry.getValue());
                    // All papers go into one list so DBPaper stores them in a single call; their
                    // order follows the HashMap's iteration, not the API list.
                    apiPapers.addAll(entry.getKey().papers);
                }
            }
            if (!withPapers.isEmpty()) {
                // Papers are stored before linking, so the link step receives stored paper rows.
                DBJournalPaper.connectDBJournalsAndDBPapers(daoSession, withPapers, DBPaper.insertAndRetrieveDbEntities(daoSession, apiPapers));
            }
        }
        return result;
    }

    public static List<DBJournal> insertAndRetrieveDbEntities(DaoSession daoSession, List<APIJournal> apiEntities) {
        // Merges the journals without storing or linking their papers.
        return insertAndRetrieveDbEntities(daoSession, apiEntities, false);
    }
}
