package com.obtador.readbyqxmd.model.db.v19;

import de.greenrobot.dao.Property;

/**
 * DBAccessStatusDao as of this schema version, kept for its column map.
 */
public class DBAccessStatusDao {

    /**
     * Ordinals 0 to 3 are the cursor positions of these columns, so they must stay contiguous and
     * unique.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property ProxyIdentifier= new Property(1, Long.class, "proxyIdentifier", false, "PROXY_IDENTIFIER");
        public static final Property Status= new Property(2, Integer.class, "status", false, "STATUS");
        public static final Property PaperId = new Property(3, Long.class, "paperId", false, "PAPER_ID");
    }
}
