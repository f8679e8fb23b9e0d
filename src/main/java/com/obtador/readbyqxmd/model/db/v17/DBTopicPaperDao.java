package com.obtador.readbyqxmd.model.db.v17;

import de.greenrobot.dao.Property;

/**
 * DBTopicPaperDao as of this schema version, kept for its column map.
 */
public class DBTopicPaperDao {

    /**
     * Properties of entity DBTopicPaper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Four columns with ordinals 0 to 3. Id is the "_id" primary key, and Pmid, TopicId and
         * PaperId are nullable Long columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pmid = new Property(1, Long.class, "pmid", false, "PMID");
        public final static Property TopicId = new Property(2, Long.class, "topicId", false, "TOPIC_ID");
        public final static Property PaperId = new Property(3, Long.class, "paperId", false, "PAPER_ID");
    }
}
