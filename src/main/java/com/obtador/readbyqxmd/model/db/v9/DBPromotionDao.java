/*
 * Maps DBPromotion objects to and from rows of the DBPROMOTION table under greenDAO, using the
 * same scheme as DBPaperDao. bindValues fills statement parameter ordinal + 1, readEntity reads
 * cursor column offset + ordinal, and the Long id is the key. The table has 12 columns, ordinals 0
 * to 11. Unlike DBPaperDao, it also offers a constructor taking only a DaoConfig, which leaves the
 * session field null for every entity attached through that instance.
 */
package com.obtador.readbyqxmd.model.db.v9;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "DBPROMOTION".
*/
public class DBPromotionDao extends de.greenrobot.dao.AbstractDao<DBPromotion, Long> {

    public static final String TABLENAME = "DBPROMOTION";

    /**
     * Properties of entity DBPromotion.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 11 fix the bind index (ordinal + 1) and the cursor offset (offset +
         * ordinal). id, stored in the _id column, is the only property marked as primary key.
         */
        public final static de.greenrobot.dao.Property id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property footer = new de.greenrobot.dao.Property(1, String.class, "footer", false, "FOOTER");
        /**
         * Boolean kept in the column as integer 0 or 1; see bindValues and readEntity.
         */
        public final static de.greenrobot.dao.Property highlightConclusion = new de.greenrobot.dao.Property(2, Boolean.class, "highlightConclusion", false, "HIGHLIGHT_CONCLUSION");
        public final static de.greenrobot.dao.Property identifier = new de.greenrobot.dao.Property(3, String.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property moreInfoText = new de.greenrobot.dao.Property(4, String.class, "moreInfoText", false, "MORE_INFO_TEXT");
        public final static de.greenrobot.dao.Property moreInfoTextExpanded = new de.greenrobot.dao.Property(5, String.class, "moreInfoTextExpanded", false, "MORE_INFO_TEXT_EXPANDED");
        public final static de.greenrobot.dao.Property moreInfoTitle = new de.greenrobot.dao.Property(6, String.class, "moreInfoTitle", false, "MORE_INFO_TITLE");
        public final static de.greenrobot.dao.Property pmidToPromote = new de.greenrobot.dao.Property(7, Long.class, "pmidToPromote", false, "PMID_TO_PROMOTE");
        public final static de.greenrobot.dao.Property signature = new de.greenrobot.dao.Property(8, String.class, "signature", false, "SIGNATURE");
        public final static de.greenrobot.dao.Property type = new de.greenrobot.dao.Property(9, Long.class, "type", false, "TYPE");
        public final static de.greenrobot.dao.Property viewLocation = new de.greenrobot.dao.Property(10, Long.class, "viewLocation", false, "VIEW_LOCATION");
        /**
         * Highest ordinal, 11, so 12 columns. This class reads and writes paperId as a plain Long
         * and does no lookup on it.
         */
        public final static de.greenrobot.dao.Property paperId = new de.greenrobot.dao.Property(11, Long.class, "paperId", false, "PAPER_ID");
    };

    /**
     * Set only by the two-argument constructor; with the other constructors it stays null, and
     * attachEntity then passes null to each entity.
     */
    private DaoSession daoSession;


    protected DBPromotionDao() {
        super(null, null);
    }

    /**
     * Config-only constructor: the base class gets no session and daoSession stays null.
     */
    public DBPromotionDao(DaoConfig config) {
        super(config);
    }

    public DBPromotionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBPromotion entity) {
        // Clears the previous entity's values, so any null field skipped below is bound as NULL
        // instead of keeping an old value.
        stmt.clearBindings();
 
        // id goes to parameter 1, footer to 2, and so on up to paperId at 12.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String footer = entity.getFooter();
        if (footer != null) {
            stmt.bindString(2, footer);
        }
 
        // true binds 1 and false binds 0; null leaves NULL, keeping true, false and unset distinct
        // after a write and read.
        Boolean highlightConclusion = entity.getHighlightConclusion();
        if (highlightConclusion != null) {
            stmt.bindLong(3, highlightConclusion ? 1l: 0l);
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
            stmt.bindLong(12, paperId);
        }
    }

    /**
     * After the base-class attach, gives the entity this DAO's session, which is null unless the
     * two-argument constructor was used.
     */
    @Override
    protected void attachEntity(DBPromotion entity) {
        super.attachEntity(entity);
        entity.setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, which starts at offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBPromotion readEntity(Cursor cursor, int offset) {
        // Reads 12 columns starting at offset. isNull is checked first so NULL becomes null, and
        // highlightConclusion is true for any nonzero stored value.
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
        // All 12 fields are overwritten, including to null for NULL columns, so none of the
        // entity's previous values remain.
        entity.setPaperId(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBPromotion entity, long rowId) {
        // Stores the row id from the insert as the entity's id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBPromotion entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Always true; the base class reads this flag to decide whether DBPromotion entities can
        // be updated.
        return true;
    }

}
