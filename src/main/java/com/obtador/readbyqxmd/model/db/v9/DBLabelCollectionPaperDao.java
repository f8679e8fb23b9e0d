/*
 * Maps rows of the DBLABEL_COLLECTION_PAPER table to DBLabelCollectionPaper objects for greenDAO's
 * AbstractDao. Each row links a label collection id to a paper id and carries a new-paper flag and
 * an added date. AbstractDao calls readKey and the two readEntity methods to turn cursor rows into
 * keys and entities. It calls bindValues to fill insert and update statements, and
 * updateKeyAfterInsert and getKey to keep the entity's id in step with the database row id. Nulls
 * pass both ways: a NULL column gives a null field, and a null field is left unbound.
 */
package com.obtador.readbyqxmd.model.db.v9;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/** 
 * DAO for table "DBLABEL_COLLECTION_PAPER".
*/
public class DBLabelCollectionPaperDao extends AbstractDao<DBLabelCollectionPaper, Long> {

    /**
     * Ordinals below double as cursor offsets in readEntity and, plus one, as bind indices in
     * bindValues; change all three together.
     */
    public static final String TABLENAME = "DBLABEL_COLLECTION_PAPER";

    /**
     * Properties of entity DBLabelCollectionPaper.
    */
    public static class Properties {
        /**
         * Only Id is marked as the primary key, and it lives in the _id column; the other four are
         * plain nullable columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsNewPaper = new Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static Property DateAdded = new Property(2, Date.class, "dateAdded", false, "DATE_ADDED");
        public final static Property LabelCollectionId = new Property(3, Long.class, "labelCollectionId", false, "LABEL_COLLECTION_ID");
        public final static Property PaperId = new Property(4, Long.class, "paperId", false, "PAPER_ID");
    }


    
    protected DBLabelCollectionPaperDao() {
        super(null, null);
    }

    public DBLabelCollectionPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the id column at the given offset, so a NULL _id gives null rather than 0.
        return !cursor.isNull(offset + 0) ? cursor.getLong(offset + 0) : null;
    }    

    @Override
    public DBLabelCollectionPaper readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so with offset 3 the id comes
        // from column 3 and paperId from column 7; each isNull guard turns SQL NULL into a Java
        // null instead of 0 or false.
        DBLabelCollectionPaper entity = new DBLabelCollectionPaper(
            !cursor.isNull(offset + 0) ? cursor.getLong(offset + 0) : null, // id
            !cursor.isNull(offset + 1) ? cursor.getShort(offset + 1) != 0 : null, // isNewPaper
            !cursor.isNull(offset + 2) ? new Date(cursor.getLong(offset + 2)) : null, // dateAdded
            !cursor.isNull(offset + 3) ? cursor.getLong(offset + 3) : null, // labelCollectionId
            !cursor.isNull(offset + 4) ? cursor.getLong(offset + 4) : null // paperId
        );
        return entity;
    }

    /**
     * Reads the same 5 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBLabelCollectionPaper entity, int offset) {
        entity.setId(!cursor.isNull(offset + 0) ? cursor.getLong(offset + 0) : null);
        // Any non-zero stored value reads as true, although bindValues only ever writes 1 or 0.
        entity.setIsNewPaper(!cursor.isNull(offset + 1) ? cursor.getShort(offset + 1) != 0 : null);
        // Dates are stored as epoch milliseconds, so a stored 1500 comes back as new Date(1500).
        entity.setDateAdded(!cursor.isNull(offset + 2) ? new Date(cursor.getLong(offset + 2)) : null);
        entity.setLabelCollectionId(!cursor.isNull(offset + 3) ? cursor.getLong(offset + 3) : null);
        entity.setPaperId(!cursor.isNull(offset + 4) ? cursor.getLong(offset + 4) : null);
    }
     
  
    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabelCollectionPaper entity) {
        // The statement is reused from one entity to the next, so clearing it first makes each
        // skipped null field below go in as SQL NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            stmt.bindLong(2, isNewPaper ? 1L: 0L);
        }
 
        Date dateAdded = entity.getDateAdded();
        if (dateAdded != null) {
            stmt.bindLong(3, dateAdded.getTime());
        }
 
        Long labelCollectionId = entity.getLabelCollectionId();
        if (labelCollectionId != null) {
            stmt.bindLong(4, labelCollectionId);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(5, paperId);
        }
    }

    @Override
    protected Long updateKeyAfterInsert(DBLabelCollectionPaper entity, long rowId) {
        // Writes the row id that SQLite returned after the insert back into the entity, so a later
        // getKey returns it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBLabelCollectionPaper entity) {
        // A null entity yields a null key instead of throwing.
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
