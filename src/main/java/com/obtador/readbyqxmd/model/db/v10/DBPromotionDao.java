/*
 * Maps DBPromotion entities to rows of the DBPROMOTION SQLite table for the greenDAO AbstractDao
 * base class, in the same way as DBPaperDao. The 12 Properties ordinals fix the column order
 * shared by bindValues (parameter ordinal + 1), both readEntity overloads (cursor offset +
 * ordinal) and the DBPromotion constructor. Inserts bind values, then updateKeyAfterInsert copies
 * the row id back and attachEntity gives the entity the DaoSession.
 */
package com.obtador.readbyqxmd.model.db.v10;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * Key type is Long, the DBPromotion.id value stored in the "_id" column.
 */
public class DBPromotionDao extends de.greenrobot.dao.AbstractDao<DBPromotion, Long> {

    public static final String TABLENAME = "DBPROMOTION";

    /**
     * Properties of entity DBPromotion.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property with the primary-key flag, at ordinal 0, so it is bound at
         * parameter 1 and read at offset + 0.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property Footer = new de.greenrobot.dao.Property(1, String.class, "footer", false, "FOOTER");
        /**
         * The only Boolean property here, stored as 1 or 0 and read back with getShort != 0.
         */
        public final static de.greenrobot.dao.Property HighlightConclusion = new de.greenrobot.dao.Property(2, Boolean.class, "highlightConclusion", false, "HIGHLIGHT_CONCLUSION");
        public final static de.greenrobot.dao.Property Identifier = new de.greenrobot.dao.Property(3, String.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property MoreInfoText = new de.greenrobot.dao.Property(4, String.class, "moreInfoText", false, "MORE_INFO_TEXT");
        public final static de.greenrobot.dao.Property MoreInfoTextExpanded = new de.greenrobot.dao.Property(5, String.class, "moreInfoTextExpanded", false, "MORE_INFO_TEXT_EXPANDED");
        public final static de.greenrobot.dao.Property MoreInfoTitle = new de.greenrobot.dao.Property(6, String.class, "moreInfoTitle", false, "MORE_INFO_TITLE");
        public final static de.greenrobot.dao.Property PmidToPromote = new de.greenrobot.dao.Property(7, Long.class, "pmidToPromote", false, "PMID_TO_PROMOTE");
        public final static de.greenrobot.dao.Property Signature = new de.greenrobot.dao.Property(8, String.class, "signature", false, "SIGNATURE");
        public final static de.greenrobot.dao.Property Type = new de.greenrobot.dao.Property(9, Long.class, "type", false, "TYPE");
        public final static de.greenrobot.dao.Property ViewLocation = new de.greenrobot.dao.Property(10, Long.class, "viewLocation", false, "VIEW_LOCATION");
        /**
         * Ordinal 11 is the last, so a DBPromotion row has 12 columns; PAPER_ID is stored as a
         * plain long, and nothing in this DAO checks it against DBPAPER.
         */
        public final static de.greenrobot.dao.Property PaperId = new de.greenrobot.dao.Property(11, Long.class, "paperId", false, "PAPER_ID");
    }

    /**
     * Session given to each entity in attachEntity.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so entities attached by this instance would get a null session.
     */
    protected DBPromotionDao() {
        super(null, null);
    }

    public DBPromotionDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * True lets the inherited code refill existing DBPromotion objects and set their id after
     * insert.
     */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBPromotion entity) {
        // Clears earlier bindings so that each null field below ends up stored as NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL; the row id reported after the insert is then written
        // back by updateKeyAfterInsert.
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
            // Parameter 12 is the last, matching ordinal 11.
            stmt.bindLong(12, paperId);
        }
    }

    /**
     * Calls the inherited attach step first, then gives the entity this DAO's session.
     */
    @Override
    protected void attachEntity(DBPromotion entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null for a NULL id; offset is where this entity's columns begin in the cursor
        // row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBPromotion readEntity(Cursor cursor, int offset) {
        // Arguments follow the Properties order, and each NULL column becomes a null field.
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

    /**
     * Reads the same 12 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity(Cursor cursor, DBPromotion entity, int offset) {
        // Every field is overwritten, and NULL columns set nulls, so no earlier value stays in the
        // entity.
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
    
    @Override
    public Long getKey(DBPromotion entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected Long updateKeyAfterInsert(DBPromotion entity, long rowId) {
        // Stores the new row id in the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
}
