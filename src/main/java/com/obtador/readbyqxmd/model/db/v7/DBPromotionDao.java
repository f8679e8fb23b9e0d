/*
 * Maps DBPromotion entities to and from rows of the DBPROMOTION table, following the same greenDAO
 * hook pattern as the paper DAO. bindValues writes 12 fields into statement slots 1 to 12 and
 * readEntity reads cursor columns offset to offset+11, in the order fixed by the Properties
 * ordinals. The row id from an insert is copied into the entity's id, and attachEntity gives each
 * attached entity the shared DaoSession.
 */
package com.obtador.readbyqxmd.model.db.v7;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for table "DBPROMOTION".
*/
public class DBPromotionDao extends AbstractDao<DBPromotion, Long> {

    public static final String TABLENAME = "DBPROMOTION";

    private DaoSession daoSession;

    /**
     * Properties of entity DBPromotion.
     */
    public static class Properties {
        /**
         * Ordinal n here is cursor column offset+n and bind slot n+1; Id, ordinal 0, is the
         * primary key in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Footer = new Property(1, String.class, "footer", false, "FOOTER");
        public final static Property HighlightConclusion = new Property(2, Boolean.class, "highlightConclusion", false, "HIGHLIGHT_CONCLUSION");
        public final static Property Identifier = new Property(3, String.class, "identifier", false, "IDENTIFIER");
        public final static Property MoreInfoText = new Property(4, String.class, "moreInfoText", false, "MORE_INFO_TEXT");
        public final static Property MoreInfoTextExpanded = new Property(5, String.class, "moreInfoTextExpanded", false, "MORE_INFO_TEXT_EXPANDED");
        public final static Property MoreInfoTitle = new Property(6, String.class, "moreInfoTitle", false, "MORE_INFO_TITLE");
        public final static Property PmidToPromote = new Property(7, Long.class, "pmidToPromote", false, "PMID_TO_PROMOTE");
        public final static Property Signature = new Property(8, String.class, "signature", false, "SIGNATURE");
        public final static Property Type = new Property(9, Long.class, "type", false, "TYPE");
        public final static Property ViewLocation = new Property(10, Long.class, "viewLocation", false, "VIEW_LOCATION");
        /**
         * PAPER_ID is a plain Long column with no constraint declared here; matching it to a paper
         * row is left to the code that reads it.
         */
        public final static Property PaperId = new Property(11, Long.class, "paperId", false, "PAPER_ID");
    };


    protected DBPromotionDao() {
        super(null, null);
    }

    public DBPromotionDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    @Override
    protected void bindValues(android.database.sqlite.SQLiteStatement stmt, DBPromotion entity) {
        // Clears bindings left from the previous entity on the reused statement, so any null field
        // below is written as NULL rather than as a stale value.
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
            // Stored as 1 or 0; null stays unbound, so NULL, false and true remain three distinct
            // states.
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
 
        // Slot 12 is the last, ordinal 11 plus one, matching the 12 columns readEntity reads.
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(12, paperId);
        }
    }

    @Override
    protected void attachEntity(DBPromotion entity) {
        super.attachEntity(entity);
        // After the base attach, the entity gets the session held by this DAO, which is null if
        // the no-argument constructor was used.
        entity.setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column at offset, read as null when NULL so it is not mistaken for
        // key 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DBPromotion readEntity(Cursor cursor, int offset) {
        // Values go to the constructor in Properties order; each column is tested with isNull
        // first so NULL becomes null and not 0. highlightConclusion comes back as getShort(offset
        // + 2) != 0, so a stored 1 is true. With offset 35, for example after 35 other columns,
        // this reads columns 35 to 46.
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
        // Sets all 12 fields, so a NULL column clears the matching field instead of keeping its
        // old value.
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
    protected Long updateKeyAfterInsert(DBPromotion entity, long rowId) {
        // Writes the row id from the insert into the entity and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DBPromotion entity) {
        // Returns null for a null entity; otherwise the entity's id, which is null until it has
        // been inserted or set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class write the generated key back and attach the entity
        // after an insert.
        return true;
    }

}
