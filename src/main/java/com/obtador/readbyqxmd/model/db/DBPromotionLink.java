/*
 * Holds one promotion link row, with an identifier, a type string, a url, a verificationRequired
 * flag and a promotionId, through plain accessors and no logic.
 */
package com.obtador.readbyqxmd.model.db;

public class DBPromotionLink {
    private Long id;

    private String identifier;

    private String type;

    private String url;

    /**
     * Boxed, so it can be null; unboxing a null value into a boolean throws NullPointerException.
     */
    private Boolean verificationRequired;

    private Long promotionId;

    public DBPromotionLink() {
    }

    /**
     * Takes every column in field-declaration order, id first, and sets each one directly.
     */
    public DBPromotionLink(Long id, String identifier, String type, String url, Boolean verificationRequired, Long promotionId) {
        this.id = id;
        this.identifier = identifier;
        this.type = type;
        this.url = url;
        this.verificationRequired = verificationRequired;
        this.promotionId = promotionId;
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

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Boolean getVerificationRequired() {
        return verificationRequired;
    }

    public Long getPromotionId() {
        return promotionId;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setPromotionId(Long promotionId) {
        this.promotionId = promotionId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVerificationRequired(Boolean verificationRequired) {
        this.verificationRequired = verificationRequired;
    }

}
