package com.obtador.readbyqxmd.model.db.v31;

import de.greenrobot.dao.Property;

/**
 * DBAccessStatusDao as of this schema version, kept for its column map.
 */
public class DBAccessStatusDao {

    /**
     * Properties of entity DBAccessStatus.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 and column "_id", the Android cursor convention. This is the only property flagged
         * as primary key in the entity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProxyIdentifier = new Property(1, Long.class, "proxyIdentifier", false, "PROXY_IDENTIFIER");
        /**
         * Integer wrapper, so the column may be null; null and 0 stay distinct values.
         */
        public final static Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property PaperId = new Property(3, Long.class, "paperId", false, "PAPER_ID");
    }
}
