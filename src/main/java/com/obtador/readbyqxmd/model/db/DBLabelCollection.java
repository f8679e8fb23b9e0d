/*
 * Holds one label collection row and its relations: papers through DBLabelCollectionPaper links,
 * authors through DBLabelCollectionAuthor links, and a single promotion through promotionId. Each
 * relation is loaded on first access into a cached field, which stays until a reset or a connect
 * call clears it, and loading needs a DAO session attached by __setDaoSession.
 * insertAndRetrieveDbEntities merges API collections into the table by identifier, replaces their
 * author links whenever the API sends users, and optionally appends their papers through
 * connectPapers.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APIExternalUser;
import com.obtador.readbyqxmd.model.api.response.APILabelCollection;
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
public class DBLabelCollection {

    private Long id;
    private Long identifier;
    private Long collectionId;
    private Long labelId;
    private String name;
    private String description;
    private String shareUrl;
    private Integer numberSubscriptions;
    private Integer newPaperCount;
    private Integer totalPaperCount;
    /**
     * insertAndRetrieveDbEntities never sets this, so it survives API merges;
     * resetUnreadPaperCount sets it to zero.
     */
    private Integer unreadPaperCount;
    private Long rank;
    private Integer searchRank;
    private Long userId;
    private Long searchUserId;
    private Long activeLabelCollectionsUserId;
    private Long promotionId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DBLabelCollectionDao myDao;

    public DBLabelCollection() {
    }

    public DBLabelCollection(Long id) {
        this.id = id;
    }

    public DBLabelCollection(Long id, Long identifier, Long collectionId, Long labelId, String name, String description, String shareUrl, Integer numberSubscriptions, Integer newPaperCount, Integer totalPaperCount, Integer unreadPaperCount, Long rank, Integer searchRank, Long userId, Long searchUserId, Long activeLabelCollectionsUserId, Long promotionId) {
        this.id = id;
        this.identifier = identifier;
        this.collectionId = collectionId;
        this.labelId = labelId;
        this.name = name;
        this.description = description;
        this.shareUrl = shareUrl;
        this.numberSubscriptions = numberSubscriptions;
        this.newPaperCount = newPaperCount;
        this.totalPaperCount = totalPaperCount;
        this.unreadPaperCount = unreadPaperCount;
        this.rank = rank;
        this.searchRank = searchRank;
        this.userId = userId;
        this.searchUserId = searchUserId;
        this.activeLabelCollectionsUserId = activeLabelCollectionsUserId;
        this.promotionId = promotionId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // A null session leaves myDao null, so delete, update and refresh throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDBLabelCollectionDao() : null;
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

    public Long getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(Long collectionId) {
        this.collectionId = collectionId;
    }

    public Long getLabelId() {
        return labelId;
    }

    public void setLabelId(Long labelId) {
        this.labelId = labelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Integer getNumberSubscriptions() {
        return numberSubscriptions;
    }

    public void setNumberSubscriptions(Integer numberSubscriptions) {
        this.numberSubscriptions = numberSubscriptions;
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

    public Long getRank() {
        return rank;
    }

    public void setRank(Long rank) {
        this.rank = rank;
    }

    public Integer getSearchRank() {
        return searchRank;
    }

    public void setSearchRank(Integer searchRank) {
        this.searchRank = searchRank;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getSearchUserId() {
        return searchUserId;
    }

    public void setSearchUserId(Long searchUserId) {
        this.searchUserId = searchUserId;
    }

    public Long getActiveLabelCollectionsUserId() {
        return activeLabelCollectionsUserId;
    }

    public void setActiveLabelCollectionsUserId(Long activeLabelCollectionsUserId) {
        this.activeLabelCollectionsUserId = activeLabelCollectionsUserId;
    }

    public Long getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(Long promotionId) {
        this.promotionId = promotionId;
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
     * Caches for the relation getters; null means not loaded yet.
     */
    private List<DBPaper> papers;
    private List<DBExternalUser> authors;
    private DBPromotion promotion;
    /**
     * The promotionId that the cached promotion was loaded for; getPromotion loads again when it
     * differs from promotionId.
     */
    private Long promotion__resolvedKey;

    /** The papers linked through DBLabelCollectionPaper, in link order. */
    public List<DBPaper> getPapers() {
        if (papers == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Links are sorted by row id; a link whose paper id is null, or whose paper row is
            // missing, is skipped.
            List<DBLabelCollectionPaper> links = daoSession.getDBLabelCollectionPaperDao().queryBuilder()
                    .where(DBLabelCollectionPaperDao.Properties.LabelCollectionId.eq(id))
                    .orderAsc(DBLabelCollectionPaperDao.Properties.Id)
                    .list();
            List<DBPaper> papersNew = new ArrayList<DBPaper>(links.size());
            for (DBLabelCollectionPaper link : links) {
                DBPaper paper = link.getPaperId() == null ? null : daoSession.getDBPaperDao().load(link.getPaperId());
                if (paper != null) {
                    papersNew.add(paper);
                }
            }
            // Another thread may have filled the cache during the query; the first stored list is
            // kept, and both callers return it.
            synchronized (this) {
                if (papers == null) {
                    papers = papersNew;
                }
            }
        }
        return papers;
    }

    public synchronized void resetPapers() {
        papers = null;
    }

    /** The collection's papers have all been seen. */
    public void resetUnreadPaperCount() {
        // Only the field changes; the row keeps its old count until update() is called.
        unreadPaperCount = 0;
    }

    /** The users that made this collection. */
    public List<DBExternalUser> getAuthors() {
        if (authors == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Authors come in no set order, and this cache is cleared only by connectAuthors.
            List<DBLabelCollectionAuthor> links = daoSession.getDBLabelCollectionAuthorDao().queryBuilder()
                    .where(DBLabelCollectionAuthorDao.Properties.LabelCollectionId.eq(id)).list();
            List<DBExternalUser> authorsNew = new ArrayList<DBExternalUser>(links.size());
            for (DBLabelCollectionAuthor link : links) {
                DBExternalUser user = link.getExternalUserId() == null ? null : daoSession.getDBExternalUserDao().load(link.getExternalUserId());
                if (user != null) {
                    authorsNew.add(user);
                }
            }
            synchronized (this) {
                if (authors == null) {
                    authors = authorsNew;
                }
            }
        }
        return authors;
    }

    /** To-one relationship to the promotion that promotes this collection. */
    public DBPromotion getPromotion() {
        Long __key = this.promotionId;
        // A null resolved key never counts as loaded, so while promotionId is null each call goes
        // to the DAO again; with promotionId 4 already resolved as 4, the cached promotion is
        // returned without a query.
        if (promotion__resolvedKey == null || !promotion__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            DBPromotion promotionNew = daoSession.getDBPromotionDao().load(__key);
            synchronized (this) {
                promotion = promotionNew;
                promotion__resolvedKey = __key;
            }
        }
        return promotion;
    }

    public void setPromotion(DBPromotion promotion) {
        synchronized (this) {
            this.promotion = promotion;
            // The key is updated and marked resolved together, so getPromotion returns this object
            // without a load; a promotion with a null id leaves promotionId null. The change
            // reaches the row only on update().
            promotionId = promotion == null ? null : promotion.getId();
            promotion__resolvedKey = promotionId;
        }
    }

    /** Links the papers to this collection after the ones it already has. */
    public void connectPapers(List<DBPaper> newPapers) {
        // Null or empty input returns before any link is written.
        if (newPapers == null || newPapers.isEmpty()) {
            return;
        }
        List<DBLabelCollectionPaper> links = new ArrayList<DBLabelCollectionPaper>(newPapers.size());
        for (DBPaper paper : newPapers) {
            DBLabelCollectionPaper link = new DBLabelCollectionPaper();
            link.setLabelCollectionId(id);
            link.setPaperId(paper.getId());
            // Each link copies the paper's dateAdded and isNewPaper at link time, and a paper
            // listed twice gets two links, since existing links are not checked.
            link.setDateAdded(paper.getDateAdded());
            link.setIsNewPaper(paper.getIsNewPaper());
            links.add(link);
            // Each paper is changed by incrementLabelCollectionPaperCount here, and all of them
            // are written in one updateInTx after the links are inserted.
            paper.incrementLabelCollectionPaperCount();
        }
        daoSession.getDBLabelCollectionPaperDao().insertInTx(links);
        daoSession.getDBPaperDao().updateInTx(newPapers);
        for (DBPaper paper : newPapers) {
            // The papers' cached links and this collection's cached papers are cleared, so the
            // next read picks up the new links.
            paper.resetLabelCollectionPapers();
        }
        resetPapers();
    }

    private void connectAuthors(List<DBExternalUser> users) {
        // Replaces rather than appends: every existing author link of this collection is deleted
        // before the new ones are inserted, so users is the full author list and must not be null.
        List<DBLabelCollectionAuthor> old = daoSession.getDBLabelCollectionAuthorDao().queryBuilder()
                .where(DBLabelCollectionAuthorDao.Properties.LabelCollectionId.eq(id)).list();
        daoSession.getDBLabelCollectionAuthorDao().deleteInTx(old);
        List<DBLabelCollectionAuthor> links = new ArrayList<DBLabelCollectionAuthor>(users.size());
        for (DBExternalUser user : users) {
            DBLabelCollectionAuthor link = new DBLabelCollectionAuthor();
            link.setLabelCollectionId(id);
            link.setExternalUserId(user.getId());
            links.add(link);
        }
        daoSession.getDBLabelCollectionAuthorDao().insertInTx(links);
        // Clears the cache so getAuthors loads the new links.
        authors = null;
    }

    public static DBLabelCollection getLabelCollection(DaoSession daoSession, Long collectionId) {
        if (daoSession == null || collectionId == null) {
            return null;
        }
        // Matches CollectionId, which insertAndRetrieveDbEntities fills from the API labelId;
        // limit(1) gives at most one row, or null when none match.
        return daoSession.getDBLabelCollectionDao().queryBuilder()
                .where(DBLabelCollectionDao.Properties.CollectionId.eq(collectionId))
                .limit(1)
                .unique();
    }

    /**
     * Stores the API objects: a row with the same identifier is updated, others are inserted.
     * Returns the rows in the order of the API list, each once.
     */
    public static List<DBLabelCollection> insertAndRetrieveDbEntities(DaoSession daoSession, List<APILabelCollection> apiEntities, boolean insertPapers) {
        List<DBLabelCollection> result = new ArrayList<DBLabelCollection>();
        if (daoSession == null || apiEntities == null) {
            return result;
        }
        // Null identifiers never match a stored row, so each such API entry gets a new row.
        List<Object> identifiers = new ArrayList<Object>(apiEntities.size());
        for (APILabelCollection api : apiEntities) {
            identifiers.add(api.identifier);
        }
        Map<Object, DBLabelCollection> inDbEntities = new HashMap<Object, DBLabelCollection>();
        List<DBLabelCollection> dbEquivalents = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBLabelCollectionDao(), DBLabelCollectionDao.Properties.Identifier, identifiers);
        for (DBLabelCollection dbObject : dbEquivalents) {
            inDbEntities.put(dbObject.getIdentifier(), dbObject);
        }
        List<DBLabelCollection> newObjects = new ArrayList<DBLabelCollection>();
        Map<APILabelCollection, DBLabelCollection> apiToDb = new HashMap<APILabelCollection, DBLabelCollection>();
        for (APILabelCollection api : apiEntities) {
            DBLabelCollection db = api.identifier == null ? null : inDbEntities.get(api.identifier);
            if (db == null) {
                db = new DBLabelCollection();
                newObjects.add(db);
                if (api.identifier != null) {
                    // Registered so that later API entries with the same identifier update this
                    // row instead of inserting another; for example, [A(9), B(9)] gives one row
                    // holding B's fields.
                    inDbEntities.put(api.identifier, db);
                }
            }
            // Both CollectionId and LabelId take api.labelId. Unread count, search rank, promotion
            // and the user id columns are not set here: they keep their stored values on existing
            // rows and start null on new ones.
            db.setIdentifier(api.identifier);
            db.setCollectionId(api.labelId);
            db.setLabelId(api.labelId);
            db.setName(api.name);
            db.setDescription(api.description);
            db.setShareUrl(api.shareUrl);
            db.setNumberSubscriptions(api.numberSubscriptions);
            db.setTotalPaperCount(api.totalPaperCount);
            db.setNewPaperCount(api.newPaperCount);
            db.setRank(api.rank);
            apiToDb.put(api, db);
            if (!result.contains(db)) {
                result.add(db);
            }
        }
        if (!newObjects.isEmpty()) {
            daoSession.getDBLabelCollectionDao().insertInTx(newObjects);
        }
        // updateInTx writes the whole result, the rows just inserted included.
        daoSession.getDBLabelCollectionDao().updateInTx(result);
        // apiToDb is a HashMap, so collections are processed in no fixed order.
        for (Map.Entry<APILabelCollection, DBLabelCollection> entry : apiToDb.entrySet()) {
            if (entry.getKey().users != null) {
                // Author links are rebuilt whenever the API sends users, even when insertPapers is
                // false; a null users list leaves the old links in place.
                entry.getValue().connectAuthors(DBExternalUser.insertAndRetrieveDbEntities(daoSession, entry.getKey().users));
            }
            if (insertPapers && entry.getKey().papers != null) {
                // connectPapers appends new links without checking existing ones, so merging the
                // same collection twice with insertPapers links its papers twice.
                entry.getValue().connectPapers(DBPaper.insertAndRetrieveDbEntities(daoSession, entry.getKey().papers));
            }
        }
        return result;
    }

    public static List<DBLabelCollection> insertAndRetrieveDbEntities(DaoSession daoSession, List<APILabelCollection> apiEntities) {
        // Merges without linking papers; author links are still rebuilt.
        return insertAndRetrieveDbEntities(daoSession, apiEntities, false);
    }
}
