package com.obtador.readbyqxmd.model.db.v35;

import de.greenrobot.dao.Property;

/**
 * DBProxySettingDao as of this schema version, kept for its column map.
 */
public class DBProxySettingDao {

    public static class Properties {
        /**
         * Ordinals 0 to 6 follow the DAO's column order. Only Id is the primary key, and Identifier is
         * a separate column.
         */
        public final static Property
                Id = new Property(0, Long.class, "id", true, "_id"),
                ExtraInput1 = new Property(1, String.class, "extraInput1", false, "EXTRA_INPUT1"),
                ExtraInput2 = new Property(2, String.class, "extraInput2", false, "EXTRA_INPUT2"),
                Identifier = new Property(3, Long.class, "identifier", false, "IDENTIFIER"),
                Password = new Property(4, String.class, "password", false, "PASSWORD"),
                ProxyIdentifier = new Property(5, Long.class, "proxyIdentifier", false, "PROXY_IDENTIFIER"),
                Username = new Property(6, String.class, "username", false, "USERNAME");
    }
}
