package com.obtador.readbyqxmd.model.db.v31;

import de.greenrobot.dao.Property;

import java.util.Date;

/**
 * DBLabelDao as of this schema version, kept for its column map.
 */
public class DBLabelDao {

    /**
     * Properties of entity DBLabel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The primary key "_id". Ordinals run 0 to 18 with no gaps.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ContentRequiresUpdate = new Property(1, Boolean.class, "contentRequiresUpdate", false, "CONTENT_REQUIRES_UPDATE");
        public final static Property FollowerCount = new Property(2, Long.class, "followerCount", false, "FOLLOWER_COUNT");
        public final static Property Identifier = new Property(3, Long.class, "identifier", false, "IDENTIFIER");
        /**
         * The Java name and the column string are both spelled "IdentiferV2". Queries and raw SQL must
         * use this spelling, and renaming the column string changes which column is read.
         */
        public final static Property IdentiferV2 = new Property(4, String.class, "identiferV2", false, "IDENTIFER_V2");
        /**
         * A String column, unlike the Long Identifier above.
         */
        public final static Property LabelDescription = new Property(5, String.class, "labelDescription", false, "LABEL_DESCRIPTION");
        public final static Property LabelPublic = new Property(6, Boolean.class, "labelPublic", false, "LABEL_PUBLIC");
        public final static Property LastModified = new Property(7, Date.class, "lastModified", false, "LAST_MODIFIED");
        public final static Property Name = new Property(8, String.class, "name", false, "NAME");
        public final static Property ShareUrl = new Property(9, String.class, "shareUrl", false, "SHARE_URL");
        /**
         * The start and end ids are separate nullable Long columns. Nothing here enforces any order
         * between them.
         */
        public final static Property StartLabelPaperId = new Property(10, Long.class, "startLabelPaperId", false, "START_LABEL_PAPER_ID");
        public final static Property EndLabelPaperId = new Property(11, Long.class, "endLabelPaperId", false, "END_LABEL_PAPER_ID");
        public final static Property NbPaper = new Property(12, Long.class, "nbPaper", false, "NB_PAPER");
        public final static Property NbRemaining = new Property(13, Long.class, "nbRemaining", false, "NB_REMAINING");
        /**
         * Nullable Boolean flags. A null flag is neither true nor false in a query on true or false.
         */
        public final static Property ShouldUpdatePapersToUseLabelPaperId = new Property(14, Boolean.class, "shouldUpdatePapersToUseLabelPaperId", false, "SHOULD_UPDATE_PAPERS_TO_USE_LABEL_PAPER_ID");
        public final static Property ShouldCheckForPaperUpdates = new Property(15, Boolean.class, "shouldCheckForPaperUpdates", false, "SHOULD_CHECK_FOR_PAPER_UPDATES");
        /**
         * Stored as epoch milliseconds, like LastModified.
         */
        public final static Property LastPaperUpdateCheckDate = new Property(16, Date.class, "lastPaperUpdateCheckDate", false, "LAST_PAPER_UPDATE_CHECK_DATE");
        public final static Property LabelCollectionId = new Property(17, Long.class, "labelCollectionId", false, "LABEL_COLLECTION_ID");
        public final static Property UserId = new Property(18, Long.class, "userId", false, "USER_ID");
    }
}
