package com.obtador.readbyqxmd.model.db.v18;

import de.greenrobot.dao.Property;

/**
 * DBTopicPaperDao as of this schema version, kept for its column map.
 */
public class DBTopicPaperDao {

    /**
     * Ordinals 0..3 must match column order. TopicId and PaperId are nullable Long columns.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Pmid = new Property(1, Long.class, "pmid", false, "PMID");
        public static final Property TopicId = new Property(2, Long.class, "topicId", false, "TOPIC_ID");
        public static final Property PaperId = new Property(3, Long.class, "paperId", false, "PAPER_ID");
    }
}
