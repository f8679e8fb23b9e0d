package com.obtador.readbyqxmd.model.db.v22;

import de.greenrobot.dao.Property;

/**
 * DBAccessStatusDao as of this schema version, kept for its column map.
 */
public class DBAccessStatusDao {

    /**
     * Column map for the access-status table. Each ordinal is the cursor index the DAO reads and
     * binds, so the ordinals must follow the table's column order.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Boxed types make every non-key column nullable. A null is stored as SQL NULL, not as zero.
         */
        public final static Property ProxyIdentifier = new Property(1, Long.class, "proxyIdentifier", false, "PROXY_IDENTIFIER");
        public final static Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property PaperId = new Property(3, Long.class, "paperId", false, "PAPER_ID");
    };
}
