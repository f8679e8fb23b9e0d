/*
 * Plain holder for one DBLABEL_COLLECTION_PAPER row: a row id, a new-paper flag, the time the row
 * was added, and the ids of the linked label collection and paper. All fields are nullable, and
 * DBLabelCollectionPaperDao fills and reads them.
 */
package com.obtador.readbyqxmd.model.db;

import java.util.Date;

/**
 * Objects of this class are intended to be used internally
 * inside the DB interface to simplify database access
 */
public class DBLabelCollectionPaper {

    private Long id;
    /**
     * The DAO stores this as INTEGER 1 or 0; null here means the column is NULL.
     */
    private Boolean isNewPaper;
    /**
     * Persisted as epoch milliseconds from getTime, so a save and reload keeps millisecond
     * precision and nothing finer.
     */
    private Date dateAdded;
    private Long labelCollectionId;
    private Long paperId;

    public DBLabelCollectionPaper() {
    }

    public DBLabelCollectionPaper(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the table's column order, which the DAO's readEntity depends on.
     */
    public DBLabelCollectionPaper(Long id, Boolean isNewPaper, Date dateAdded, Long labelCollectionId, Long paperId) {
        this.id = id;
        this.isNewPaper = isNewPaper;
        this.dateAdded = dateAdded;
        this.labelCollectionId = labelCollectionId;
        this.paperId = paperId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Boolean getIsNewPaper() {
        return isNewPaper;
    }

    public void setIsNewPaper(Boolean isNewPaper) {
        this.isNewPaper = isNewPaper;
    }

    public Date getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(Date dateAdded) {
        this.dateAdded = dateAdded;
    }

    public Long getLabelCollectionId() {
        return labelCollectionId;
    }

    public void setLabelCollectionId(Long labelCollectionId) {
        this.labelCollectionId = labelCollectionId;
    }

    public Long getPaperId() {
        return paperId;
    }

    public void setPaperId(Long paperId) {
        this.paperId = paperId;
    }


}
