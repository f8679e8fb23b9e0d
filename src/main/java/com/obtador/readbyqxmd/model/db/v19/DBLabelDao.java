package com.obtador.readbyqxmd.model.db.v19;

import de.greenrobot.dao.Property;

/**
 * DBLabelDao as of this schema version, kept for its column map.
 */
public class DBLabelDao {

    /**
     * Properties of entity 'DBLabel'.
     */
    public static class Properties {

        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property ContentRequiresUpdate= new Property(1, Boolean.class, "contentRequiresUpdate", false, "CONTENT_REQUIRES_UPDATE");
        public static final Property FollowerCount= new Property(2, Long.class, "followerCount", false, "FOLLOWER_COUNT");
        public static final Property Identifier= new Property(3, Long.class, "identifier", false, "IDENTIFIER");
        /**
         * The field and column keep the spelling IdentiferV2 and IDENTIFER_V2, and queries must use
         * these exact names.
         */
        public static final Property IdentiferV2= new Property(4, String.class, "identiferV2", false, "IDENTIFER_V2");
        public static final Property LabelDescription= new Property(5, String.class, "labelDescription", false, "LABEL_DESCRIPTION");
        public static final Property LabelPublic= new Property(6, Boolean.class, "labelPublic", false, "LABEL_PUBLIC");
        /**
         * Date columns here store epoch milliseconds. A null date is written as NULL.
         */
        public static final Property LastModified= new Property(7, java.util.Date.class, "lastModified", false, "LAST_MODIFIED");
        public static final Property Name= new Property(8, String.class, "name", false, "NAME");
        public static final Property ShareUrl= new Property(9, String.class, "shareUrl", false, "SHARE_URL");
        /**
         * StartLabelPaperId and EndLabelPaperId are separate Long columns, at ordinals 10 and 11.
         */
        public static final Property StartLabelPaperId= new Property(10, Long.class, "startLabelPaperId", false, "START_LABEL_PAPER_ID");
        public static final Property EndLabelPaperId= new Property(11, Long.class, "endLabelPaperId", false, "END_LABEL_PAPER_ID");
        public static final Property NbPaper= new Property(12, Long.class, "nbPaper", false, "NB_PAPER");
        public static final Property NbRemaining= new Property(13, Long.class, "nbRemaining", false, "NB_REMAINING");
        public static final Property ShouldUpdatePapersToUseLabelPaperId= new Property(14, Boolean.class, "shouldUpdatePapersToUseLabelPaperId", false, "SHOULD_UPDATE_PAPERS_TO_USE_LABEL_PAPER_ID");
        public static final Property ShouldCheckForPaperUpdates= new Property(15, Boolean.class, "shouldCheckForPaperUpdates", false, "SHOULD_CHECK_FOR_PAPER_UPDATES");
        public static final Property LastPaperUpdateCheckDate= new Property(16, java.util.Date.class, "lastPaperUpdateCheckDate", false, "LAST_PAPER_UPDATE_CHECK_DATE");
        /**
         * The last ordinal is 17. Any new property continues from 18 so existing cursor indexes stay
         * put.
         */
        public static final Property UserId= new Property(17, Long.class, "userId", false, "USER_ID");
    }
}
