/*
 * Stores and maintains the join rows that link DBLabel and DBPaper entities, each row carrying a
 * label id, paper id, pmid, label-paper id and date added. Every removal goes through
 * deleteLabelPapers, which decrements the affected papers' label-paper counts, clears cached
 * relation lists on papers and labels, and then deletes the rows. The connect methods call it
 * first to purge old rows, then build and insert new rows, incrementing paper counts as they go.
 * The connect and disconnect entry points are synchronized static, so they share the class lock,
 * while the two delete methods are not.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APILabel;
import com.obtador.readbyqxmd.model.api.response.APIPaper;
import com.obtador.readbyqxmd.util.DatabaseUtil;
import com.obtador.readbyqxmd.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DBLabelPaper {

    private static final String TAG = DBLabelPaper.class.getSimpleName();

    private Long id;
    private Long pmid;
    private Long labelPaperId;
    private java.util.Date dateAdded;
    private Long labelId;
    private Long paperId;

    public DBLabelPaper() {
    }

    public DBLabelPaper(Long id, Long pmid, Long labelPaperId, java.util.Date dateAdded, Long labelId, Long paperId) {
        this.id = id;
        this.pmid = pmid;
        this.labelPaperId = labelPaperId;
        this.dateAdded = dateAdded;
        this.labelId = labelId;
        this.paperId = paperId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPmid() {
        return pmid;
    }

    public void setPmid(Long pmid) {
        this.pmid = pmid;
    }

    public Long getLabelPaperId() {
        return labelPaperId;
    }

    public void setLabelPaperId(Long labelPaperId) {
        this.labelPaperId = labelPaperId;
    }

    public java.util.Date getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(java.util.Date dateAdded) {
        this.dateAdded = dateAdded;
    }

    public Long getLabelId() {
        return labelId;
    }

    public void setLabelId(Long labelId) {
        this.labelId = labelId;
    }

    public Long getPaperId() {
        return paperId;
    }

    public void setPaperId(Long paperId) {
        this.paperId = paperId;
    }

    /**
     * Selects rows whose label id is null, so deleteLabelPapers gathers no label ids for them and
     * only their paper ids drive the count and cache adjustments.
     */
    public static void deleteUnusedLabelPapers(DaoSession daoSession) {
        List<DBLabelPaper> labelPapers = daoSession.getDBLabelPaperDao().queryBuilder()
                .where(DBLabelPaperDao.Properties.LabelId.isNull())
                .list();
        Log.d(TAG, "Purging DBLabelPaper: " + labelPapers.size());
        deleteLabelPapers(daoSession, labelPapers);
    }

    /**
     * Does nothing when the session or list is null or empty. For example, two rows pointing at
     * paper 5 and one at paper 7 give paper ids [5, 5, 7]. Paper 5 then has its label-paper count
     * decremented twice and paper 7 once, before the papers are saved in one transaction.
     */
    public static void deleteLabelPapers(
            DaoSession daoSession, List<DBLabelPaper> labelPapers
    ) {
        if (daoSession == null || labelPapers == null || labelPapers.size() == 0) {
            return;
        }

        // Null paper or label ids are skipped, but duplicate ids are kept, which is what lets the
        // count loop below decrement once per row.
        List<Long> dbPaperIds = new ArrayList<Long>(labelPapers.size());
        List<Long> dbLabelIds = new ArrayList<Long>(labelPapers.size());
        for (DBLabelPaper dbLabelPaper : labelPapers) {
            if (dbLabelPaper.getPaperId() != null) dbPaperIds.add(dbLabelPaper.getPaperId());
            if (dbLabelPaper.getLabelId() != null) dbLabelIds.add(dbLabelPaper.getLabelId());
        }

        // try and empty out lists on paper and label, some may not be hydrated already but that should be okay
        List<DBPaper> dbPapers = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBPaperDao(), DBPaperDao.Properties.Id, dbPaperIds);
        if (!dbPapers.isEmpty()) {
            for (DBPaper paper : dbPapers) paper.resetLabelPapers();

            // For each collected id, the first loaded paper with that id is decremented, so a
            // paper's count drops by the number of rows that referenced it.
            for (Long id : dbPaperIds) {
                for (DBPaper paper : dbPapers) {
                    if (paper.getId().equals(id)) {
                        paper.decrementLabelPaperCount();
                        break;
                    }
                }
            }

            // Persists the decremented counts; the labels below only have their cached lists reset
            // in memory and are not written back.
            daoSession.getDBPaperDao().updateInTx(dbPapers);
        }

        List<DBLabel> dbLabels = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBLabelDao(), DBLabelDao.Properties.Id, dbLabelIds);
        if (!dbLabels.isEmpty()) {
            for (DBLabel label : dbLabels) label.resetLabelPapers();
        }

        // Rows are deleted last, after the paper counts have been saved.
        daoSession.getDBLabelPaperDao().deleteInTx(labelPapers);
    }

    /**
     * Wraps the single paper in a one-element list and delegates to the list version.
     */
    public synchronized static void disconnectDBLabelsAndDBPaper(final DaoSession daoSession, final List<DBLabel> dbLabels, final DBPaper dbPaper) {
        List<DBPaper> dbPapers = new ArrayList<DBPaper>(1);
        dbPapers.add(dbPaper);
        DBLabelPaper.disconnectDBLabelsAndDBPapers(daoSession, dbLabels, dbPapers);
    }

    /**
     * Null label ids are dropped, but every paper id is passed as-is. The matching rows are looked
     * up through DatabaseUtil on both the LabelId and PaperId properties and handed to
     * deleteLabelPapers, so counts and caches are adjusted before deletion.
     */
    public synchronized static void disconnectDBLabelsAndDBPapers(final DaoSession daoSession, final List<DBLabel> dbLabels, final List<DBPaper> dbPapers) {
        List<Long> dbLabelIds = new ArrayList<Long>();
        for (DBLabel dbLabel : dbLabels) if (dbLabel.getId() != null) dbLabelIds.add(dbLabel.getId());
        List<Long> dbPaperIds = new ArrayList<Long>();
        for (DBPaper dbPaper : dbPapers) dbPaperIds.add(dbPaper.getId());
        List<DBLabelPaper> dbLabelPapers = DatabaseUtil.getAllWithCompoundPropertiesInData(daoSession.getDBLabelPaperDao(), DBLabelPaperDao.Properties.LabelId, dbLabelIds, DBLabelPaperDao.Properties.PaperId, dbPaperIds);
        Log.d(TAG, "number of old label papers to purge " + dbLabelPapers.size());
        deleteLabelPapers(daoSession, dbLabelPapers);
    }

    /**
     * Defaults deleteOlder to true, so every existing row for the given labels is purged, whatever
     * paper it points to.
     */
    public synchronized static List<DBLabelPaper> connectDBLabelsAndDBPapers(DaoSession daoSession, Map<APILabel, DBLabel> labelsMap, List<DBPaper> dbPapers) {
        return connectDBLabelsAndDBPapers(daoSession, labelsMap, dbPapers, true);
    }

    /**
     * When deleteOlder is false, only rows matching both the given label ids and the given papers'
     * ids are purged, which leaves the labels' links to other papers in place. The purge runs
     * before any new row is built, so counts are decremented before they are incremented again.
     */
    public synchronized static List<DBLabelPaper> connectDBLabelsAndDBPapers(DaoSession daoSession, Map<APILabel, DBLabel> labelsMap, List<DBPaper> dbPapers, boolean deleteOlder) {
        // purge all existing DBLabelPapers
        List<DBLabelPaper> existingDBLabelPapers = null;
        List<Long> labelIds = new ArrayList<Long>();

        for (DBLabel dbLabel : labelsMap.values()) labelIds.add(dbLabel.getId());

        if (deleteOlder) {
            existingDBLabelPapers = DatabaseUtil.getAllWithPropertyInData(daoSession.getDBLabelPaperDao(), DBLabelPaperDao.Properties.LabelId, labelIds);
        } else {
            List<Long> dbPaperIds = new ArrayList<Long>(dbPapers.size());
            for (DBPaper dbPaper : dbPapers) dbPaperIds.add(dbPaper.getId());
            existingDBLabelPapers = DatabaseUtil.getAllWithCompoundPropertiesInData(daoSession.getDBLabelPaperDao(), DBLabelPaperDao.Properties.LabelId, labelIds, DBLabelPaperDao.Properties.PaperId, dbPaperIds);
        }

        deleteLabelPapers(daoSession, existingDBLabelPapers);

        // save all new DBLabel and DBPapers
        List<DBLabelPaper> dbLabelPapers = new ArrayList<DBLabelPaper>();
        List<DBPaper> changedDbPapers = new ArrayList<DBPaper>();
        for (Map.Entry<APILabel, DBLabel> entry : labelsMap.entrySet()) {
            APILabel apiLabel = entry.getKey();
            DBLabel dbLabel = entry.getValue();
            // A label with no API papers creates no rows, but its cached list is still reset
            // below.
            if (apiLabel.papers != null && apiLabel.papers.size() > 0) {
                for (APIPaper apiPaper : apiLabel.papers) {
                    // Each API paper is matched to the first DBPaper with the same pmid, and an
                    // API paper with no match produces no row. For example, a label listing pmids
                    // 10 and 20, with only pmid 10 among dbPapers, yields one row.
                    for (DBPaper dbPaper : dbPapers) {
                        if (apiPaper.pmid.equals(dbPaper.getPmid())) {
                            DBLabelPaper dbLabelPaper = new DBLabelPaper();
                            dbLabelPaper.setLabelId(dbLabel.getId());
                            dbLabelPaper.setPaperId(dbPaper.getId());
                            dbLabelPaper.setPmid(dbPaper.getPmid());
                            dbLabelPaper.setLabelPaperId(dbPaper.getLabelPaperId());
                            dbLabelPapers.add(dbLabelPaper);
                            // A paper matched by several labels is incremented once per label and
                            // appears in changedDbPapers once per match.
                            dbPaper.incrementLabelPaperCount();

                            // force a reload of labelpapers next time
                            dbPaper.resetLabelPapers();
                            changedDbPapers.add(dbPaper);
                            break;
                        }
                    }
                }
            }

            dbLabel.resetLabelPapers();
        }

        // Papers are written before the new rows are inserted; the returned list holds exactly the
        // rows inserted here.
        if (changedDbPapers.size() > 0) {
            daoSession.getDBPaperDao().updateInTx(changedDbPapers);
        }

        daoSession.getDBLabelPaperDao().insertInTx(dbLabelPapers);

        return dbLabelPapers;
    }

    /**
     * Unlike the map-based variant, this gives every given paper a row for the one label, with no
     * pmid matching. Each row takes its date added from the paper, and its pmid is left unset.
     * Existing rows for this label and these papers are purged first through deleteLabelPapers.
     */
    public synchronized static List<DBLabelPaper> connectAndAppendDBLabelAndDBPapers(DaoSession daoSession, DBLabel dbLabel, List<DBPaper> dbPapers) {
        Long dbLabelId = dbLabel.getId();
        List<Long> dbPaperIds = new ArrayList<Long>(dbPapers.size());
        for (DBPaper dbPaper : dbPapers) dbPaperIds.add(dbPaper.getId());

        // purge DBLabelPapers related to this label and paper relationship
        List<Long> dbLabelIds = new ArrayList<Long>();
        dbLabelIds.add(dbLabelId);
        DBLabelPaper.deleteLabelPapers(daoSession, DatabaseUtil.getAllWithCompoundPropertiesInData(daoSession.getDBLabelPaperDao(), DBLabelPaperDao.Properties.LabelId, dbLabelIds, DBLabelPaperDao.Properties.PaperId, dbPaperIds));

        // save all new DBLabel and DBPapers
        List<DBLabelPaper> dbLabelPapers = new ArrayList<DBLabelPaper>();
        List<DBPaper> changedDbPapers = new ArrayList<DBPaper>(dbPapers.size());
        for (DBPaper dbPaper : dbPapers) {
            DBLabelPaper dbLabelPaper = new DBLabelPaper();
            dbLabelPaper.setLabelId(dbLabel.getId());
            dbLabelPaper.setPaperId(dbPaper.getId());
            dbLabelPaper.setDateAdded(dbPaper.getDateAdded());
            dbLabelPaper.setLabelPaperId(dbPaper.getLabelPaperId());
            dbLabelPapers.add(dbLabelPaper);
            dbPaper.incrementLabelPaperCount();

            // force a reload of labelpapers next time
            dbPaper.resetLabelPapers();
            changedDbPapers.add(dbPaper);
        }

        dbLabel.resetLabelPapers();

        if (changedDbPapers.size() > 0) {
            daoSession.getDBPaperDao().updateInTx(changedDbPapers);
        }

        daoSession.getDBLabelPaperDao().insertInTx(dbLabelPapers);

        return dbLabelPapers;
    }
}
