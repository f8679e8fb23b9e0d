/*
 * Stores DBLink objects as rows of the DBLINK table through greenDAO's AbstractDao. Six fields are
 * involved: id, a text identifier, an integer successLinkProxy, type, url and paperId. bindValues
 * binds them at indexes 1 to 6, and both readEntity methods read them back from offset+0 to
 * offset+5 of a cursor. Once a row is inserted, updateKeyAfterInsert puts its row id into the
 * entity. getKey returns that id, and readKey reads it straight from a cursor.
 */
package com.obtador.readbyqxmd.model.db.v4;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class DBLinkDao extends AbstractDao<DBLink, Long>
{

    /** Column descriptions of the DBLINK table. */
    public static class Properties
    {
        /**
         * The ordinal gives the cursor position after offset and one less than the bind index. For
         * example, url is ordinal 4 and bind index 5.
         */
        public final static Property id = new Property( 0, Long.class, "id", true, "_id" );

        /**
         * In this table the identifier is text, so it is bound with bindString and read with
         * getString.
         */
        public final static Property identifier = new Property( 1, String.class, "identifier", false, "IDENTIFIER" );

        /**
         * Bound with bindLong, which widens the Integer, and read with getInt.
         */
        public final static Property successLinkProxy = new Property( 2, Integer.class, "successLinkProxy", false,
                "SUCCESS_LINK_PROXY" );

        public final static Property type = new Property( 3, String.class, "type", false, "TYPE" );

        public final static Property url = new Property( 4, String.class, "url", false, "URL" );

        public final static Property paperId = new Property( 5, Long.class, "paperId", false, "PAPER_ID" );
    }


    protected DBLinkDao()
    {
        // No config or session is passed, so an instance built this way has no table
        // configuration.
        super( null, null );
    }

    public DBLinkDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession)
    {
        super( config, daoSession );
    }


    public static final String TABLENAME = "DBLINK";

    @Override
    protected boolean isEntityUpdateable()
    {
        return true;
    }


    @Override
    protected void bindValues( final SQLiteStatement stmt, final DBLink entity )
    {
        // Clearing first ensures that fields left unbound because they are null are written as
        // NULL, not as a leftover value from an earlier bind.
        stmt.clearBindings();

        final Long id = entity.getId();
        // An unset id leaves _id unbound, and updateKeyAfterInsert fills it in afterwards.
        if ( id != null )
        {
            stmt.bindLong( 1, id );
        }

        final String identifier = entity.getIdentifier();
        if ( identifier != null )
        {
            stmt.bindString( 2, identifier );
        }

        final Integer successLinkProxy = entity.getSuccessLinkProxy();
        if ( successLinkProxy != null )
        {
            stmt.bindLong( 3, successLinkProxy );
        }

        final String type = entity.getType();
        if ( type != null )
        {
            stmt.bindString( 4, type );
        }

        final String url = entity.getUrl();
        if ( url != null )
        {
            stmt.bindString( 5, url );
        }

        final Long paperId = entity.getPaperId();
        if ( paperId != null )
        {
            stmt.bindLong( 6, paperId );
        }
    }


    @Override
    public Long readKey( final Cursor cursor, final int offset )
    {
        // Reads the key from the first column of this table's block, which starts at offset; a
        // NULL gives null.
        return cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 );
    }


    @Override
    public DBLink readEntity( final Cursor cursor, final int offset )
    {
        // Each column maps a NULL to null; the others go through the getter for their type. For
        // example, with offset 1 the type is read from column 4 and the paperId from column 6.
        DBLink entity = new DBLink(
                cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 ), // id
                cursor.isNull( offset + 1 ) ? null : cursor.getString( offset + 1 ), // identifier
                cursor.isNull( offset + 2 ) ? null : cursor.getInt( offset + 2 ), // successLinkProxy
                cursor.isNull( offset + 3 ) ? null : cursor.getString( offset + 3 ), // type
                cursor.isNull( offset + 4 ) ? null : cursor.getString( offset + 4 ), // url
                cursor.isNull( offset + 5 ) ? null : cursor.getLong( offset + 5 ) // paperId
                );
        return entity;
    }


    /**
     * Reads the same 6 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity( final Cursor cursor, final DBLink entity, final int offset )
    {
        entity.setId( cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 ) );
        entity.setIdentifier( cursor.isNull( offset + 1 ) ? null : cursor.getString( offset + 1 ) );
        entity.setSuccessLinkProxy( cursor.isNull( offset + 2 ) ? null : cursor.getInt( offset + 2 ) );
        entity.setType( cursor.isNull( offset + 3 ) ? null : cursor.getString( offset + 3 ) );
        entity.setUrl( cursor.isNull( offset + 4 ) ? null : cursor.getString( offset + 4 ) );
        entity.setPaperId( cursor.isNull( offset + 5 ) ? null : cursor.getLong( offset + 5 ) );
    }


    @Override
    protected Long updateKeyAfterInsert( final DBLink entity, final long rowId )
    {

        // Keeps the entity's id in line with the row it was just inserted as.
        entity.setId( rowId );
        return rowId;
    }


    @Override
    public Long getKey( final DBLink entity )
    {
        // Null is the result both for a null entity and for one with no id yet.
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
