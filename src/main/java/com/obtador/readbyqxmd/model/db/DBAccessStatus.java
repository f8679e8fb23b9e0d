/*
 * Holds one stored access status row: a proxy identifier, an integer status and the row id of the
 * paper it belongs to, with plain getters and setters for greenDAO to fill and read.
 */
package com.obtador.readbyqxmd.model.db;

/**
 * Objects of this class are intended to be used internally
 * inside the DB interface to simplify database access
 */
public class DBAccessStatus {

    /**
     * Null until the DAO's insert copies the SQLite row id in.
     */
    private Long id;
    private Long proxyIdentifier;
    private Integer status;
    /**
     * Row id of the owning paper; DBAccessStatusDao's per-paper query selects on this value.
     */
    private Long paperId;

    public DBAccessStatus() {
    }

    public DBAccessStatus(Long id) {
        this.id = id;
    }

    public DBAccessStatus(Long id, Long proxyIdentifier, Integer status, Long paperId) {
        this.id = id;
        this.proxyIdentifier = proxyIdentifier;
        this.status = status;
        this.paperId = paperId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getProxyIdentifier() {
        return proxyIdentifier;
    }

    public void setProxyIdentifier(Long proxyIdentifier) {
        this.proxyIdentifier = proxyIdentifier;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getPaperId() {
        return paperId;
    }

    public void setPaperId(Long paperId) {
        this.paperId = paperId;
    }


}
