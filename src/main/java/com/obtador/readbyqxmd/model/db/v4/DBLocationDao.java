/*
 * Converts DBLocation objects to and from three-column DBLOCATION rows (id, a numeric identifier
 * and a name) for greenDAO. bindValues writes the fields in that order, and the readEntity methods
 * read them in the same order. The row id from an insert goes back into the entity through
 * updateKeyAfterInsert.
 */
package com.obtador.readbyqxmd.model.db.v4;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class DBLocationDao extends AbstractDao<DBLocation, Long>
{

    /** Column descriptions of the DBLOCATION table. */
    public static class Properties
    {
        /**
         * The ordinal is the cursor position after offset and one less than the bind index. For
         * example, name is ordinal 2 and bind index 3.
         */
        public final static Property id = new Property( 0, Long.class, "id", true, "_id" );

        public final static Property identifier = new Property( 1, Long.class, "identifier", false, "IDENTIFIER" );

        public final static Property name = new Property( 2, String.class, "name", false, "NAME" );
    }


    protected DBLocationDao()
    {
        // Null config and session are passed, so no table configuration comes with this instance.
        super( null, null );
    }

    public DBLocationDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession)
    {
        super( config, daoSession );
    }


    public static final String TABLENAME = "DBLOCATION";

    @Override
    protected boolean isEntityUpdateable()
    {
        return true;
    }


    @Override
    protected void bindValues( final SQLiteStatement stmt, final DBLocation entity )
    {
        // Clears bindings from any earlier use, so a null identifier or name is stored as NULL.
        stmt.clearBindings();

        final Long id = entity.getId();
        // A null id is left unbound; the inserted row id is copied back afterwards.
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
    }


    @Override
    public Long readKey( final Cursor cursor, final int offset )
    {
        // Reads the key at offset+0, giving null for a NULL column rather than 0.
        return cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 );
    }


    @Override
    public DBLocation readEntity( final Cursor cursor, final int offset )
    {
        // With offset 0, the id, identifier and name come from columns 0, 1 and 2; each NULL
        // becomes null.
        DBLocation entity = new DBLocation(
                cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 ), // id
                cursor.isNull( offset + 1 ) ? null : cursor.getLong( offset + 1 ), // identifier
                cursor.isNull( offset + 2 ) ? null : cursor.getString( offset + 2 ) // name
                );
        return entity;
    }


    /**
     * Reads the same 3 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity( final Cursor cursor, final DBLocation entity, final int offset )
    {
        entity.setId( cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 ) );
        entity.setIdentifier( cursor.isNull( offset + 1 ) ? null : cursor.getLong( offset + 1 ) );
        entity.setName( cursor.isNull( offset + 2 ) ? null : cursor.getString( offset + 2 ) );
    }


    @Override
    protected Long updateKeyAfterInsert( final DBLocation entity, final long rowId )
    {

        // The new row id becomes the entity's id, which getKey then returns.
        entity.setId( rowId );
        return rowId;
    }


    @Override
    public Long getKey( final DBLocation entity )
    {
        // Returns null for a null entity and for an entity that has no id yet.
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
