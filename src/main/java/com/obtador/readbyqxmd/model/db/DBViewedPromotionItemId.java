package com.obtador.readbyqxmd.model.db;

/**
 * Objects of this class are intended to be used internally
 * inside the DB interface to simplify database access
 */
public class DBViewedPromotionItemId {

    private Long id;
    private String identifier;
    private Long userId;

    public DBViewedPromotionItemId() {
    }

    public DBViewedPromotionItemId(Long id) {
        this.id = id;
    }

    public DBViewedPromotionItemId(Long id, String identifier, Long userId) {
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

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }


}
