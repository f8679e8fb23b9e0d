/*
 * Maps DBPromotion objects to and from rows of the DBPROMOTION SQLite table for greenDAO's
 * AbstractDao, keyed by a Long primary key in column _id. Writes go through bindValues, which
 * fills a prepared statement's 1-based parameters from the entity's getters. Reads go through
 * readKey and the two readEntity overloads, which take 0-based cursor columns starting at a
 * caller-given offset. After an insert, updateKeyAfterInsert writes the new row id back into the
 * entity, and attachEntity hands each attached entity the DaoSession captured at construction. The
 * column order in Properties, bindValues and both readEntity overloads has to stay identical.
 */
package com.obtador.readbyqxmd.model.db.v2;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class DBPromotionDao extends AbstractDao<DBPromotion, Long> {
    /**
     * Session handed to every entity in attachEntity; it stays null when the protected no-argument
     * constructor is used.
     */
    private DaoSession daoSession;

    protected DBPromotionDao() {
        super(null, null);
    }

    public DBPromotionDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Name of the table whose columns the Properties entries below describe.
     */
    public static final String TABLENAME = "DBPROMOTION";

    /**
     * Column metadata used to build queries: each Property's ordinal is its 0-based cursor column
     * and one less than its bind index, e.g. footer has ordinal 1, is bound at index 2 and is read
     * at offset + 1. Only promotionId is flagged as the primary key, and it maps to column _id.
     */
    public static class Properties {
        public static final Property promotionId = new Property(0, Long.class, "id", true, "_id");
        public static final Property footer = new Property(1, String.class, "footer", false, "FOOTER");
        public static final Property highlightConclusion = new Property(2, Boolean.class, "highlightConclusion", false, "HIGHLIGHT_CONCLUSION");
        public static final Property identifier = new Property(3, String.class, "identifier", false, "IDENTIFIER");
        public static final Property moreInfoText = new Property(4, String.class, "moreInfoText", false, "MORE_INFO_TEXT");
        public static final Property moreInfoTextExpanded = new Property(5, String.class, "moreInfoTextExpanded", false, "MORE_INFO_TEXT_EXPANDED");
        public static final Property moreInfoTitle = new Property(6, String.class, "moreInfoTitle", false, "MORE_INFO_TITLE");
        public static final Property pmidToPromote = new Property(7, Long.class, "pmidToPromote", false, "PMID_TO_PROMOTE");
        public static final Property signature = new Property(8, String.class, "signature", false, "SIGNATURE");
        public static final Property type = new Property(9, Long.class, "type", false, "TYPE");
        public static final Property viewLocation = new Property(10, Long.class, "viewLocation", false, "VIEW_LOCATION");
        public static final Property paperId = new Property(11, Long.class, "paperId", false, "PAPER_ID");
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBPromotion entity) {
        // Clears all parameters first, so a null field leaves its parameter NULL instead of
        // keeping a value bound for an earlier entity on the same statement.
        stmt.clearBindings();
 
        // With a null promotionId, parameter 1 stays NULL; after an insert the resulting row id is
        // written back through updateKeyAfterInsert.
        Long promotionId = entity.getPromotionId();
        if (promotionId != null) {
            stmt.bindLong(1, promotionId);
        }
 
        String footer = entity.getFooter();
        if (footer != null) {
            stmt.bindString(2, footer);
        }
 
        Boolean highlightConclusion = entity.getHighlightConclusion();
        if (highlightConclusion != null) {
            // Booleans are stored as 1 or 0; readEntity turns any nonzero value back into true and
            // SQL NULL back into null.
            stmt.bindLong(3, highlightConclusion ? 1L: 0L);
        }
 
        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(4, identifier);
        }
 
        String moreInfoText = entity.getMoreInfoText();
        if (moreInfoText != null) {
            stmt.bindString(5, moreInfoText);
        }
 
        String moreInfoTextExpanded = entity.getMoreInfoTextExpanded();
        if (moreInfoTextExpanded != null) {
            stmt.bindString(6, moreInfoTextExpanded);
        }
 
        String moreInfoTitle = entity.getMoreInfoTitle();
        if (moreInfoTitle != null) {
            stmt.bindString(7, moreInfoTitle);
        }
 
        Long pmidToPromote = entity.getPmidToPromote();
        if (pmidToPromote != null) {
            stmt.bindLong(8, pmidToPromote);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(9, signature);
        }
 
        Long type = entity.getType();
        if (type != null) {
            stmt.bindLong(10, type);
        }
 
        Long viewLocation = entity.getViewLocation();
        if (viewLocation != null) {
            stmt.bindLong(11, viewLocation);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            // paperId is the last column, bind index 12 and cursor column offset + 11; a new
            // column has to be appended at the same position in Properties, here and in both
            // readEntity overloads.
            stmt.bindLong(12, paperId);
        }
    }


    /** @inheritdoc */
    @Override
    protected void attachEntity(DBPromotion entity) {
        super.attachEntity(entity);
        // Runs after the base attach and passes the session captured by the two-argument
        // constructor, or null for the no-argument one.
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of the entity's columns, so offset alone locates it; a NULL key
        // yields null rather than a number.
        return cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBPromotion readEntity(Cursor cursor, int offset) {
        // Builds a new entity from twelve consecutive columns starting at offset, checking isNull
        // before each getter so SQL NULL becomes null rather than a converted default value.
        DBPromotion entity = new DBPromotion(
            cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0), // promotionId
            cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1), // footer
            cursor.isNull(offset + 2) ? null: cursor.getShort(offset + 2) != 0, // highlightConclusion
            cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3), // identifier
            cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4), // moreInfoText
            cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5), // moreInfoTextExpanded
            cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6), // moreInfoTitle
            cursor.isNull(offset + 7) ? null: cursor.getLong(offset + 7), // pmidToPromote
            cursor.isNull(offset + 8) ? null: cursor.getString(offset + 8), // signature
            cursor.isNull(offset + 9) ? null: cursor.getLong(offset + 9), // type
            cursor.isNull(offset + 10) ? null: cursor.getLong(offset + 10), // viewLocation
            cursor.isNull(offset + 11) ? null: cursor.getLong(offset + 11) // paperId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBPromotion entity, int offset) {
        // Overwrites every field of an existing instance, the id included, using the same column
        // layout as the constructor path.
        entity.setPromotionId(cursor.isNull(offset + 0) ? null: cursor.getLong(offset + 0));
        entity.setFooter(cursor.isNull(offset + 1) ? null: cursor.getString(offset + 1));
        entity.setHighlightConclusion(cursor.isNull(offset + 2) ? null: cursor.getShort(offset + 2) != 0);
        entity.setIdentifier(cursor.isNull(offset + 3) ? null: cursor.getString(offset + 3));
        entity.setMoreInfoText(cursor.isNull(offset + 4) ? null: cursor.getString(offset + 4));
        entity.setMoreInfoTextExpanded(cursor.isNull(offset + 5) ? null: cursor.getString(offset + 5));
        entity.setMoreInfoTitle(cursor.isNull(offset + 6) ? null: cursor.getString(offset + 6));
        entity.setPmidToPromote(cursor.isNull(offset + 7) ? null: cursor.getLong(offset + 7));
        entity.setSignature(cursor.isNull(offset + 8) ? null: cursor.getString(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null: cursor.getLong(offset + 9));
        entity.setViewLocation(cursor.isNull(offset + 10) ? null: cursor.getLong(offset + 10));
        entity.setPaperId(cursor.isNull(offset + 11) ? null: cursor.getLong(offset + 11));
    }
     
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBPromotion entity, long rowId) {
        // Makes the row id reported by the insert the entity's promotionId, e.g. rowId 42 sets
        // promotionId to 42, and returns it as the key.
        entity.setPromotionId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBPromotion entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getPromotionId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        // Always true; updateKeyAfterInsert and the in-place readEntity overload write into
        // existing instances through setters.
        return true;
    }
}
