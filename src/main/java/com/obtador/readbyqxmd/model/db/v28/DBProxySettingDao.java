package com.obtador.readbyqxmd.model.db.v28;

import de.greenrobot.dao.Property;

/**
 * DBProxySettingDao as of this schema version, kept for its column map.
 */
public class DBProxySettingDao {

    /** Properties of entity 'DBProxySetting'.
        Can be used for QueryBuilder and for referencing column names.*/
    public static class Properties {
    
        /**
         * Seven properties take ordinals 0 to 6. Id is the only primary key, on "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ExtraInput1 = new Property(1, String.class, "extraInput1", false, "EXTRA_INPUT1");
        public final static Property ExtraInput2 = new Property(2, String.class, "extraInput2", false, "EXTRA_INPUT2");
        public final static Property Identifier = new Property(3, Long.class, "identifier", false, "IDENTIFIER");
        public final static Property Password = new Property(4, String.class, "password", false, "PASSWORD");
        /**
         * ProxyIdentifier is a Long, the same type as the Identifier column of DBProxy.
         */
        public final static Property ProxyIdentifier = new Property(5, Long.class, "proxyIdentifier", false, "PROXY_IDENTIFIER");
        public final static Property Username = new Property(6, String.class, "username", false, "USERNAME");
    };
}
