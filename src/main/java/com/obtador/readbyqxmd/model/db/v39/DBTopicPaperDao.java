package com.obtador.readbyqxmd.model.db.v39;

import de.greenrobot.dao.Property;

/**
 * DBTopicPaperDao as of this schema version, kept for its column map.
 */
public class DBTopicPaperDao {

    /**
     * A four-column table of nullable Long ids, in column order 0–3.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pmid = new Property(1, Long.class, "pmid", false, "PMID");
        public final static Property TopicId = new Property(2, Long.class, "topicId", false, "TOPIC_ID");
        public final static Property PaperId = new Property(3, Long.class, "paperId", false, "PAPER_ID");
    }
}
