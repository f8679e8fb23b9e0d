/*
 * Holds one stored parent-paper row as a mutable bean and provides a batch upsert from API
 * objects, matched on pmid. insertAndRetrieveDbEntities first loads the stored rows whose pmid
 * matches any incoming object. It then copies every API field onto either the matched row or a
 * fresh entity, inserts the fresh ones in one transaction, and finally updates the whole batch in
 * another. The id field is never copied from the API object; it comes from the stored row or is
 * filled in by the insert.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APIParentPaper;
import com.obtador.readbyqxmd.util.DatabaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DBParentPaper {

    /**
     * Primary key for the _id column; null until the row is inserted or loaded, and the upsert
     * below never sets it from API data.
     */
    private Long id;
    private String articleDateDay;
    private String articleDateMonth;
    private String articleDateYear;
    private String articleTitle;
    private String authors;
    private String doi;
    private String issue;
    private Integer journalId;
    private String journalTitle;
    private String medlineta;
    private String nlmId;
    private String pii;
    /**
     * The field the upsert matches on: an incoming object and a stored row with equal pmid values
     * are treated as the same paper.
     */
    private Integer pmid;
    private String pubDateDay;
    private String pubDateMonth;
    private String pubDateYear;
    private Integer paperType;
    private String volume;
    private Integer publicationTypes;

    /**
     * Used by the upsert for papers with no stored row; every field, id included, starts null.
     */
    public DBParentPaper() {
    }

    /**
     * Parameter order follows column order, and the DAO's readEntity passes cursor values in
     * exactly this sequence, so reordering parameters here would load values into the wrong
     * fields.
     */
    public DBParentPaper(Long id, String articleDateDay, String articleDateMonth, String articleDateYear, String articleTitle, String authors, String doi, String issue, Integer journalId, String journalTitle, String medlineta, String nlmId, String pii, Integer pmid, String pubDateDay, String pubDateMonth, String pubDateYear, Integer paperType, String volume, Integer publicationTypes) {
        this.id = id;
        this.articleDateDay = articleDateDay;
        this.articleDateMonth = articleDateMonth;
        this.articleDateYear = articleDateYear;
        this.articleTitle = articleTitle;
        this.authors = authors;
        this.doi = doi;
        this.issue = issue;
        this.journalId = journalId;
        this.journalTitle = journalTitle;
        this.medlineta = medlineta;
        this.nlmId = nlmId;
        this.pii = pii;
        this.pmid = pmid;
        this.pubDateDay = pubDateDay;
        this.pubDateMonth = pubDateMonth;
        this.pubDateYear = pubDateYear;
        this.paperType = paperType;
        this.volume = volume;
        this.publicationTypes = publicationTypes;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getArticleDateDay() {
        return articleDateDay;
    }

    public void setArticleDateDay(String articleDateDay) {
        this.articleDateDay = articleDateDay;
    }

    public String getArticleDateMonth() {
        return articleDateMonth;
    }

    public void setArticleDateMonth(String articleDateMonth) {
        this.articleDateMonth = articleDateMonth;
    }

    public String getArticleDateYear() {
        return articleDateYear;
    }

    public void setArticleDateYear(String articleDateYear) {
        this.articleDateYear = articleDateYear;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getAuthors() {
        return authors;
    }

    public void setAuthors(String authors) {
        this.authors = authors;
    }

    public String getDoi() {
        return doi;
    }

    public void setDoi(String doi) {
        this.doi = doi;
    }

    public String getIssue() {
        return issue;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public Integer getJournalId() {
        return journalId;
    }

    public void setJournalId(Integer journalId) {
        this.journalId = journalId;
    }

    public String getJournalTitle() {
        return journalTitle;
    }

    public void setJournalTitle(String journalTitle) {
        this.journalTitle = journalTitle;
    }

    public String getMedlineta() {
        return medlineta;
    }

    public void setMedlineta(String medlineta) {
        this.medlineta = medlineta;
    }

    public String getNlmId() {
        return nlmId;
    }

    public void setNlmId(String nlmId) {
        this.nlmId = nlmId;
    }

    public String getPii() {
        return pii;
    }

    public void setPii(String pii) {
        this.pii = pii;
    }

    public Integer getPmid() {
        return pmid;
    }

    public void setPmid(Integer pmid) {
        this.pmid = pmid;
    }

    public String getPubDateDay() {
        return pubDateDay;
    }

    public void setPubDateDay(String pubDateDay) {
        this.pubDateDay = pubDateDay;
    }

    public String getPubDateMonth() {
        return pubDateMonth;
    }

    public void setPubDateMonth(String pubDateMonth) {
        this.pubDateMonth = pubDateMonth;
    }

    public String getPubDateYear() {
        return pubDateYear;
    }

    public void setPubDateYear(String pubDateYear) {
        this.pubDateYear = pubDateYear;
    }

    public Integer getPaperType() {
        return paperType;
    }

    public void setPaperType(Integer paperType) {
        this.paperType = paperType;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public Integer getPublicationTypes() {
        return publicationTypes;
    }

    public void setPublicationTypes(Integer publicationTypes) {
        this.publicationTypes = publicationTypes;
    }

    /**
     * Returns an empty list without touching the database when either argument is null. The
     * class-level lock makes concurrent batches run one after another, so a later call sees rows
     * an earlier one inserted instead of inserting them again.
     */
    public static synchronized List<DBParentPaper> insertAndRetrieveDbEntities(DaoSession session, List<APIParentPaper> apiEntities) {
        if (session == null || apiEntities == null) {
            return new ArrayList<>();
        }

        // Maps each incoming object to the stored row with the same pmid; objects with no stored
        // match are absent from the map.
        Map<APIParentPaper, DBParentPaper> inDbApiEntities = getInDbEntities(session, apiEntities);

        Map<APIParentPaper, DBParentPaper> needInserts = new HashMap<>();
        // Linked so the returned list keeps the order in which each distinct API object first
        // appears; for input [A, B, A] the result is [row for A, row for B].
        Map<APIParentPaper, DBParentPaper> insertedDbEntities = new LinkedHashMap<>();

        for (APIParentPaper e : apiEntities) {
            DBParentPaper db = null;
            // Checked before the stored rows so a repeated API object reuses the entity already
            // prepared in this loop rather than queuing a second insert; the later occurrence's
            // fields overwrite the earlier ones.
            if (insertedDbEntities.containsKey(e)) {
                db = insertedDbEntities.get(e);
            }
            else if (inDbApiEntities.containsKey(e)) {
                db = inDbApiEntities.get(e);
            }

            // No match in this batch or in the database, so a new entity is created and queued for
            // insert.
            if (db == null) {
                db = new DBParentPaper();
                needInserts.put(e, db);
            }

            db.setArticleDateDay(e.articleDateDay);
            db.setArticleDateMonth(e.articleDateMonth);
            db.setArticleDateYear(e.articleDateYear);
            db.setArticleTitle(e.articleTitle);
            db.setAuthors(e.authors);
            db.setDoi(e.doi);
            db.setIssue(e.issue);
            db.setJournalId(e.journalId);
            db.setJournalTitle(e.journalTitle);
            db.setMedlineta(e.medlineta);
            db.setNlmId(e.nlmId);
            db.setPii(e.pii);
            db.setPmid(e.pmid);
            db.setPubDateDay(e.pubDateDay);
            db.setPubDateMonth(e.pubDateMonth);
            db.setPubDateYear(e.pubDateYear);
            db.setPaperType(e.paperType);
            db.setVolume(e.volume);
            db.setPublicationTypes(e.publicationTypes);

            // New entities are recorded here as well, so the update below covers both existing and
            // newly inserted rows.
            insertedDbEntities.put(e, db);
        }

        // insert any new entities
        if (needInserts.size() > 0) {
            // The insert runs before the update so that every entity passed to the update already
            // carries the key assigned on insert.
            session.getDBParentPaperDao().insertInTx(new ArrayList<>(needInserts.values()));
        }

        // The returned list holds the same entity objects that were filled in above, each now with
        // an id.
        List<DBParentPaper> updatedList = updateEntities(session, new ArrayList<>(insertedDbEntities.values()));

        return updatedList;
    }

    /**
     * Collects the pmid of every API object and fetches, through DatabaseUtil, all stored rows
     * whose PMID column is in that list.
     */
    private static Map<APIParentPaper, DBParentPaper> getInDbEntities(DaoSession session, List<APIParentPaper> apiEntities) {
        List<Integer> ids = new ArrayList<>();
        for (APIParentPaper entity : apiEntities) {
            ids.add(entity.pmid);
        }

        List<DBParentPaper> inDbEntities = DatabaseUtil.getAllWithPropertyInData(session.getDBParentPaperDao(), DBParentPaperDao.Properties.Pmid, ids);

        Map<APIParentPaper, DBParentPaper> inDbApiEntities = new HashMap<>();
        for (APIParentPaper api : apiEntities) {
            // The nested scan costs batch size times match count. When several stored rows share a
            // pmid, the last one in query order wins.
            for (DBParentPaper db : inDbEntities) {
                if (api.pmid.equals(db.pmid)) {
                    inDbApiEntities.put(api, db);
                }
            }
        }

        return inDbApiEntities;
    }

    /**
     * Writes all given entities back by primary key in one transaction and returns the same list
     * instance.
     */
    private static List<DBParentPaper> updateEntities(DaoSession session, List<DBParentPaper> dbEntities) {
        session.getDBParentPaperDao().updateInTx(dbEntities);
        return dbEntities;
    }

}
