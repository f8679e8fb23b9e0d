/*
 * Maps DBAbstractChapter objects to rows of the DBABSTRACT_CHAPTER table for greenDAO's
 * AbstractDao. The base class runs the SQL and calls these overrides. bindValues writes the six
 * fields into slots 1 to 6, and readKey and the two readEntity methods read columns offset to
 * offset+5 in the same order as the ordinals in Properties. No session is kept, and attachEntity
 * is not overridden, so entities get only the base class's attachment. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity.
 */
package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "DBABSTRACT_CHAPTER".
*/
public class DBAbstractChapterDao extends AbstractDao<DBAbstractChapter, Long> {

    public static final String TABLENAME = "DBABSTRACT_CHAPTER";

    /**
     * Properties of entity DBAbstractChapter.
    */
    public static class Properties {
        /**
         * The ordinal of each property is its position relative to offset in readEntity, and one
         * more than the ordinal is its slot in bindValues; for example, PaperId is ordinal 5 and
         * is bound to slot 6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, String.class, "identifier", false, "IDENTIFIER");
        public final static Property Label = new Property(2, String.class, "label", false, "LABEL");
        /**
         * Number is an Integer. bindValues binds it with bindLong, and readEntity reads it back
         * with getInt.
         */
        public final static Property Number = new Property(3, Integer.class, "number", false, "NUMBER");
        public final static Property Text = new Property(4, String.class, "text", false, "TEXT");
        public final static Property PaperId = new Property(5, Long.class, "paperId", false, "PAPER_ID");
    };


    /**
     * Builds an instance with no DaoConfig and no session.
     */
    protected DBAbstractChapterDao() {
        super(null, null);
    }

    public DBAbstractChapterDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement statement, DBAbstractChapter entity) {
        // The statement can be reused, so stale bindings are cleared first. Each null field below
        // is then skipped and stored as NULL.
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        String identifier = entity.getIdentifier();
        if (identifier != null) {
            statement.bindString(2, identifier);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            statement.bindString(3, label);
        }
 
        Integer number = entity.getNumber();
        if (number != null) {
            // The Integer is widened to long for binding, and getInt in readEntity narrows it
            // back.
            statement.bindLong(4, number);
        }
 
        String text = entity.getText();
        if (text != null) {
            statement.bindString(5, text);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            statement.bindLong(6, paperId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from column offset, returning null instead of 0 when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBAbstractChapter readEntity(Cursor cursor, int offset) {
        // offset lets this entity's columns start in the middle of a wider cursor: with an offset
        // of 2, id comes from column 2 and paperId from column 7.
        DBAbstractChapter entity = new DBAbstractChapter( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // identifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // label
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // number
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // text
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // paperId
        );
        return entity;
    }

    /**
     * Reads the same 6 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBAbstractChapter entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLabel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNumber(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPaperId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBAbstractChapter entity, long rowId) {
        // Stores the insert's row id as the entity's id, so a later update or delete by key
        // reaches this row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBAbstractChapter entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }

}
