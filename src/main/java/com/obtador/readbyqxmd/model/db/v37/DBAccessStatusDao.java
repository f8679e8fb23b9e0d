package com.obtador.readbyqxmd.model.db.v37;

import de.greenrobot.dao.Property;

/**
 * DBAccessStatusDao as of this schema version, kept for its column map.
 */
public class DBAccessStatusDao {

    /**
     * greenDAO column metadata for this table. Each ordinal is the column's position, so the order
     * must match the table.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProxyIdentifier = new Property(1, Long.class, "proxyIdentifier", false, "PROXY_IDENTIFIER");
        public final static Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property PaperId = new Property(3, Long.class, "paperId", false, "PAPER_ID");
    }
}
