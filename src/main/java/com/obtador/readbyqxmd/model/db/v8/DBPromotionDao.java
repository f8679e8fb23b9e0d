/*
 * Maps DBPromotion objects to and from rows of the DBPROMOTION table for greenDAO, following the
 * same pattern as the paper DAO. Field n in Properties binds to statement parameter n + 1 and is
 * read from cursor column offset + n, so Properties, bindValues and both readEntity methods must
 * keep one order. The single boolean is stored as 1 or 0, and null fields are left unbound so they
 * are written as SQL NULL. The constructor's session is kept and set on every entity passed to
 * attachEntity.
 */
package com.obtador.readbyqxmd.model.db.v8;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "DBPROMOTION".
 */
public class DBPromotionDao extends AbstractDao<DBPromotion, Long> {

    /**
     * Table name used in the SQL the framework builds; it must match the created table.
     */
    public static final String TABLENAME = "DBPROMOTION";

    /**
     * Properties of entity DBPromotion.
     */
    public static class Properties {
        /**
         * Twelve properties, ordinals 0 to 11. id is the only primary key and maps to the _id
         * column, and each ordinal is one less than the field's bind index.
         */
        public final static Property id = new Property(0, Long.class, "id", true, "_id");
        public final static Property footer = new Property(1, String.class, "footer", false, "FOOTER");
        /**
         * Boolean column holding 1 for true and 0 for false.
         */
        public final static Property highlightConclusion = new Property(2, Boolean.class, "highlightConclusion", false, "HIGHLIGHT_CONCLUSION");
        public final static Property identifier = new Property(3, String.class, "identifier", false, "IDENTIFIER");
        public final static Property moreInfoText = new Property(4, String.class, "moreInfoText", false, "MORE_INFO_TEXT");
        public final static Property moreInfoTextExpanded = new Property(5, String.class, "moreInfoTextExpanded", false, "MORE_INFO_TEXT_EXPANDED");
        public final static Property moreInfoTitle = new Property(6, String.class, "moreInfoTitle", false, "MORE_INFO_TITLE");
        public final static Property pmidToPromote = new Property(7, Long.class, "pmidToPromote", false, "PMID_TO_PROMOTE");
        public final static Property signature = new Property(8, String.class, "signature", false, "SIGNATURE");
        public final static Property type = new Property(9, Long.class, "type", false, "TYPE");
        public final static Property viewLocation = new Property(10, Long.class, "viewLocation", false, "VIEW_LOCATION");
        /**
         * paperId is the last ordinal, 11, so a row spans columns offset through offset + 11 and
         * bindValues ends at parameter 12.
         */
        public final static Property paperId = new Property(11, Long.class, "paperId", false, "PAPER_ID");
    }

    /**
     * Set only by the public constructor; it stays null when the protected no-argument constructor
     * is used.
     */
    private DaoSession daoSession;


    /**
     * Passes null config and session to the superclass, and daoSession stays unset.
     */
    protected DBPromotionDao() {
        super(null, null);
    }

    public DBPromotionDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBPromotion entity) {
        // Clears earlier bindings on the reused statement so that a null field here is written as
        // NULL rather than as the previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String footer = entity.getFooter();
        if (footer != null) {
            stmt.bindString(2, footer);
        }
 
        Boolean highlightConclusion = entity.getHighlightConclusion();
        if (highlightConclusion != null) {
            // true binds as 1L and false as 0L; a null value is skipped and stays NULL.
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
            // Final parameter, 12, for ordinal 11.
            stmt.bindLong(12, paperId);
        }
    }

    /** @inheritdoc */
    @Override
    protected void attachEntity(DBPromotion entity) {
        super.attachEntity(entity);
        // After the superclass attaches the entity, the entity is given this DAO's session, which
        // is null if the no-argument constructor built the DAO.
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is read from column offset, and a NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBPromotion readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the columns starting at offset. For example, with offset 2,
        // footer (ordinal 1) is read from column 3 and paperId (ordinal 11) from column 13. A NULL
        // column becomes null, and highlightConclusion is true for any non-zero value.
        DBPromotion entity = new DBPromotion( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // footer
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // highlightConclusion
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // identifier
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // moreInfoText
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // moreInfoTextExpanded
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // moreInfoTitle
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // pmidToPromote
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // signature
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // type
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // viewLocation
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // paperId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBPromotion entity, int offset) {
        // Refills an existing entity with the same columns and conversions; NULL columns clear the
        // matching fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFooter(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHighlightConclusion(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setIdentifier(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMoreInfoText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMoreInfoTextExpanded(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMoreInfoTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPmidToPromote(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setSignature(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setViewLocation(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setPaperId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBPromotion entity, long rowId) {
        // Copies the new row id into the entity so later updates and deletes find the row, and
        // returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBPromotion entity) {
        // Null-safe: a null entity or an entity without an id gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Lets the framework update existing rows in place.
        return true;
    }
    
}
