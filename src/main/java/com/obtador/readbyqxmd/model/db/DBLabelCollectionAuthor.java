/*
 * Plain holder for one DBLABEL_COLLECTION_AUTHOR row: a row id plus two linking ids, all nullable
 * Long values that DBLabelCollectionAuthorDao reads from a cursor and binds into statements.
 */
package com.obtador.readbyqxmd.model.db;

/**
 * Objects of this class are intended to be used internally
 * inside the DB interface to simplify database access
 */
public class DBLabelCollectionAuthor {

    /**
     * A null id lets SQLite choose the row id on insert, after which the DAO writes that id back
     * here through setId.
     */
    private Long id;
    private Long labelCollectionId;
    private Long externalUserId;

    public DBLabelCollectionAuthor() {
    }

    public DBLabelCollectionAuthor(Long id) {
        this.id = id;
    }

    /**
     * Argument order is the table's column order (id, labelCollectionId, externalUserId), which
     * the DAO's readEntity relies on when it calls this constructor.
     */
    public DBLabelCollectionAuthor(Long id, Long labelCollectionId, Long externalUserId) {
        this.id = id;
        this.labelCollectionId = labelCollectionId;
        this.externalUserId = externalUserId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLabelCollectionId() {
        return labelCollectionId;
    }

    public void setLabelCollectionId(Long labelCollectionId) {
        this.labelCollectionId = labelCollectionId;
    }

    public Long getExternalUserId() {
        return externalUserId;
    }

    public void setExternalUserId(Long externalUserId) {
        this.externalUserId = externalUserId;
    }


}
