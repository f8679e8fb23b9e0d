package com.obtador.readbyqxmd.model.db.v1;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "DBSPECIALTY".
*/
public class DBSpecialtyDao extends de.greenrobot.dao.a_2 {

    public static final String TABLENAME = "DBSPECIALTY";

    /**
     * Properties of entity DBSpecialty.
    */
    public static class Properties {
        /**
         * The first argument is the column position: readEntity reads it at offset plus position
         * and bindValues binds it at position plus one, so all three must change together.
         */
        public final static de.greenrobot.dao.f Id = new de.greenrobot.dao.f(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.f Identifier = new de.greenrobot.dao.f(1, Long.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.f Name = new de.greenrobot.dao.f(2, String.class, "name", false, "NAME");
        public final static de.greenrobot.dao.f UserId = new de.greenrobot.dao.f(3, Long.class, "userId", false, "USER_ID");
    };

    private DaoSession daoSession;


    protected DBSpecialtyDao() {
        super(null, null);
    }

    // Untyped overrides of the base DAO, delegating to the typed methods below.
    @Override
    public Object a(Object o) {
        return getKey((DBSpecialty) o);
    }

    @Override
    protected Object a(Object o, long l) {
        return updateKeyAfterInsert((DBSpecialty) o, l);
    }

    @Override
    protected void a(SQLiteStatement statement, Object o) {
        bindValues(statement, (DBSpecialty) o);
    }

    @Override
    protected void b(Object o) {
        attachEntity((DBSpecialty) o);
    }

    @Override
    public Object c(Cursor cursor, int offset) {
        return readKey(cursor, offset);
    }

    @Override
    public Object d(Cursor cursor, int offset) {
        return readEntity(cursor, offset);
    }

    protected void bindValues(SQLiteStatement statement, DBSpecialty entity) {
        // A null field is skipped below, so clearing first is what makes it insert as NULL instead
        // of keeping the previous entity's value in a reused statement.
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            statement.bindLong(2, identifier);
        }
 
        String name = entity.getName();
        if (name != null) {
            statement.bindString(3, name);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            statement.bindLong(4, userId);
        }
    }

    protected void attachEntity(DBSpecialty entity) {
        super.b(entity);
        // The base attach runs first, then the entity takes whatever daoSession holds at that
        // moment.
        entity.setDaoSession(daoSession);
    }

    public Long readKey(Cursor cursor, int offset) {
        // Only the _id column at offset is read; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    public DBSpecialty readEntity(Cursor cursor, int offset) {
        DBSpecialty entity = new DBSpecialty( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // identifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // userId
        );
        return entity;
    }
    
    protected Long updateKeyAfterInsert(DBSpecialty entity, long rowId) {
        // Writes the insert's row id back onto the entity, so getKey returns it from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    public Long getKey(DBSpecialty entity) {
        // A null entity, or one whose id was never set, yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean a() {
        return true;
    }

}
