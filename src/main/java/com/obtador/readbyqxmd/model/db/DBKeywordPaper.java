/*
 * A row linking one keyword to one paper by their _id values. When appendPapers creates a link, it
 * also copies the paper's pmid and new-paper flag into it. DBKeyword.getPapers reads these rows
 * ordered by id and loads the paper named by paperId. Beyond its constructors and accessors the
 * class has no behaviour.
 */
package com.obtador.readbyqxmd.model.db;

/**
 * Objects of this class are intended to be used internally
 * inside the DB interface to simplify database access
 */
public class DBKeywordPaper {

    private Long id;
    private Boolean isNewPaper;
    private Long pmid;
    /**
     * Holds DBKeyword's _id, not its identifier, because getPapers matches KEYWORD_ID against that
     * id.
     */
    private Long keywordId;
    private Long paperId;

    public DBKeywordPaper() {
    }

    public DBKeywordPaper(Long id) {
        this.id = id;
    }

    public DBKeywordPaper(Long id, Boolean isNewPaper, Long pmid, Long keywordId, Long paperId) {
        this.id = id;
        this.isNewPaper = isNewPaper;
        this.pmid = pmid;
        this.keywordId = keywordId;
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

    public Long getPmid() {
        return pmid;
    }

    public void setPmid(Long pmid) {
        this.pmid = pmid;
    }

    public Long getKeywordId() {
        return keywordId;
    }

    public void setKeywordId(Long keywordId) {
        this.keywordId = keywordId;
    }

    public Long getPaperId() {
        return paperId;
    }

    public void setPaperId(Long paperId) {
        this.paperId = paperId;
    }


}
