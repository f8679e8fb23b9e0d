/*
 * Translates between DBKeyword objects and rows of the DBKEYWORD table for the greenDAO
 * AbstractDao base class. bindValues writes the seven fields into a prepared statement in column
 * order. The two readEntity methods read that same order back from a cursor, either into a new
 * entity or into an existing one. After an insert, updateKeyAfterInsert copies the new row id into
 * the entity, and getKey and readKey treat that id as the primary key. The session given to the
 * public constructor is kept and passed to each entity that attachEntity attaches.
 */
package com.obtador.readbyqxmd.model.db.v4;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class DBKeywordDao extends AbstractDao<DBKeyword, Long>
{

    /** Column descriptions of the DBKEYWORD table. */
    public static class Properties
    {
        /**
         * Each ordinal is both the cursor position relative to offset in readEntity and one less
         * than the bind index in bindValues. For example, name has ordinal 2, is bound at index 3
         * and is read from offset+2. The true flag marks _id as the primary key.
         */
        public final static Property id = new Property( 0, Long.class, "id", true, "_id" );

        public final static Property identifier = new Property( 1, Long.class, "identifier", false, "IDENTIFIER" );

        public final static Property name = new Property( 2, String.class, "name", false, "NAME" );

        /**
         * The Integer counts are bound with bindLong, which widens each int to long, and are read
         * back with getInt.
         */
        public final static Property newPaperCount = new Property( 3, Integer.class, "newPaperCount", false,
                "NEW_PAPER_COUNT" );

        public final static Property totalPaperCount = new Property( 4, Integer.class, "totalPaperCount", false,
                "TOTAL_PAPER_COUNT" );

        public final static Property unreadPaperCount = new Property( 5, Integer.class, "unreadPaperCount", false,
                "UNREAD_PAPER_COUNT" );

        public final static Property userId = new Property( 6, Long.class, "userId", false, "USER_ID" );
    }


    protected DBKeywordDao()
    {
        // Passes a null config and a null session, and the session field stays null, so
        // attachEntity on such an instance would hand entities a null session.
        super( null, null );
    }

    public DBKeywordDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession)
    {
        super( config, daoSession );
        this.session = daoSession;
    }


    public static final String TABLENAME = "DBKEYWORD";

    private DaoSession session;


    @Override
    protected boolean isEntityUpdateable()
    {
        return true;
    }


    @Override
    protected void bindValues( final SQLiteStatement stmt, final DBKeyword entity )
    {
        // Clearing first means any field skipped below because it is null goes in as NULL, not as
        // a value left over from an earlier bind on the same statement.
        stmt.clearBindings();

        final Long id = entity.getId();
        // With a null id the _id parameter stays unbound; updateKeyAfterInsert later copies the
        // inserted row id into the entity.
        if ( id != null )
        {
            stmt.bindLong( 1, id );
        }

        final Long identifier = entity.getIdentifier();
        if ( identifier != null )
        {
            stmt.bindLong( 2, identifier );
        }

        final String name = entity.getName();
        if ( name != null )
        {
            stmt.bindString( 3, name );
        }

        final Integer newPaperCount = entity.getNewPaperCount();
        if ( newPaperCount != null )
        {
            stmt.bindLong( 4, newPaperCount );
        }

        final Integer totalPaperCount = entity.getTotalPaperCount();
        if ( totalPaperCount != null )
        {
            stmt.bindLong( 5, totalPaperCount );
        }

        final Integer unreadPaperCount = entity.getUnreadPaperCount();
        if ( unreadPaperCount != null )
        {
            stmt.bindLong( 6, unreadPaperCount );
        }

        final Long userId = entity.getUserId();
        if ( userId != null )
        {
            stmt.bindLong( 7, userId );
        }
    }


    /** Attaches the entity and hands it the session so it can resolve relations. */
    @Override
    protected void attachEntity( final DBKeyword entity )
    {
        super.attachEntity( entity );
        entity.setDaoSession( session );
    }


    @Override
    public Long readKey( final Cursor cursor, final int offset )
    {
        // offset is the cursor column where this table's columns start, and the key is the first
        // of them. A NULL _id gives null rather than 0.
        return cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 );
    }


    @Override
    public DBKeyword readEntity( final Cursor cursor, final int offset )
    {
        // Reads offset+0 through offset+6 in Properties order and turns each SQL NULL into a Java
        // null. For example, with offset 2 the name is taken from cursor column 4.
        DBKeyword entity = new DBKeyword(
                cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 ), // id
                cursor.isNull( offset + 1 ) ? null : cursor.getLong( offset + 1 ), // identifier
                cursor.isNull( offset + 2 ) ? null : cursor.getString( offset + 2 ), // name
                cursor.isNull( offset + 3 ) ? null : cursor.getInt( offset + 3 ), // newPaperCount
                cursor.isNull( offset + 4 ) ? null : cursor.getInt( offset + 4 ), // totalPaperCount
                cursor.isNull( offset + 5 ) ? null : cursor.getInt( offset + 5 ), // unreadPaperCount
                cursor.isNull( offset + 6 ) ? null : cursor.getLong( offset + 6 ) // userId
                );
        return entity;
    }


    /**
     * Reads the same 7 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity( final Cursor cursor, final DBKeyword entity, final int offset )
    {
        entity.setId( cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 ) );
        entity.setIdentifier( cursor.isNull( offset + 1 ) ? null : cursor.getLong( offset + 1 ) );
        entity.setName( cursor.isNull( offset + 2 ) ? null : cursor.getString( offset + 2 ) );
        entity.setNewPaperCount( cursor.isNull( offset + 3 ) ? null : cursor.getInt( offset + 3 ) );
        entity.setTotalPaperCount( cursor.isNull( offset + 4 ) ? null : cursor.getInt( offset + 4 ) );
        entity.setUnreadPaperCount( cursor.isNull( offset + 5 ) ? null : cursor.getInt( offset + 5 ) );
        entity.setUserId( cursor.isNull( offset + 6 ) ? null : cursor.getLong( offset + 6 ) );
    }


    @Override
    protected Long updateKeyAfterInsert( final DBKeyword entity, final long rowId )
    {

        // Storing the inserted row id lets getKey and later updates address that row.
        entity.setId( rowId );
        return rowId;
    }


    @Override
    public Long getKey( final DBKeyword entity )
    {
        // Gives null both for a null entity and for an entity not yet inserted, whose id is still
        // null.
        if ( entity != null )
        {
            return entity.getId();
        }
        else
        {
            return null;
        }
    }

}
