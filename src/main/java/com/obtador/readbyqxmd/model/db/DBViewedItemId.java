package com.obtador.readbyqxmd.model.db;

/**
 * Objects of this class are intended to be used internally
 * inside the DB interface to simplify database access
 */
public class DBViewedItemId {

    private Long id;
    private Long identifier;
    private Long userId;

    public DBViewedItemId() {
    }

    public DBViewedItemId(Long id) {
        this.id = id;
    }

    public DBViewedItemId(Long id, Long identifier, Long userId) {
        this.id = id;
        this.identifier = identifier;
        this.userId = userId;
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

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }


}
