/*
 * Maps DBAbstractChapter objects to and from rows of the DBABSTRACT_CHAPTER table through
 * greenDAO's AbstractDao. bindValues fills a statement from the six fields, readKey and the
 * readEntity pair rebuild entities from cursor rows, and updateKeyAfterInsert and getKey keep the
 * id in step with the row id. Unlike the DAOs that keep a session, this one stores no DaoSession
 * and does not override attachEntity. identifier is text here, and text, label and identifier are
 * all bound as strings.
 */
package com.obtador.readbyqxmd.model.db.v9;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table DBABSTRACT_CHAPTER.
*/
public class DBAbstractChapterDao extends AbstractDao<DBAbstractChapter, Long> {

    public static final String TABLENAME = "DBABSTRACT_CHAPTER";

    /**
     * Properties of entity DBAbstractChapter.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n maps to statement index n+1 and cursor column offset+n. id alone is the
         * primary key, stored in _id, and paperId is the last column at ordinal 5.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property identifier = new Property(1, String.class, "identifier", false, "IDENTIFIER");
        public final static Property label = new Property(2, String.class, "label", false, "LABEL");
        public final static Property number = new Property(3, Integer.class, "number", false, "NUMBER");
        public final static Property text = new Property(4, String.class, "text", false, "TEXT");
        public final static Property paperId = new Property(5, Long.class, "paperId", false, "PAPER_ID");
    };


    protected DBAbstractChapterDao() {
        super(null, null);
    }

    public DBAbstractChapterDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class. No field keeps it, and no attachEntity override
        // hands it to entities.
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBAbstractChapter entity) {
        // Cleared because the statement is reused, so a null label or text leaves its slot
        // unbound, which SQLite stores as NULL rather than as the previous chapter's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(2, identifier);
        }
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(3, label);
        }
 
        Integer number = entity.getNumber();
        if (number != null) {
            // The Integer number is widened to a long here and read back with getInt. The value
            // began as an int, so it comes back unchanged, for example 7 in and 7 out.
            stmt.bindLong(4, number);
        }
 
        String text = entity.getText();
        if (text != null) {
            stmt.bindString(5, text);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(6, paperId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBAbstractChapter readEntity(Cursor cursor, int offset) {
        // Columns are read in Properties order starting at offset. With offset 2, for example, the
        // id comes from column 2, the identifier from 3 and paperId from 7.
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

    /** @inheritdoc */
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
        // Copies the new row id onto the entity so getKey returns it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBAbstractChapter entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
