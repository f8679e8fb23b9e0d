/*
 * Holds one label row and links it to papers through DBLabelPaper rows, with greenDAO
 * active-entity calls (delete, update, refresh) that need a DAO session attached by
 * __setDaoSession. Instance methods read and change the label's paper links, and clear the cached
 * link list after each change so the next read sees it. Static helpers look labels up by name or
 * identifier, delete labels together with their links, and merge API labels into the table.
 * insertAndRetrieveDbEntities is the entry for server data: it upserts labels by identifier,
 * optionally links their papers, and optionally adds them to the current user's labels.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.managers.UserManager;
import com.obtador.readbyqxmd.model.api.response.APILabel;
import com.obtador.readbyqxmd.model.api.response.APIPmid;
import com.obtador.readbyqxmd.util.DatabaseUtil;
import de.greenrobot.dao.DaoException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Objects of this class are intended to be used internally
 * inside the DB interface to simplify database access
 */
public class DBLabel {

    private Long id;
    private Boolean contentRequiresUpdate;
    private Long followerCount;
    private Long identifier;
    private String identiferV2;
    private String labelDescription;
    private Boolean labelPublic;
    private Date lastModified;
    private String name;
    private String shareUrl;
    private Long startLabelPaperId;
    private Long endLabelPaperId;
    private Long nbPaper;
    private Long nbRemaining;
    private Boolean shouldUpdatePapersToUseLabelPaperId;
    private Boolean shouldCheckForPaperUpdates;
    private Date lastPaperUpdateCheckDate;
    private Long labelCollectionId;
    /**
     * getAllLabels and getRecentLabels only return rows where this is non-null.
     */
    private Long userId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient DBLabelDao myDao;

    public DBLabel() {
    }

    public DBLabel(Long id) {
        this.id = id;
    }

    public DBLabel(Long id, Boolean contentRequiresUpdate, Long followerCount, Long identifier, String identiferV2, String labelDescription, Boolean labelPublic, Date lastModified, String name, String shareUrl, Long startLabelPaperId, Long endLabelPaperId, Long nbPaper, Long nbRemaining, Boolean shouldUpdatePapersToUseLabelPaperId, Boolean shouldCheckForPaperUpdates, Date lastPaperUpdateCheckDate, Long labelCollectionId, Long userId) {
        this.id = id;
        this.contentRequiresUpdate = contentRequiresUpdate;
        this.followerCount = followerCount;
        this.identifier = identifier;
        this.identiferV2 = identiferV2;
        this.labelDescription = labelDescription;
        this.labelPublic = labelPublic;
        this.lastModified = lastModified;
        this.name = name;
        this.shareUrl = shareUrl;
        this.startLabelPaperId = startLabelPaperId;
        this.endLabelPaperId = endLabelPaperId;
        this.nbPaper = nbPaper;
        this.nbRemaining = nbRemaining;
        this.shouldUpdatePapersToUseLabelPaperId = shouldUpdatePapersToUseLabelPaperId;
        this.shouldCheckForPaperUpdates = shouldCheckForPaperUpdates;
        this.lastPaperUpdateCheckDate = lastPaperUpdateCheckDate;
        this.labelCollectionId = labelCollectionId;
        this.userId = userId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Passing null detaches the entity: myDao becomes null, and delete, update and refresh
        // then throw DaoException.
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getDBLabelDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getContentRequiresUpdate() {
        return contentRequiresUpdate;
    }

    public void setContentRequiresUpdate(Boolean contentRequiresUpdate) {
        this.contentRequiresUpdate = contentRequiresUpdate;
    }

    public Long getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(Long followerCount) {
        this.followerCount = followerCount;
    }

    public Long getIdentifier() {
        return identifier;
    }

    public void setIdentifier(Long identifier) {
        this.identifier = identifier;
    }

    public String getIdentiferV2() {
        return identiferV2;
    }

    public void setIdentiferV2(String identiferV2) {
        this.identiferV2 = identiferV2;
    }

    public String getLabelDescription() {
        return labelDescription;
    }

    public void setLabelDescription(String labelDescription) {
        this.labelDescription = labelDescription;
    }

    public Boolean getLabelPublic() {
        return labelPublic;
    }

    public void setLabelPublic(Boolean labelPublic) {
        this.labelPublic = labelPublic;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Long getStartLabelPaperId() {
        return startLabelPaperId;
    }

    public void setStartLabelPaperId(Long startLabelPaperId) {
        this.startLabelPaperId = startLabelPaperId;
    }

    public Long getEndLabelPaperId() {
        return endLabelPaperId;
    }

    public void setEndLabelPaperId(Long endLabelPaperId) {
        this.endLabelPaperId = endLabelPaperId;
    }

    public Long getNbPaper() {
        return nbPaper;
    }

    public void setNbPaper(Long nbPaper) {
        this.nbPaper = nbPaper;
    }

    public Long getNbRemaining() {
        return nbRemaining;
    }

    public void setNbRemaining(Long nbRemaining) {
        this.nbRemaining = nbRemaining;
    }

    public Boolean getShouldUpdatePapersToUseLabelPaperId() {
        return shouldUpdatePapersToUseLabelPaperId;
    }

    public void setShouldUpdatePapersToUseLabelPaperId(Boolean shouldUpdatePapersToUseLabelPaperId) {
        this.shouldUpdatePapersToUseLabelPaperId = shouldUpdatePapersToUseLabelPaperId;
    }

    public Boolean getShouldCheckForPaperUpdates() {
        return shouldCheckForPaperUpdates;
    }

    public void setShouldCheckForPaperUpdates(Boolean shouldCheckForPaperUpdates) {
        this.shouldCheckForPaperUpdates = shouldCheckForPaperUpdates;
    }

    public Date getLastPaperUpdateCheckDate() {
        return lastPaperUpdateCheckDate;
    }

    public void setLastPaperUpdateCheckDate(Date lastPaperUpdateCheckDate) {
        this.lastPaperUpdateCheckDate = lastPaperUpdateCheckDate;
    }

    public Long getLabelCollectionId() {
        return labelCollectionId;
    }

    public void setLabelCollectionId(Long labelCollectionId) {
        this.labelCollectionId = labelCollectionId;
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
     * Cached result of getLabelPapers; null means not loaded yet, or reset after a change.
     */
    private List<DBLabelPaper> labelPapers;

    /** To-many relationship, resolved on first access (and after reset). */
    public List<DBLabelPaper> getLabelPapers() {
        if (labelPapers == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The query runs outside the lock, so two threads may both query; the synchronized
            // check keeps the first list stored, and both callers return that one.
            List<DBLabelPaper> labelPapersNew = daoSession.getDBLabelPaperDao().queryBuilder().where(DBLabelPaperDao.Properties.LabelId.eq(id)).list();
            synchronized (this) {
                if (labelPapers == null) {
                    labelPapers = labelPapersNew;
                }
            }
        }
        return labelPapers;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetLabelPapers() {
        labelPapers = null;
    }

    /**
     * The papers of this label, ordered by their label paper id, as the server pages them: the
     * last one bounds the next page.
     */
    public List<DBPaper> getPapersOrderedByPaperId() {
        // Unlike getLabelPapers, this result is not cached, so each call queries again.
        if (daoSession == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Links that have no label paper id yet hold NULL, which SQLite sorts first in ascending
        // order; ties fall back to the row id, so the order is the same between calls.
        List<DBLabelPaper> links = daoSession.getDBLabelPaperDao().queryBuilder()
                .where(DBLabelPaperDao.Properties.LabelId.eq(id))
                .orderAsc(DBLabelPaperDao.Properties.LabelPaperId, DBLabelPaperDao.Properties.Id)
                .list();
        List<DBPaper> papers = new ArrayList<DBPaper>(links.size());
        for (DBLabelPaper link : links) {
            // A link with no paper id, or whose paper row is gone, is skipped, so the list can be
            // shorter than the link count.
            DBPaper paper = link.getPaperId() == null ? null : daoSession.getDBPaperDao().load(link.getPaperId());
            if (paper != null) {
                papers.add(paper);
            }
        }
        return papers;
    }

    /** Links the papers to this label after the ones it already has. */
    public void connectPapers(List<DBPaper> papers) {
        // Links are written first and the cache is cleared, so the next getLabelPapers sees them.
        // lastModified then moves to now, which puts this label first in getRecentLabels, and
        // update() persists that, throwing DaoException if the label is detached.
        DBLabelPaper.connectAndAppendDBLabelAndDBPapers(daoSession, this, papers);
        resetLabelPapers();
        lastModified = new Date();
        update();
    }

    public void removePapers(List<DBPaper> papers) {
        removePapers(papers, false);
    }

    /** Unlinks the papers from this label; with updateCount the label's paper count drops too. */
    public void removePapers(List<DBPaper> papers, boolean updateCount) {
        // With nothing to unlink, returns before touching the database, the count or the cache.
        if (papers == null || papers.isEmpty()) {
            return;
        }
        // The disconnect helper takes a list of labels, so this label is wrapped in a one-element
        // list.
        List<DBLabel> labels = new ArrayList<DBLabel>(1);
        labels.add(this);
        DBLabelPaper.disconnectDBLabelsAndDBPapers(daoSession, labels, papers);
        if (updateCount && nbPaper != null) {
            // The count is clamped at zero: with nbPaper 3 and 5 papers removed it becomes max(0,
            // -2) = 0. A null count stays null, and no update is written.
            nbPaper = Math.max(0, nbPaper - papers.size());
            update();
        }
        resetLabelPapers();
    }

    /** Stores the server's label paper id on the link of each listed pmid. */
    public void updateLabelPapersToAddPaperLabelId(List<APIPmid> apiPmids) {
        if (apiPmids == null) {
            return;
        }
        // Maps pmid to the server's label paper id; if a pmid appears twice, the later entry wins.
        Map<Long, Long> labelPaperIds = new HashMap<Long, Long>();
        for (APIPmid apiPmid : apiPmids) {
            labelPaperIds.put(apiPmid.pmid, apiPmid.paperLabelId);
        }
        // Uses the cached links, which need an attached session and may predate link changes made
        // without a reset.
        List<DBLabelPaper> links = getLabelPapers();
        for (DBLabelPaper link : links) {
            DBPaper paper = link.getPaperId() == null ? null : daoSession.getDBPaperDao().load(link.getPaperId());
            // Example: apiPmids holds (pmid 100, paperLabelId 7); a link whose paper has pmid 100
            // gets pmid 100 and labelPaperId 7, while links to papers with other pmids keep their
            // values.
            if (paper != null && labelPaperIds.containsKey(paper.getPmid())) {
                link.setPmid(paper.getPmid());
                link.setLabelPaperId(labelPaperIds.get(paper.getPmid()));
            }
        }
        // Writes back every cached link in one transaction, unchanged ones included.
        daoSession.getDBLabelPaperDao().updateInTx(links);
    }

    public static DBLabel getLabelWithName(DaoSession daoSession, String name) {
        if (daoSession == null || name == null) {
            return null;
        }
        // limit(1) means unique() sees at most one row: with several labels of this name, one of
        // them is returned in no set order, and with none, null is returned.
        return daoSession.getDBLabelDao().queryBuilder()
                .where(DBLabelDao.Properties.Name.eq(name))
                .limit(1)
                .unique();
    }

    public static DBLabel getLabel(DaoSession daoSession, String labelIdentifier) {
        if (daoSession == null || labelIdentifier == null) {
            return null;
        }
        // Matches on identiferV2, not on the numeric identifier that insertAndRetrieveDbEntities
        // matches on.
        return daoSession.getDBLabelDao().queryBuilder()
                .where(DBLabelDao.Properties.IdentiferV2.eq(labelIdentifier))
                .limit(1)
                .unique();
    }

    public static List<DBLabel> getLabelsWithIdentifiers(DaoSession daoSession, Collection<String> labelIdentifiers) {
        if (daoSession == null || labelIdentifiers == null || labelIdentifiers.isEmpty()) {
            // Null or empty input returns a new empty list without a query.
            return new ArrayList<DBLabel>();
        }
        return DatabaseUtil.getAllWithPropertyInData(daoSession.getDBLabelDao(), DBLabelDao.Properties.IdentiferV2, labelIdentifiers);
    }

    /** The labels of the active user. */
    public static List<DBLabel> getAllLabels(DaoSession daoSession) {
        if (daoSession == null) {
            return new ArrayList<DBLabel>();
        }
        // Returns every label row with a non-null user id, sorted by name; rows whose user id is
        // null are left out.
        return daoSession.getDBLabelDao().queryBuilder()
                .where(DBLabelDao.Properties.UserId.isNotNull())
                .orderAsc(DBLabelDao.Properties.Name)
                .list();
    }

    /** The user's labels last changed most recently, at most nbLabels of them. */
    public static List<DBLabel> getRecentLabels(DaoSession daoSession, int nbLabels) {
        if (daoSession == null) {
            return new ArrayList<DBLabel>();
        }
        // Sorted newest lastModified first; new rows get a stamp in insertAndRetrieveDbEntities
        // and connectPapers restamps on each link, so those labels rise to the top.
        return daoSession.getDBLabelDao().queryBuilder()
                .where(DBLabelDao.Properties.UserId.isNotNull())
                .orderDesc(DBLabelDao.Properties.LastModified)
                .limit(nbLabels)
                .list();
    }

    public static void deleteLabels(DaoSession daoSession, List<DBLabel> labels) {
        if (daoSession == null || labels == null || labels.isEmpty()) {
            return;
        }
        // Collects each linked paper once across all the labels, so one disconnect call covers
        // them; getLabelPapers throws DaoException if any label is detached.
        List<DBPaper> papers = new ArrayList<DBPaper>();
        for (DBLabel label : labels) {
            for (DBLabelPaper link : label.getLabelPapers()) {
                DBPaper paper = link.getPaperId() == null ? null : daoSession.getDBPaperDao().load(link.getPaperId());
                if (paper != null && !papers.contains(paper)) {
                    papers.add(paper);
                }
            }
        }
        // The disconnect runs as its own step before the labels themselves are deleted in one
        // transaction.
        DBLabelPaper.disconnectDBLabelsAndDBPapers(daoSession, labels, papers);
        daoSession.getDBLabelDao().deleteInTx(labels);
    }

    public static List<DBLabel> insertAndRetrieveDbEntities(DaoSession daoSession, List<APILabel> apiEntities, boolean insertPapers) {
        // Same merge, without adding the labels to the current user.
        return insertAndRetrieveDbEntities(daoSession, apiEntities, insertPapers, false);
    }

    /**
     * Stores the API objects: a row with the same identifier is updated, others are inserted.
     * Returns the rows in the order of the API list, each once.
     */
    public static List<DBLabel> insertAndRetrieveDbEntities(DaoSession daoSession, List<APILabel> apiEntities, boolean insertPapers, boolean addToUser) {
        List<DBLabel> result = new ArrayList<DBLabel>();
        if (daoSession == null || apiEntities == null) {
            return result;
        }
        // Null identifiers go into the lookup too, but an API label with a null identifier never
        // matches a stored row and always gets a new one.
        List<Object> identifiers = new ArrayList<Object>(apiEntities.size());
        for (APILabel api : apiEntities) {
            identifiers.add(api.identifier);
        }
        Map<Object, DBLabel> inDbEntities = new HashMap<Object, DBLabel>();
        List<DBLabel> dbEquivalents = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBLabelDao(), DBLabelDao.Properties.Identifier, identifiers);
        for (DBLabel dbObject : dbEquivalents) {
            // If several stored rows share an identifier, the last one read is the one that gets
            // updated.
            inDbEntities.put(dbObject.getIdentifier(), dbObject);
        }
        List<DBLabel> newObjects = new ArrayList<DBLabel>();
        Map<APILabel, DBLabel> apiToDb = new HashMap<APILabel, DBLabel>();
        for (APILabel api : apiEntities) {
            DBLabel db = api.identifier == null ? null : inDbEntities.get(api.identifier);
            if (db == null) {
                db = new DBLabel();
                // Only new rows get a stamp here; existing rows keep their lastModified.
                db.setLastModified(new Date());
                newObjects.add(db);
                if (api.identifier != null) {
                    // Registering the new row lets a later API entry with the same identifier
                    // reuse it instead of inserting a duplicate: for [A(5), B(5), C(null)] the
                    // result has two rows, and the one for 5 carries B's fields.
                    inDbEntities.put(api.identifier, db);
                }
            }
            // Only these fields come from the API; userId, the paper-id range, the update flags
            // and the other columns keep their stored values on existing rows and stay null on new
            // ones.
            db.setIdentiferV2(api.identifierV2);
            db.setIdentifier(api.identifier);
            db.setName(api.name);
            db.setLabelDescription(api.labelDescription);
            db.setLabelPublic(api.labelPublic);
            db.setShareUrl(api.shareUrl);
            db.setFollowerCount(api.followerCount);
            db.setNbPaper(api.nbPaper);
            db.setLabelCollectionId(api.labelCollectionId);
            apiToDb.put(api, db);
            if (!result.contains(db)) {
                result.add(db);
            }
        }
        if (!newObjects.isEmpty()) {
            // New rows are inserted first; updateInTx then writes the whole result, the new rows
            // included.
            daoSession.getDBLabelDao().insertInTx(newObjects);
        }
        daoSession.getDBLabelDao().updateInTx(result);
        if (insertPapers) {
            // apiToDb is a HashMap, so labels get their papers in no fixed order; each
            // connectPapers call also calls update() on that label.
            for (Map.Entry<APILabel, DBLabel> entry : apiToDb.entrySet()) {
                if (entry.getKey().papers != null) {
                    entry.getValue().connectPapers(DBPaper.insertAndRetrieveDbEntities(daoSession, entry.getKey().papers));
                }
            }
        }
        if (addToUser) {
            // The user's label list is copied and extended with labels from result that it does
            // not already hold, then setLabels stores it; nothing happens when no user is loaded.
            DBUser user = UserManager.getInstance().getDbUser();
            if (user != null) {
                List<DBLabel> labels = new ArrayList<DBLabel>(user.getLabels());
                for (DBLabel label : result) {
                    if (!labels.contains(label)) {
                        labels.add(label);
                    }
                }
                user.setLabels(labels);
                user.resetLabels();
            }
        }
        return result;
    }
}
