/*
 * Maps DBJournalClub objects to and from rows of the DBJOURNAL_CLUB SQLite table through
 * greenDAO's AbstractDao. The Properties constants, the column list in createTable, the bind
 * indexes in bindValues and the cursor offsets in both readEntity methods describe the same nine
 * columns in the same order. A column added or moved must therefore be changed in all of them
 * together. AbstractDao calls bindValues for inserts and updates, the readEntity methods when
 * loading query results, and updateKeyAfterInsert after an insert to hand the new row id back to
 * the entity.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table 'DBJOURNAL_CLUB'.
*/
public class DBJournalClubDao extends AbstractDao<DBJournalClub, Long> {

    public static final String TABLENAME = "DBJOURNAL_CLUB";

    /**
     * Properties of entity DBJournalClub.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal is the column position used as the cursor offset; true marks this property
         * as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Queried with IN by DBJournalClub when matching API items to stored rows.
         */
        public final static Property Identifier = new Property(1, String.class, "identifier", false, "IDENTIFIER");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property DescriptionHtml = new Property(3, String.class, "descriptionHtml", false, "DESCRIPTION_HTML");
        public final static Property EventDate = new Property(4, String.class, "eventDate", false, "EVENT_DATE");
        public final static Property RegisterLink = new Property(5, String.class, "registerLink", false, "REGISTER_LINK");
        public final static Property RegisterLinkText = new Property(6, String.class, "registerLinkText", false, "REGISTER_LINK_TEXT");
        public final static Property ViewLink = new Property(7, String.class, "viewLink", false, "VIEW_LINK");
        public final static Property ViewLinkText = new Property(8, String.class, "viewLinkText", false, "VIEW_LINK_TEXT");
    };


    public DBJournalClubDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing when the table already exists, so it can run
        // on every open without failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DBJOURNAL_CLUB' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IDENTIFIER' TEXT," + // 1: identifier
                "'TITLE' TEXT," + // 2: title
                "'DESCRIPTION_HTML' TEXT," + // 3: descriptionHtml
                "'EVENT_DATE' TEXT," + // 4: eventDate
                "'REGISTER_LINK' TEXT," + // 5: registerLink
                "'REGISTER_LINK_TEXT' TEXT," + // 6: registerLinkText
                "'VIEW_LINK' TEXT," + // 7: viewLink
                "'VIEW_LINK_TEXT' TEXT);"); // 8: viewLinkText
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBJournalClub entity) {
        // Statements are reused between rows, so earlier bindings are cleared first; a null field
        // is then left unbound and stored as SQL NULL instead of keeping the previous entity's
        // value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // SQLite bind indexes start at 1, so the column at cursor offset n is bound at index
            // n+1 here.
            stmt.bindLong(1, id);
        }
 
        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(2, identifier);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
 
        String descriptionHtml = entity.getDescriptionHtml();
        if (descriptionHtml != null) {
            stmt.bindString(4, descriptionHtml);
        }
 
        String eventDate = entity.getEventDate();
        if (eventDate != null) {
            stmt.bindString(5, eventDate);
        }
 
        String registerLink = entity.getRegisterLink();
        if (registerLink != null) {
            stmt.bindString(6, registerLink);
        }
 
        String registerLinkText = entity.getRegisterLinkText();
        if (registerLinkText != null) {
            stmt.bindString(7, registerLinkText);
        }
 
        String viewLink = entity.getViewLink();
        if (viewLink != null) {
            stmt.bindString(8, viewLink);
        }
 
        String viewLinkText = entity.getViewLinkText();
        if (viewLinkText != null) {
            stmt.bindString(9, viewLinkText);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 0 is the _id column; a NULL there becomes a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBJournalClub readEntity(Cursor cursor, int offset) {
        // Builds a new entity from nine consecutive columns starting at offset, which is nonzero
        // when the row is read as part of a wider result.
        DBJournalClub entity = new DBJournalClub( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // identifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // descriptionHtml
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // eventDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // registerLink
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // registerLinkText
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // viewLink
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // viewLinkText
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBJournalClub entity, int offset) {
        // Refreshes an existing object in place with the same column mapping, so callers holding
        // that object see the loaded values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescriptionHtml(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setEventDate(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRegisterLink(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRegisterLinkText(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setViewLink(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setViewLinkText(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBJournalClub entity, long rowId) {
        // Stores the SQLite row id as the primary key so later updates and deletes of the same
        // object find its row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBJournalClub entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets AbstractDao's update methods be used on this table; DBJournalClub
        // relies on this for updateInTx.
        return true;
    }
    
}
