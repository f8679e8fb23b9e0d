/*
 * DBKeyword is the entity stored in DBKEYWORD, plus helpers that sync API keywords into that table
 * and link papers through DBKeywordPaper rows. An instance gets its session through
 * __setDaoSession, which DBKeywordDao.attachEntity calls. Once it has one, delete, update, refresh
 * and getPapers work; the first three throw DaoException while myDao is null, and getPapers throws
 * on a cache miss while the session is null. insertAndRetrieveDbEntities matches API objects to
 * stored rows by identifier, inserts the others and updates them all. It can also store each
 * keyword's papers and hand them to appendPapers, which writes the links, saves the papers and
 * clears the getPapers cache.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APIKeyword;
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
public class DBKeyword {

    /**
     * Row key (_id), filled from the rowid on insert; getKeyword and the API sync match on
     * identifier instead.
     */
    private Long id;
    private Long identifier;
    private String name;
    private Integer newPaperCount;
    private Integer totalPaperCount;
    private Integer unreadPaperCount;
    private Long userId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DBKeywordDao myDao;

    public DBKeyword() {
    }

    public DBKeyword(Long id) {
        this.id = id;
    }

    public DBKeyword(Long id, Long identifier, String name, Integer newPaperCount, Integer totalPaperCount, Integer unreadPaperCount, Long userId) {
        this.id = id;
        this.identifier = identifier;
        this.name = name;
        this.newPaperCount = newPaperCount;
        this.totalPaperCount = totalPaperCount;
        this.unreadPaperCount = unreadPaperCount;
        this.userId = userId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao becomes null, so delete, update and refresh then
        // throw.
        myDao = daoSession != null ? daoSession.getDBKeywordDao() : null;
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
     * Cache for getPapers; null means not loaded yet or cleared by resetPapers.
     */
    private List<DBPaper> papers;

    /** The papers linked through DBKeywordPaper, in link order. */
    public List<DBPaper> getPapers() {
        if (papers == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Links are matched on KEYWORD_ID = this row's id and sorted by link _id, so papers
            // come out in the order their links were inserted.
            List<DBKeywordPaper> links = daoSession.getDBKeywordPaperDao().queryBuilder()
                    .where(DBKeywordPaperDao.Properties.KeywordId.eq(id))
                    .orderAsc(DBKeywordPaperDao.Properties.Id)
                    .list();
            List<DBPaper> papersNew = new ArrayList<DBPaper>(links.size());
            for (DBKeywordPaper link : links) {
                // A link with a null paper id, or whose paper row does not load, is dropped, so
                // the result can be shorter than the link list.
                DBPaper paper = link.getPaperId() == null ? null : daoSession.getDBPaperDao().load(link.getPaperId());
                if (paper != null) {
                    papersNew.add(paper);
                }
            }
            // The query ran outside the lock, so two threads may each build a list; only the first
            // assignment is kept and both callers return that list.
            synchronized (this) {
                if (papers == null) {
                    papers = papersNew;
                }
            }
        }
        return papers;
    }

    public synchronized void resetPapers() {
        // The next getPapers call queries the link table again.
        papers = null;
    }

    public void resetUnreadPaperCount() {
        // Changes only the in-memory field; it reaches the database only through a later update.
        unreadPaperCount = 0;
    }

    /** Links the papers to this keyword after the ones it already has. */
    public void appendPapers(List<DBPaper> newPapers) {
        // Null or empty input writes nothing.
        if (newPapers == null || newPapers.isEmpty()) {
            return;
        }
        List<DBKeywordPaper> links = new ArrayList<DBKeywordPaper>(newPapers.size());
        for (DBPaper paper : newPapers) {
            DBKeywordPaper link = new DBKeywordPaper();
            // This keyword must already be inserted so id is set, and each paper must have an id
            // too, or getPapers will skip that link.
            link.setKeywordId(id);
            link.setPaperId(paper.getId());
            link.setPmid(paper.getPmid());
            link.setIsNewPaper(paper.getIsNewPaper());
            links.add(link);
            // The counter changes in memory here and is saved by the updateInTx call below.
            paper.incrementKeywordPaperCount();
        }
        // daoSession is used without a null check, so the keyword must be attached. Links are
        // inserted before the papers are saved, and the cache is cleared last so the next
        // getPapers sees the new links.
        daoSession.getDBKeywordPaperDao().insertInTx(links);
        daoSession.getDBPaperDao().updateInTx(newPapers);
        resetPapers();
    }

    public static DBKeyword getKeyword(DaoSession daoSession, Long keywordId) {
        if (daoSession == null || keywordId == null) {
            return null;
        }
        // Matches the IDENTIFIER column, not _id. If several rows share an identifier, limit(1)
        // makes unique() return one of them instead of throwing; it returns null when none match.
        return daoSession.getDBKeywordDao().queryBuilder()
                .where(DBKeywordDao.Properties.Identifier.eq(keywordId))
                .limit(1)
                .unique();
    }

    /**
     * Stores the API objects: a row with the same identifier is updated, others are inserted.
     * Returns the rows in the order of the API list, each once.
     */
    public static List<DBKeyword> insertAndRetrieveDbEntities(DaoSession daoSession, List<APIKeyword> apiEntities, boolean insertPapers) {
        // A null session or list returns this empty, mutable list.
        List<DBKeyword> result = new ArrayList<DBKeyword>();
        if (daoSession == null || apiEntities == null) {
            return result;
        }
        List<Object> identifiers = new ArrayList<Object>(apiEntities.size());
        for (APIKeyword api : apiEntities) {
            identifiers.add(api.identifier);
        }
        Map<Object, DBKeyword> inDbEntities = new HashMap<Object, DBKeyword>();
        List<DBKeyword> dbEquivalents = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBKeywordDao(), DBKeywordDao.Properties.Identifier, identifiers);
        for (DBKeyword dbObject : dbEquivalents) {
            // When several stored rows share an identifier, the last one returned takes the map
            // entry.
            inDbEntities.put(dbObject.getIdentifier(), dbObject);
        }
        List<DBKeyword> newObjects = new ArrayList<DBKeyword>();
        Map<APIKeyword, DBKeyword> apiToDb = new HashMap<APIKeyword, DBKeyword>();
        for (APIKeyword api : apiEntities) {
            // Example: the API list holds A(7), B(null), A2(7) and the database holds a row with
            // identifier 7. A and A2 both update that row, with A2's values written last. B gets a
            // new object. The result is [row 7, new row].
            DBKeyword db = api.identifier == null ? null : inDbEntities.get(api.identifier);
            if (db == null) {
                db = new DBKeyword();
                newObjects.add(db);
                if (api.identifier != null) {
                    // Registering the new object makes a repeated identifier later in the list
                    // reuse it instead of inserting a second row; null identifiers are never
                    // registered, so each one gets its own row.
                    inDbEntities.put(api.identifier, db);
                }
            }
            // Only identifier, name, totalPaperCount and unreadPaperCount are copied;
            // newPaperCount and userId keep their stored values, or stay null on new rows.
            db.setIdentifier(api.identifier);
            db.setName(api.name);
            db.setTotalPaperCount(api.totalPaperCount);
            db.setUnreadPaperCount(api.unreadPaperCount);
            apiToDb.put(api, db);
            // DBKeyword does not override equals, so contains tests identity; each row appears
            // once, at the position of its first API entry.
            if (!result.contains(db)) {
                result.add(db);
            }
        }
        if (!newObjects.isEmpty()) {
            // The insert gives the new objects their ids, which must happen before appendPapers
            // below writes those ids into link rows.
            daoSession.getDBKeywordDao().insertInTx(newObjects);
        }
        // Every returned row is updated, including the ones just inserted.
        daoSession.getDBKeywordDao().updateInTx(result);
        if (insertPapers) {
            // HashMap iteration order is unspecified, so the keywords receive their papers in no
            // fixed order.
            for (Map.Entry<APIKeyword, DBKeyword> entry : apiToDb.entrySet()) {
                if (entry.getKey().papers != null) {
                    entry.getValue().appendPapers(DBPaper.insertAndRetrieveDbEntities(daoSession, entry.getKey().papers));
                }
            }
        }
        return result;
    }

    public static List<DBKeyword> insertAndRetrieveDbEntities(DaoSession daoSession, List<APIKeyword> apiEntities) {
        // Same sync without storing or linking papers.
        return insertAndRetrieveDbEntities(daoSession, apiEntities, false);
    }
}
