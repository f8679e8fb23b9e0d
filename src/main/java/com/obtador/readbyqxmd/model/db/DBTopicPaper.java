/*
 * Holds one DBTOPIC_PAPER row: an id plus pmid, topicId and paperId, each a nullable Long that
 * DBTopicPaperDao reads and writes. Unlike DBTopic, it keeps no session, so it has no delete,
 * update or refresh of its own and is saved only through the DAO.
 */
package com.obtador.readbyqxmd.model.db;

/**
 * Objects of this class are intended to be used internally
 * inside the DB interface to simplify database access
 */
public class DBTopicPaper {

    private Long id;
    private Long pmid;
    private Long topicId;
    private Long paperId;

    public DBTopicPaper() {
    }

    public DBTopicPaper(Long id) {
        this.id = id;
    }

    public DBTopicPaper(Long id, Long pmid, Long topicId, Long paperId) {
        this.id = id;
        this.pmid = pmid;
        this.topicId = topicId;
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

    public Long getTopicId() {
        return topicId;
    }

    public void setTopicId(Long topicId) {
        this.topicId = topicId;
    }

    public Long getPaperId() {
        return paperId;
    }

    public void setPaperId(Long paperId) {
        this.paperId = paperId;
    }


}
