package com.obtador.readbyqxmd.model.db.v22;

import de.greenrobot.dao.Property;

/**
 * DBTopicPaperDao as of this schema version, kept for its column map.
 */
public class DBTopicPaperDao {

    /**
     * Columns of the topic-paper table. Ordinals 0..3 fix cursor and bind positions, and Id on "_id"
     * is the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0/*ordinal*/, Long.class, "id", true, "_id");
        public final static Property Pmid = new Property(1/*ordinal*/, Long.class, "pmid", false, "PMID");
        public final static Property TopicId = new Property(2/*ordinal*/, Long.class, "topicId", false, "TOPIC_ID");
        public final static Property PaperId = new Property(3/*ordinal*/, Long.class, "paperId", false, "PAPER_ID");
    };
}
