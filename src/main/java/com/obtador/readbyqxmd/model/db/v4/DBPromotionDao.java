/*
 * Maps DBPromotion objects to and from rows of the DBPROMOTION table through greenDAO's
 * AbstractDao, with a Long key in the "_id" column. bindValues writes the entity into statement
 * parameters 1 to 12, and the two readEntity methods read cursor columns offset + 0 to offset + 11
 * back into a new or an existing entity. Properties, bindValues and both readers all share one
 * fixed column order and must be changed together. The only boolean is stored as 1 or 0, and null
 * fields become SQL NULL.
 */
package com.obtador.readbyqxmd.model.db.v4;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBPROMOTION".
*/
public class DBPromotionDao extends de.greenrobot.dao.AbstractDao<DBPromotion, Long> {

    /**
     * Name of the table this DAO reads and writes.
     */
    public static final String TABLENAME = "DBPROMOTION";

    /**
     * Properties of entity DBPromotion, one per column.
    */
    public static class Properties {
        /**
         * Ordinal 0 and the primary key in "_id". Every later ordinal n is read at offset + n and
         * bound at position n + 1.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property Footer = new de.greenrobot.dao.Property(1, String.class, "footer", false, "FOOTER");
        /**
         * Declared as Boolean but kept as an integer 1 or 0 in the column.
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
         * Last ordinal, 11, so binding ends at position 12 and reading ends at offset + 11.
         */
        public final static de.greenrobot.dao.Property PaperId = new de.greenrobot.dao.Property(11, Long.class, "paperId", false, "PAPER_ID");
    };

    /**
     * Given to each entity in attachEntity, and set only by the two-argument constructor.
     */
    private DaoSession daoSession;


    /**
     * Passes null config and session upward, which leaves daoSession null.
     */
    protected DBPromotionDao() {
        super(null, null);
    }

    /**
     * The session is also kept locally so that attachEntity can pass it to entities.
     */
    public DBPromotionDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBPromotion entity) {
        // After clearing, every field skipped below because it is null stays bound as NULL instead
        // of keeping a value from the previous row.
        stmt.clearBindings();
 
        // A null id is left unbound, and updateKeyAfterInsert later stores the row id the insert
        // produced.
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
            // True becomes 1L and false 0L; a null value is skipped and so stays NULL.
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
            // Position 12 is the last parameter and matches PaperId at ordinal 11.
            stmt.bindLong(12, paperId);
        }
    }

    /**
     * Runs the base attach first, then gives the entity this DAO's session.
     */
    @Override
    protected void attachEntity(DBPromotion entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column and turns NULL into null instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBPromotion readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the ordinal order. Each column is null-checked so that NULL
        // becomes null rather than a default value.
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
        // Overwrites every field of an existing entity from the same column layout, setting null
        // wherever the cell is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFooter(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Any nonzero stored value reads as true, for example 1 gives true and 0 gives false.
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
        // Copies the row id produced by the insert into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBPromotion entity) {
        // A null entity gives a null key; otherwise the key is the entity's id, which is null
        // before the first insert.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Allows the base DAO to update existing rows of this table.
        return true;
    }
    
}
