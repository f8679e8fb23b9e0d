package com.obtador.readbyqxmd.model.db.v35;

import de.greenrobot.dao.Property;

/**
 * DBAccessStatusDao as of this schema version, kept for its column map.
 */
public class DBAccessStatusDao {

    /**
     * Column metadata for access status rows. Each ordinal is the column's position in a row, so the
     * numbers must stay gapless from 0.
     */
    public static class Properties {

        /**
         * Only Id sets the primary-key flag. The "_id" name is the Android convention that cursor
         * adapters expect.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProxyIdentifier = new Property(1, Long.class, "proxyIdentifier", false, "PROXY_IDENTIFIER");
        public final static Property Status = new Property(2, Integer.class, "status", false, "STATUS");
        public final static Property PaperId = new Property(3, Long.class, "paperId", false, "PAPER_ID");
    }
}
