package com.obtador.readbyqxmd.model.db.v8;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table DBSPECIALTY.
*/
public class DBSpecialtyDao extends de.greenrobot.dao.a_2 {

    public static final String TABLENAME = "DBSPECIALTY";

    /**
     * Properties of entity DBSpecialty.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * The leading number of each entry is the cursor offset used in readEntity and one less
         * than the bind index in bindValues; change all three together.
         */
        public final static de.greenrobot.dao.f id = new de.greenrobot.dao.f(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.f identifier = new de.greenrobot.dao.f(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.f name = new de.greenrobot.dao.f(2, String.class, "name", false, "NAME");
        public final static de.greenrobot.dao.f userId = new de.greenrobot.dao.f(3, Long.class, "userId", false, "USER_ID");
    };

    private DaoSession daoSession;


    protected DBSpecialtyDao() {
        super(null, null);
    }

    // Untyped overrides of the base DAO; each delegates to the typed method below.
    @Override
    public Object a(Object entity) {
        return entityKey((DBSpecialty) entity);
    }

    @Override
    protected Object a(Object entity, long rowId) {
        return updateKeyAfterInsert((DBSpecialty) entity, rowId);
    }

    @Override
    protected void a(SQLiteStatement stmt, Object entity) {
        bindValues(stmt, (DBSpecialty) entity);
    }

    @Override
    protected void b(Object entity) {
        attachEntity((DBSpecialty) entity);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    protected void bindValues(SQLiteStatement stmt, DBSpecialty entity) {
        // Null fields are skipped below, so this clear is what turns them into NULL instead of
        // values left from the last entity bound to this statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(2, identifier);
        }
 
        String name = entity.getName();
        if (name != null) {
            // A null name stays NULL in the row; it is not stored as an empty string.
            stmt.bindString(3, name);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(4, userId);
        }
    }

    protected void attachEntity(DBSpecialty entity) {
        super.b(entity);
        entity.setDaoSession(daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        // Reads only the first column of the slice; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public DBSpecialty readEntity(Cursor cursor, int offset) {
        // Columns follow Properties order from offset, so with offset 2 the id is column 2 and
        // userId column 5; NULL columns become null.
        DBSpecialty entity = new DBSpecialty( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // identifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // userId
        );
        return entity;
    }
    
    protected Long updateKeyAfterInsert(DBSpecialty entity, long rowId) {
        // Copies the new row id onto the entity so entityKey can return it.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long entityKey(DBSpecialty entity) {
        // Null entity or unset id both yield a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean a() {
        return true;
    }
    
}
