package com.obtador.readbyqxmd.model.db.v20;

import de.greenrobot.dao.Property;

/**
 * DBTopicPaperDao as of this schema version, kept for its column map.
 */
public class DBTopicPaperDao {

    /**
     * Each row pairs a TopicId with a PaperId. These declarations do not prevent duplicate pairs.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pmid = new Property(1, Long.class, "pmid", false, "PMID");
        public final static Property TopicId = new Property(2, Long.class, "topicId", false, "TOPIC_ID");
        public final static Property PaperId = new Property(3, Long.class, "paperId", false, "PAPER_ID");
    }
}
