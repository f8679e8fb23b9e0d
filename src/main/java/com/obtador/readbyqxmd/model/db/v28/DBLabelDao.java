package com.obtador.readbyqxmd.model.db.v28;

import de.greenrobot.dao.Property;

/**
 * DBLabelDao as of this schema version, kept for its column map.
 */
public class DBLabelDao {

    /** Properties of entity DBLabel.<br/>
     * Can be used for QueryBuilder and for referencing column names.*/
    public static class Properties {

        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ContentRequiresUpdate = new Property(1, Boolean.class, "contentRequiresUpdate", false, "CONTENT_REQUIRES_UPDATE");
        public final static Property FollowerCount = new Property(2, Long.class, "followerCount", false, "FOLLOWER_COUNT");
        public final static Property Identifier = new Property(3, Long.class, "identifier", false, "IDENTIFIER");
        /**
         * IdentiferV2 is a TEXT key kept beside the Long Identifier, and either may be NULL on its
         * own.
         */
        public final static Property IdentiferV2 = new Property(4, String.class, "identiferV2", false, "IDENTIFER_V2");
        public final static Property LabelDescription = new Property(5, String.class, "labelDescription", false, "LABEL_DESCRIPTION");
        public final static Property LabelPublic = new Property(6, Boolean.class, "labelPublic", false, "LABEL_PUBLIC");
        public final static Property LastModified = new Property(7, java.util.Date.class, "lastModified", false, "LAST_MODIFIED");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property ShareUrl = new Property(9, String.class, "shareUrl", false, "SHARE_URL");
        /**
         * StartLabelPaperId and EndLabelPaperId bound a range by value. Nothing here requires start to
         * be below end.
         */
        public final static Property StartLabelPaperId = new Property(10, Long.class, "startLabelPaperId", false, "START_LABEL_PAPER_ID");
        public final static Property EndLabelPaperId = new Property(11, Long.class, "endLabelPaperId", false, "END_LABEL_PAPER_ID");
        /**
         * NbPaper and NbRemaining are separate Long columns, and the schema does not enforce any
         * relation between them.
         */
        public final static Property NbPaper = new Property(12, Long.class, "nbPaper", false, "NB_PAPER");
        public final static Property NbRemaining = new Property(13, Long.class, "nbRemaining", false, "NB_REMAINING");
        /**
         * This flag is stored as 0 or 1, and null and false are distinct when read.
         */
        public final static Property ShouldUpdatePapersToUseLabelPaperId = new Property(14, Boolean.class, "shouldUpdatePapersToUseLabelPaperId", false, "SHOULD_UPDATE_PAPERS_TO_USE_LABEL_PAPER_ID");
        public final static Property ShouldCheckForPaperUpdates = new Property(15, Boolean.class, "shouldCheckForPaperUpdates", false, "SHOULD_CHECK_FOR_PAPER_UPDATES");
        /**
         * This Date column is stored as epoch milliseconds. A NULL reads back as null, not as the
         * epoch.
         */
        public final static Property LastPaperUpdateCheckDate = new Property(16, java.util.Date.class, "lastPaperUpdateCheckDate", false, "LAST_PAPER_UPDATE_CHECK_DATE");
        public final static Property LabelCollectionId = new Property(17, Long.class, "labelCollectionId", false, "LABEL_COLLECTION_ID");
        public final static Property UserId = new Property(18, Long.class, "userId", false, "USER_ID");
    };
}
