/*
 * Maps KeywordPaper rows of the DBKEYWORD_PAPER table, which pair a keyword id with a paper id
 * along with a pmid and a new-paper flag, for the greenDAO base class. bindEntity writes an entity
 * into a reused insert or update statement, readKeywordPaper and the in-place readEntity turn a
 * cursor row back into an entity, and updateEntityKey records the row id after insert. All of them
 * use the column order of Properties, offset by the caller's cursor offset. No session is kept, so
 * attaching is done only by the base class.
 */
package com.obtador.readbyqxmd.model.db.v2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBKEYWORD_PAPER".
*/
public class DBKeywordPaperDao extends de.greenrobot.dao.AbstractDao<KeywordPaper, Long> {

    public static final String TABLENAME = "DBKEYWORD_PAPER";

    /**
     * Properties of entity KeywordPaper.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal n means cursor position offset + n and bind index n + 1; for example KEYWORD_ID,
         * with ordinal 3, is read from offset + 3 and bound at 4.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property IsNewPaper = new de.greenrobot.dao.Property(1, Boolean.class, "isNewPaper", false, "IS_NEW_PAPER");
        public final static de.greenrobot.dao.Property Pmid = new de.greenrobot.dao.Property(2, Long.class, "pmid", false, "PMID");
        public final static de.greenrobot.dao.Property KeywordId = new de.greenrobot.dao.Property(3, Long.class, "keywordId", false, "KEYWORD_ID");
        public final static de.greenrobot.dao.Property PaperId = new de.greenrobot.dao.Property(4, Long.class, "paperId", false, "PAPER_ID");
    };


    /**
     * Gives the base class a null config and session, so the DAO has no table setup.
     */
    protected DBKeywordPaperDao() {
        super(null, null);
    }

    public DBKeywordPaperDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(KeywordPaper entity) {
        // Null entity gives a null key; otherwise the id, null before the first insert.
        return getEntityKey(entity);
    }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(KeywordPaper entity, long rowId) {
        return updateEntityKey(entity,rowId);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement statement, KeywordPaper entity) {
        bindEntity(statement, entity);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return readLongKey(cursor, offset);
    }

    /** @inheritdoc */
    @Override
    public KeywordPaper readEntity(Cursor cursor, int offset) {
        // Creates a fresh entity from the row, while the next overload reuses an existing
        // instance; both read the same five columns in the same order.
        return readKeywordPaper(cursor, offset);
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, KeywordPaper entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // NULL becomes null, 0 becomes false and any other number becomes true.
        entity.setIsNewPaper(cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0);
        entity.setPmid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setKeywordId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
    }

    protected void bindEntity(SQLiteStatement statement, KeywordPaper entity) {
        // Clearing first keeps a previous entity's values from staying bound when this entity has
        // null fields.
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        Boolean isNewPaper = entity.getIsNewPaper();
        if (isNewPaper != null) {
            // Stored as 1 for true and 0 for false.
            statement.bindLong(2, isNewPaper ? 1L: 0L);
        }
 
        Long pmid = entity.getPmid();
        if (pmid != null) {
            statement.bindLong(3, pmid);
        }
 
        Long keywordId = entity.getKeywordId();
        if (keywordId != null) {
            statement.bindLong(4, keywordId);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            statement.bindLong(5, paperId);
        }
    }

    /**
     * With offset 2, id is read from cursor column 2 and paperId from column 6.
     */
    public KeywordPaper readKeywordPaper(Cursor cursor, int offset) {
        KeywordPaper entity = new KeywordPaper( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getShort(offset + 1) != 0, // isNewPaper
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // pmid
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // keywordId
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // paperId
        );
        return entity;
    }

    public Long readLongKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    protected Long updateEntityKey(KeywordPaper entity, long rowId) {
        // Stores the row id from the insert as the entity's id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    public Long getEntityKey(KeywordPaper entity) {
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
