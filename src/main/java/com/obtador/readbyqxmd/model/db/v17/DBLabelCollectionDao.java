package com.obtador.readbyqxmd.model.db.v17;

import de.greenrobot.dao.Property;

/**
 * DBLabelCollectionDao as of this schema version, kept for its column map.
 */
public class DBLabelCollectionDao {

    /**
     * Properties of entity 'DBLabelCollection'.
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals run 0 to 15 in column order. Identifier, CollectionId and LabelId are separate Long
         * columns alongside the _id key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property CollectionId = new Property(2, Long.class, "collectionId", false, "COLLECTION_ID");
        public final static Property LabelId = new Property(3, Long.class, "labelId", false, "LABEL_ID");
        public final static Property Name = new Property(4, String.class, "name", false, "NAME");
        public final static Property Description = new Property(5, String.class, "description", false, "DESCRIPTION");
        public final static Property ShareUrl = new Property(6, String.class, "shareUrl", false, "SHARE_URL");
        /**
         * These count columns are Integer while Rank is Long. A query value must match each property's
         * declared type.
         */
        public final static Property NumberSubscriptions = new Property(7, Integer.class, "numberSubscriptions", false, "NUMBER_SUBSCRIPTIONS");
        public final static Property NewPaperCount = new Property(8, Integer.class, "newPaperCount", false, "NEW_PAPER_COUNT");
        public final static Property TotalPaperCount = new Property(9, Integer.class, "totalPaperCount", false, "TOTAL_PAPER_COUNT");
        public final static Property UnreadPaperCount = new Property(10, Integer.class, "unreadPaperCount", false, "UNREAD_PAPER_COUNT");
        public final static Property Rank = new Property(11, Long.class, "rank", false, "RANK");
        /**
         * SearchRank is an Integer, unlike the Long Rank column at ordinal 11.
         */
        public final static Property SearchRank = new Property(12, Integer.class, "searchRank", false, "SEARCH_RANK");
        /**
         * Three separate Long columns refer to users. Each is matched on its own column name, so
         * setting one does not set the others.
         */
        public final static Property UserId = new Property(13, Long.class, "userId", false, "USER_ID");
        public final static Property SearchUserId = new Property(14, Long.class, "searchUserId", false, "SEARCH_USER_ID");
        public final static Property ActiveLabelCollectionsUserId = new Property(15, Long.class, "activeLabelCollectionsUserId", false, "ACTIVE_LABEL_COLLECTIONS_USER_ID");
    };
}
