/*
 * Maps DBPromotion entities to the DBPROMOTION table through the same greenDAO hooks as the paper
 * DAO. bindValues writes the 12 fields in column order, and the readEntity methods read them back
 * from a cursor offset, keeping NULL as null. updateKeyAfterInsert stores the row id assigned on
 * insert, which getKey and readKey then expose. PaperId and PmidToPromote are plain numbers here,
 * and no paper is loaded from them. Entities that the base class attaches receive the session kept
 * from the constructor.
 */
package com.obtador.readbyqxmd.model.db.v6;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/** 
 * DAO for table "DBPROMOTION".
*/
public class DBPromotionDao extends de.greenrobot.dao.AbstractDao<DBPromotion, Long> {

    /**
     * SQLite table whose 12 columns, listed in Properties, this DAO reads and writes.
     */
    public static final String TABLENAME = "DBPROMOTION";

    /**
     * Properties of entity DBPromotion.
    */
    public static class Properties {
        /**
         * Ordinals run from 0 to 11. Ordinal n is read at offset + n and bound at parameter n + 1;
         * for example, PaperId is read at offset + 11 and bound at 12. Properties, bindValues and
         * readEntity must change together.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property Footer = new de.greenrobot.dao.Property(1, String.class, "footer", false, "FOOTER");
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
         * Plain Long column; nothing in this DAO checks that a DBPAPER row with this id exists, or
         * clears this value when such a row goes away.
         */
        public final static de.greenrobot.dao.Property PaperId = new de.greenrobot.dao.Property(11, Long.class, "paperId", false, "PAPER_ID");
    };

    /**
     * Set only by the public constructor and handed to entities in attachEntity; it stays null
     * after the protected constructor.
     */
    private DaoSession session;


    /**
     * Gives the base class a null config and a null session, so this constructor yields a DAO
     * without a table configuration or a session.
     */
    protected DBPromotionDao() {
        super(null, null);
    }

    public DBPromotionDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.session = daoSession;
    }

    /** Binds the entity's fields to the statement's parameters, skipping nulls. */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBPromotion entity) {
        // Skipped null fields must end up NULL rather than keep a value from an earlier bind on a
        // reused statement, so all bindings are cleared first.
        stmt.clearBindings();
 
        // Leaving parameter 1 unbound for a null id stores NULL in _id, and updateKeyAfterInsert
        // then copies the assigned row id back onto the entity.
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
            // Stored as 1 or 0. readEntity reads any nonzero value as true and keeps a NULL column
            // as null.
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
            stmt.bindLong(12, paperId);
        }
    }

    /** Reads the primary key from the cursor row. */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only column offset + 0 is read, so the _id column must come first in the selected block;
        // a NULL id gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** Builds an entity from the cursor row. */
    @Override
    public DBPromotion readEntity(Cursor cursor, int offset) {
        // The 12 values go to the DBPromotion constructor by position, so the argument order must
        // match its parameters as well as the column order; isNull is checked first because
        // getLong cannot return null.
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
        // Every field is set, including to null for NULL columns, so nothing from the entity's
        // earlier state survives the reload.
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
    
    /** Stores the row id assigned on insert as the entity's id. */
    @Override
    protected Long updateKeyAfterInsert(DBPromotion entity, long rowId) {
        // For an entity inserted with a null id that receives row id 7, getId() becomes 7 and 7 is
        // returned to the base class.
        entity.setId(rowId);
        return rowId;
    }
    
    /** Returns the entity's primary key, or null for a null entity. */
    @Override
    public Long getKey(DBPromotion entity) {
        // Returns null both for a null entity and for an entity whose id is still unset.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Always true, so DBPromotion entities can be updated through this DAO.
     */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    /** Attaches the entity and hands it the session. */
    @Override
    protected void attachEntity(DBPromotion entity) {
        // The base attach runs before the entity receives the session, so the entity has it only
        // after super.attachEntity returns.
        super.attachEntity(entity);
        entity.setDaoSession(session);
    }
}
