package com.obtador.readbyqxmd.model.db.v28;

import de.greenrobot.dao.Property;

/**
 * DBExternalUserDao as of this schema version, kept for its column map.
 */
public class DBExternalUserDao {

    /** Properties of entity DBExternalUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.*/
    public static class Properties {

        /**
         * Id is the local row key. Identifier is a separate column, so the two values need not match.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property SuperuserId = new Property(2, Long.class, "superuserId", false, "SUPERUSER_ID");
        /**
         * CreatorId is TEXT, unlike the Long ids around it, so it must be compared as a string.
         */
        public final static Property CreatorId = new Property(3, String.class, "creatorId", false, "CREATOR_ID");
        public final static Property GenName = new Property(4, String.class, "genName", false, "GEN_NAME");
        public final static Property NickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static Property FirstName = new Property(6, String.class, "firstName", false, "FIRST_NAME");
        public final static Property LastName = new Property(7, String.class, "lastName", false, "LAST_NAME");
        public final static Property Description = new Property(8, String.class, "description", false, "DESCRIPTION");
        public final static Property LabelCollectionAuthorCount = new Property(9, Long.class, "labelCollectionAuthorCount", false, "LABEL_COLLECTION_AUTHOR_COUNT");
    };
}
