/*
 * Holds one child paper row and turns a batch of API child papers into stored rows, matched by
 * pmid. insertAndRetrieveDbEntities asks getInDbEntities for the rows already stored under each
 * API entry's pmid, copies every API field onto that row or onto a fresh object, inserts the fresh
 * objects in one transaction, then hands all touched objects to updateEntities for one update
 * transaction. The static methods share no state between calls. The id and paperId fields are
 * never copied from the API, so existing rows keep their values and new rows get an id only from
 * the insert.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.model.api.response.APIChildPaper;
import com.obtador.readbyqxmd.util.DatabaseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DBChildPaper {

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
     * pmid is the key used to decide whether an API entry already has a stored row; see
     * getInDbEntities.
     */
    private Integer pmid;
    private String pubDateDay;
    private String pubDateMonth;
    private String pubDateYear;
    private Integer paperType;
    private String volume;
    private Integer publicationTypes;
    /**
     * paperId is the column DBChildPaperDao filters on when loading a paper's children; the upsert
     * below leaves it untouched.
     */
    private Long paperId;

    public DBChildPaper() {
    }

    /**
     * Argument order follows the column order that DBChildPaperDao.readEntity reads, so adding a
     * column means changing both together.
     */
    public DBChildPaper(Long id, String articleDateDay, String articleDateMonth, String articleDateYear, String articleTitle,
                        String authors, String doi, String issue, Integer journalId, String journalTitle,
                        String medlineta, String nlmId, String pii, Integer pmid, String pubDateDay,
                        String pubDateMonth, String pubDateYear, Integer paperType, String volume,
                        Integer publicationTypes, Long paperId) {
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
        this.paperId = paperId;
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

    public Long getPaperId() {
        return paperId;
    }

    public void setPaperId(Long paperId) {
        this.paperId = paperId;
    }

    /**
     * Synchronized on the class, so two calls to this method cannot interleave their lookup,
     * insert and update steps and each create a new row for the same pmid. Example: API entries A
     * (pmid 5) and B (pmid 7) with only pmid 5 stored: A reuses the stored row, B gets a new
     * object that is inserted, then both are updated and returned in the order A, B.
     */
    public synchronized static List<DBChildPaper> insertAndRetrieveDbEntities(DaoSession session, List<APIChildPaper> apiEntities) {
        // A null session or list yields a new empty list with nothing written; an empty list still
        // runs the lookup and an empty update.
        if (session == null || apiEntities == null) {
            return new ArrayList<>();
        }

        Map<APIChildPaper, DBChildPaper> existingChildPapers = getInDbEntities(session, apiEntities);
        Map<APIChildPaper, DBChildPaper> newChildPapers = new HashMap<>();
        // Linked so the returned list follows the order in which each distinct API entry first
        // appears; newChildPapers needs no order because it only feeds the insert.
        Map<APIChildPaper, DBChildPaper> updateChildPapers = new LinkedHashMap<>();

        for (APIChildPaper apiEntity : apiEntities) {
            DBChildPaper dbEntity = null;

            // Lookup uses APIChildPaper equality: two unequal API entries with the same stored
            // pmid both map to the same row, which then appears twice in the update and in the
            // result, while two such entries with no stored row become two separate new rows.
            if (updateChildPapers.containsKey(apiEntity)) {
                // Reuse the entity already handled earlier in this list,
                // so the last duplicate entry wins
                dbEntity = updateChildPapers.get(apiEntity);
            } else if (existingChildPapers.containsKey(apiEntity)) {
                // Retrieve Existing from DB
                dbEntity = existingChildPapers.get(apiEntity);
            }

            if (dbEntity == null) {
                // New Entity create and store in insert list
                dbEntity = new DBChildPaper();
                // The new object has no id yet; insertInTx below assigns it, and that must happen
                // before the update pass, which also covers this object.
                newChildPapers.put(apiEntity, dbEntity);
            }

            // Update Properties
            dbEntity.setArticleDateDay(apiEntity.articleDateDay);
            dbEntity.setArticleDateMonth(apiEntity.articleDateMonth);
            dbEntity.setArticleDateYear(apiEntity.articleDateYear);
            dbEntity.setArticleTitle(apiEntity.articleTitle);
            dbEntity.setAuthors(apiEntity.authors);
            dbEntity.setDoi(apiEntity.doi);
            dbEntity.setIssue(apiEntity.issue);
            dbEntity.setJournalId(apiEntity.journalId);
            dbEntity.setJournalTitle(apiEntity.journalTitle);
            dbEntity.setMedlineta(apiEntity.medlineta);
            dbEntity.setNlmId(apiEntity.nlmId);
            dbEntity.setPii(apiEntity.pii);
            dbEntity.setPmid(apiEntity.pmid);
            dbEntity.setPubDateDay(apiEntity.pubDateDay);
            dbEntity.setPubDateMonth(apiEntity.pubDateMonth);
            dbEntity.setPubDateYear(apiEntity.pubDateYear);
            dbEntity.setVolume(apiEntity.volume);
            dbEntity.setPaperType(apiEntity.paperType);
            dbEntity.setPublicationTypes(apiEntity.publicationTypes);

            // Store with Key in updated list, if previously entered it will overwrite
            updateChildPapers.put(apiEntity, dbEntity);
        }

        // Insert New Paper POJOs
        if (newChildPapers.size() > 0) {
            // Save all entities at once
            session.getDBChildPaperDao().insertInTx(new ArrayList<>(newChildPapers.values()));
        }

        // Update Paper POJOs
        return updateEntities(session, new ArrayList<>(updateChildPapers.values()));
    }

    /**
     * Returns, for each API entry, the stored row whose pmid equals its pmid; entries with no
     * match are absent from the map.
     */
    private static Map<APIChildPaper, DBChildPaper> getInDbEntities(DaoSession session, List<APIChildPaper> apiEntities) {
        // PMID determines if object is in database
        List<Integer> pmhIds = new ArrayList<>();
        // A null pmid is collected too, but the comparison below calls equals on the API pmid, so
        // each API pmid must be non-null whenever any stored row was loaded.
        for (APIChildPaper apiChildPaper : apiEntities) {
            pmhIds.add(apiChildPaper.pmid);
        }

        // Inflate entities saved in database
        List<DBChildPaper> inDbEntities = DatabaseUtil.getAllWithPropertyInData(session.getDBChildPaperDao(), DBChildPaperDao.Properties.Pmid, pmhIds);

        Map<APIChildPaper, DBChildPaper> dbEntities = new HashMap<>();

        // The nested scan costs the API count times the loaded row count; the test re-checks pmid
        // against every loaded row rather than relying on the query result alone.
        for (APIChildPaper apiChildPaper : apiEntities) {
            for (DBChildPaper inDbEntity : inDbEntities) {
                // If several stored rows share a pmid, the one loaded last replaces the earlier
                // ones in the map.
                if (apiChildPaper.pmid.equals(inDbEntity.pmid)) {
                    dbEntities.put(apiChildPaper, inDbEntity);
                }
            }
        }

        return dbEntities;
    }

    /**
     * Updates every given row in one transaction and returns the same list, so callers receive the
     * objects carrying their database ids.
     */
    private static List<DBChildPaper> updateEntities(DaoSession session, List<DBChildPaper> entitiesForUpdate) {
        // Update the DBChildPapers now
        session.getDBChildPaperDao().updateInTx(entitiesForUpdate);
        return entitiesForUpdate;
    }
}
