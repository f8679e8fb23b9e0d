/*
 * Maps DBLabelPaper entities to rows of the DBLABEL_PAPER table for greenDAO, which calls these
 * overrides when it inserts, updates and loads rows. All six columns are nullable: five hold Longs
 * and DATE_ADDED holds a Date as epoch milliseconds. bindValues writes field n to statement
 * position n+1, and both readEntity methods read it from cursor column offset+n, so Properties
 * ordinals, bind positions and read offsets must stay in step. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity's id.
 */
package com.obtador.readbyqxmd.model.db.v11;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/**
 * DAO for table DBLABEL_PAPER.
*/
public class DBLabelPaperDao extends de.greenrobot.dao.AbstractDao<DBLabelPaper, Long> {

    public static final String TABLENAME = "DBLABEL_PAPER";

    /**
     * Properties of entity DBLabelPaper.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name;
         * Id, at ordinal 0 and mapped to _id, is the only key, so it is read from offset+0 and
         * bound at position 1.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property Pmid = new de.greenrobot.dao.Property(1, Long.class, "pmid", false, "PMID");
        public final static de.greenrobot.dao.Property LabelPaperId = new de.greenrobot.dao.Property(2, Long.class, "labelPaperId", false, "LABEL_PAPER_ID");
        public final static de.greenrobot.dao.Property DateAdded = new de.greenrobot.dao.Property(3, java.util.Date.class, "dateAdded", false, "DATE_ADDED");
        public final static de.greenrobot.dao.Property LabelId = new de.greenrobot.dao.Property(4, Long.class, "labelId", false, "LABEL_ID");
        public final static de.greenrobot.dao.Property PaperId = new de.greenrobot.dao.Property(5, Long.class, "paperId", false, "PAPER_ID");
    }


    protected DBLabelPaperDao() { 
        super(null, null);
    }

    public DBLabelPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base DAO run UPDATE statements for these entities.
        return true;
    }

    /** Binds the entity's values to the statement. */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabelPaper entity) {
        // The statement is reused across entities and a null field skips its bind, so without this
        // clear that position would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // When the id is null, position 1 stays NULL and updateKeyAfterInsert later writes the
            // inserted row id back into the entity.
            stmt.bindLong(1, id);
        }
 
        Long pmid = entity.getPmid();
        if (pmid != null) {
            stmt.bindLong(2, pmid);
        }
 
        Long labelPaperId = entity.getLabelPaperId();
        if (labelPaperId != null) {
            stmt.bindLong(3, labelPaperId);
        }
 
        java.util.Date dateAdded = entity.getDateAdded();
        if (dateAdded != null) {
            // Stored as milliseconds since the epoch; readEntity rebuilds it with new Date(long),
            // so a Date of 1500 ms is stored and loaded as 1500.
            stmt.bindLong(4, dateAdded.getTime());
        }
 
        Long labelId = entity.getLabelId();
        if (labelId != null) {
            stmt.bindLong(5, labelId);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(6, paperId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the given offset, checking isNull first so a NULL key comes
        // back as null instead of a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBLabelPaper readEntity(Cursor cursor, int offset) {
        // Builds a new entity from six consecutive columns starting at offset, each NULL becoming
        // a null field; with offset 6, for example, pmid comes from column 7 and dateAdded from
        // column 9.
        DBLabelPaper entity = new DBLabelPaper(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pmid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // labelPaperId
            cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)), // dateAdded
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // labelId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // paperId
        );
        return entity;
    }
    
    @Override
    public void readEntity(Cursor cursor, DBLabelPaper entity, int offset) {
        // Refreshes an existing entity in place with the same column order as the constructor call
        // above, so a NULL column clears the matching field rather than leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPmid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLabelPaperId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDateAdded(cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)));
        entity.setLabelId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setPaperId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBLabelPaper entity, long rowId) {
        // Gives the entity the row id the insert produced, so later updates and deletes find it by
        // key; the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBLabelPaper entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }
}
