/*
 * Maps DBRecent objects to DBRECENT rows for greenDAO: id, a created time, identifier, userId and
 * paperId. The created Date is stored as a long number of epoch milliseconds and rebuilt as a Date
 * on read. bindValues and both readEntity methods share one column order. Inserted row ids are
 * copied back into the entity. The session from the public constructor is passed to each entity
 * attachEntity attaches.
 */
package com.obtador.readbyqxmd.model.db.v4;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class DBRecentDao extends AbstractDao<DBRecent, Long>
{

    /** Column descriptions of the DBRECENT table. */
    public static class Properties
    {
        /**
         * The ordinal is the cursor position after offset and the bind index minus one. For
         * example, userId is ordinal 3 and bind index 4.
         */
        public final static Property id = new Property( 0, Long.class, "id", true, "_id" );

        /**
         * Declared as Date, but kept in the table as a long number of milliseconds.
         */
        public final static Property created = new Property( 1, Date.class, "created", false, "CREATED" );

        public final static Property identifier = new Property( 2, Long.class, "identifier", false, "IDENTIFIER" );

        public final static Property userId = new Property( 3, Long.class, "userId", false, "USER_ID" );

        public final static Property paperId = new Property( 4, Long.class, "paperId", false, "PAPER_ID" );
    }


    protected DBRecentDao()
    {
        // The session field stays null through this constructor, so attachEntity would give
        // entities a null session.
        super( null, null );
    }

    public DBRecentDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession)
    {
        super( config, daoSession );
        // Stored because attachEntity passes it on to every entity it attaches.
        this.session = daoSession;
    }


    public static final String TABLENAME = "DBRECENT";

    private DaoSession session;


    @Override
    protected boolean isEntityUpdateable()
    {
        return true;
    }


    @Override
    protected void bindValues( final SQLiteStatement stmt, final DBRecent entity )
    {
        // Clears old bindings so that any field left unbound below is written as NULL.
        stmt.clearBindings();

        final Long id = entity.getId();
        if ( id != null )
        {
            stmt.bindLong( 1, id );
        }

        final Date created = entity.getCreated();
        if ( created != null )
        {
            // getTime gives milliseconds since the epoch. For example, a Date 1500 ms after the
            // epoch is stored as 1500.
            stmt.bindLong( 2, created.getTime() );
        }

        final Long identifier = entity.getIdentifier();
        if ( identifier != null )
        {
            stmt.bindLong( 3, identifier );
        }

        final Long userId = entity.getUserId();
        if ( userId != null )
        {
            stmt.bindLong( 4, userId );
        }

        final Long paperId = entity.getPaperId();
        if ( paperId != null )
        {
            stmt.bindLong( 5, paperId );
        }
    }


    /** Attaches the entity and hands it the session so it can resolve relations. */
    @Override
    protected void attachEntity( final DBRecent entity )
    {
        super.attachEntity( entity );
        entity.setDaoSession( session );
    }


    @Override
    public Long readKey( final Cursor cursor, final int offset )
    {
        // The key is the first column at offset, and NULL gives null.
        return cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 );
    }


    @Override
    public DBRecent readEntity( final Cursor cursor, final int offset )
    {
        DBRecent entity = new DBRecent(
                cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 ), // id
                cursor.isNull( offset + 1 ) ? null : new Date( cursor.getLong( offset + 1 ) ), // created
                cursor.isNull( offset + 2 ) ? null : cursor.getLong( offset + 2 ), // identifier
                cursor.isNull( offset + 3 ) ? null : cursor.getLong( offset + 3 ), // userId
                cursor.isNull( offset + 4 ) ? null : cursor.getLong( offset + 4 ) // paperId
                );
        return entity;
    }


    /**
     * Reads the same 5 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity( final Cursor cursor, final DBRecent entity, final int offset )
    {
        entity.setId( cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 ) );
        entity.setCreated( cursor.isNull( offset + 1 ) ? null : new Date( cursor.getLong( offset + 1 ) ) );
        entity.setIdentifier( cursor.isNull( offset + 2 ) ? null : cursor.getLong( offset + 2 ) );
        entity.setUserId( cursor.isNull( offset + 3 ) ? null : cursor.getLong( offset + 3 ) );
        entity.setPaperId( cursor.isNull( offset + 4 ) ? null : cursor.getLong( offset + 4 ) );
    }


    @Override
    protected Long updateKeyAfterInsert( final DBRecent entity, final long rowId )
    {

        // The inserted row id becomes the entity's id, which getKey returns from then on.
        entity.setId( rowId );
        return rowId;
    }


    @Override
    public Long getKey( final DBRecent entity )
    {
        // Returns null for a null entity and for one whose id has not been set.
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
