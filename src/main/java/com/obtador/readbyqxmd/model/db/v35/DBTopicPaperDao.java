package com.obtador.readbyqxmd.model.db.v35;

import de.greenrobot.dao.Property;

/**
 * DBTopicPaperDao as of this schema version, kept for its column map.
 */
public class DBTopicPaperDao {

    public static class Properties {
        /**
         * Ordinals 0 to 3 follow the DAO's column order, with Id in "_id".
         */
        public final static Property
                Id = new Property(0, Long.class, "id", true, "_id"),
                Pmid = new Property(1, Long.class, "pmid", false, "PMID"),
                TopicId = new Property(2, Long.class, "topicId", false, "TOPIC_ID"),
                PaperId = new Property(3, Long.class, "paperId", false, "PAPER_ID");
    }
}
