/*
 * Converts between DBLabelPaper objects and rows of the six-column DBLABEL_PAPER table for
 * greenDAO's AbstractDao, which calls these hooks. bindValues fills the insert or update
 * statement, and updateKeyAfterInsert stores the new row id back into the entity. readKey and the
 * readEntity overloads rebuild entities from query rows. All of them use the column order set by
 * the Properties ordinals, with dateAdded kept as epoch milliseconds.
 */
package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

import java.util.Date;

/**
 * DAO for table "DBLABEL_PAPER".
 */
public class DBLabelPaperDao extends AbstractDao<DBLabelPaper, Long> {

    public static final String TABLENAME = "DBLABEL_PAPER";

    /**
     * Properties of entity DBLabelPaper, with their column names.
     */
    public static class Properties {
        /**
         * Ordinal n is bound at statement index n+1 and read from cursor column offset+n; labelId,
         * ordinal 4, goes to index 5 and comes from offset+4.
         */
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property pmid = new de.greenrobot.dao.Property(1, Long.class, "pmid", false, "PMID");
        public final static de.greenrobot.dao.Property labelPaperId = new de.greenrobot.dao.Property(2, Long.class, "labelPaperId", false, "LABEL_PAPER_ID");
        public final static de.greenrobot.dao.Property dateAdded = new de.greenrobot.dao.Property(3, Date.class, "dateAdded", false, "DATE_ADDED");
        public final static de.greenrobot.dao.Property labelId = new de.greenrobot.dao.Property(4, Long.class, "labelId", false, "LABEL_ID");
        public final static de.greenrobot.dao.Property paperId = new de.greenrobot.dao.Property(5, Long.class, "paperId", false, "PAPER_ID");
    }


    protected DBLabelPaperDao() {
        super(null, null);
    }

    public DBLabelPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBLabelPaper entity) {
        // Clearing first matters because the statement is reused; a null field is then skipped and
        // written as SQL NULL rather than the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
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
 
        Date dateAdded = entity.getDateAdded();
        if (dateAdded != null) {
            // getTime yields epoch milliseconds, which readEntity wraps back into a Date.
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
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBLabelPaper readEntity(Cursor cursor, int offset) {
        // offset is the first cursor column of this entity, so with offset 1 paperId comes from
        // column 6; a NULL column gives a null field.
        DBLabelPaper entity = new DBLabelPaper(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // pmid
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // labelPaperId
            cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)), // dateAdded
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // labelId
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // paperId
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DBLabelPaper entity, int offset) {
        // Fills an existing entity from the same six columns; a NULL column overwrites any earlier
        // value with null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPmid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setLabelPaperId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDateAdded(cursor.isNull(offset + 3) ? null : new java.util.Date(cursor.getLong(offset + 3)));
        entity.setLabelId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setPaperId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBLabelPaper entity, long rowId) {
        // Copies SQLite's row id into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBLabelPaper entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // True lets the base class refresh an existing entity in place through the three-argument
        // readEntity.
        return true;
    }
    
}
