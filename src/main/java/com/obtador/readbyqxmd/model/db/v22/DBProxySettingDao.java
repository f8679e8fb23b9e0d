package com.obtador.readbyqxmd.model.db.v22;

import de.greenrobot.dao.Property;

/**
 * DBProxySettingDao as of this schema version, kept for its column map.
 */
public class DBProxySettingDao {

    /**
     * Column metadata for the proxy setting table. Ordinals 0..6 fix each column's position in cursor
     * reads and statement binds. Id, stored as "_id", is the only primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0/*ordinal*/, Long.class, "id", true, "_id");
        public final static Property ExtraInput1 = new Property(1/*ordinal*/, String.class, "extraInput1", false, "EXTRA_INPUT1");
        public final static Property ExtraInput2 = new Property(2/*ordinal*/, String.class, "extraInput2", false, "EXTRA_INPUT2");
        public final static Property Identifier = new Property(3/*ordinal*/, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property Password = new Property(4/*ordinal*/, String.class, "password", false, "PASSWORD");
        public final static Property ProxyIdentifier = new Property(5/*ordinal*/, Long.class, "proxyIdentifier", false, "PROXY_IDENTIFIER");
        public final static Property Username = new Property(6/*ordinal*/, String.class, "username", false, "USERNAME");
    };
}
