/*
 * Maps LabelCollectionPaper rows of the DBLABEL_COLLECTION_PAPER table, linking a label collection
 * id to a paper id with a new-paper flag and the date it was added, for the greenDAO base class.
 * bindEntity fills a reused statement, the two readEntity paths rebuild or refresh entities from a
 * cursor, and updateEntityKey records the row id after insert. The Boolean is stored as 1 or 0 and
 * the Date as milliseconds since the epoch, and each is converted back on read. No session is kept
 * and attachEntity is not overridden.
 */
package com.obtador.readbyqxmd.model.db.v2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

/** 
 * DAO for table "DBLABEL_COLLECTION_PAPER".
*/
public class DBLabelCollectionPaperDao extends de.greenrobot.dao.AbstractDao<LabelCollectionPaper, Long> {

    public static final String TABLENAME = "DBLABEL_COLLECTION_PAPER";

    /**
     * Properties of entity LabelCollectionPaper.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n maps to cursor position offset + n and bind index n + 1; the Date column, with
         * ordinal 2, is read at offset + 2 and bound at 3.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property IsNewPaper = new de.greenrobot.dao.Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static de.greenrobot.dao.Property DateAdded = new de.greenrobot.dao.Property(2, Date.class, "dateAdded", false, "DATE_ADDED");
        public final static de.greenrobot.dao.Property LabelCollectionId = new de.greenrobot.dao.Property(3, Long.class, "labelCollectionId", false, "LABEL_COLLECTION_ID");
        public final static de.greenrobot.dao.Property PaperId = new de.greenrobot.dao.Property(4, Long.class, "paperId", false, "PAPER_ID");
    };


    /**
     * Passes a null config and session to the base class.
     */
    protected DBLabelCollectionPaperDao() {
        super(null, null);
    }

    public DBLabelCollectionPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(LabelCollectionPaper entity) {
        // A null entity gives a null key; otherwise the id, null until the first insert.
        return getEntityKey(entity);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(LabelCollectionPaper entity, long rowId) {
        return updateEntityKey(entity,rowId);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement statement, LabelCollectionPaper entity) {
        bindEntity(statement, entity);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return readLongKey(cursor, offset);
    }

    /** @inheritdoc */
    @Override
    public LabelCollectionPaper readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row; the overload below fills an existing instance from the
        // same five columns.
        return readLabelCollectionPaper(cursor, offset);
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LabelCollectionPaper entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // NULL stays null; 0 gives false and any other value gives true.
        entity.setIsNewPaper(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        // The stored number is milliseconds since 1970 UTC, so 1000 becomes a Date one second
        // after the epoch; NULL gives a null date.
        entity.setDateAdded(cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)));
        entity.setLabelCollectionId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    protected void bindEntity(SQLiteStatement statement, LabelCollectionPaper entity) {
        // Cleared because the statement is reused, so a null field leaves its parameter NULL and
        // not the previous entity's value.
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            // true is stored as 1 and false as 0.
            statement.bindLong(2, isNewPaper ? 1L: 0L);
        }
 
        Date dateAdded = entity.getDateAdded();
        if (dateAdded != null) {
            // Stores the Date as its getTime() milliseconds; a Date one second after the epoch is
            // stored as 1000.
            statement.bindLong(3, dateAdded.getTime());
        }
 
        Long labelCollectionId = entity.getLabelCollectionId();
        if (labelCollectionId != null) {
            statement.bindLong(4, labelCollectionId);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            statement.bindLong(5, paperId);
        }
    }

    /**
     * With offset 3, id comes from cursor column 3, dateAdded from column 5 and paperId from
     * column 7.
     */
    public LabelCollectionPaper readLabelCollectionPaper(Cursor cursor, int offset) {
        LabelCollectionPaper entity = new LabelCollectionPaper( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isNewPaper
            cursor.isNull(offset + 2) ? null : new java.util.Date(cursor.getLong(offset + 2)), // dateAdded
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // labelCollectionId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // paperId
        );
        return entity;
    }

    public Long readLongKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    protected Long updateEntityKey(LabelCollectionPaper entity, long rowId) {
        // The insert's row id becomes the entity's id and is returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    public Long getEntityKey(LabelCollectionPaper entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true marks this entity type as updatable by the base class.
        return true;
    }
}
