package com.obtador.readbyqxmd.model.db.v33;

import de.greenrobot.dao.Property;

/**
 * DBTopicPaperDao as of this schema version, kept for its column map.
 */
public class DBTopicPaperDao {

    /**
     * Properties of entity {@link com.obtador.readbyqxmd.model.db.v33.DBTopicPaper}.
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {

        /**
         * There are four Long columns with ordinals 0 to 3. Pmid, TopicId and PaperId are boxed, so
         * any of them may be null.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Pmid = new Property(1, Long.class, "pmid", false, "PMID");
        public static final Property TopicId = new Property(2, Long.class, "topicId", false, "TOPIC_ID");
        public static final Property PaperId = new Property(3, Long.class, "paperId", false, "PAPER_ID");
    };
}
