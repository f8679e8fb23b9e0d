package com.obtador.readbyqxmd.model.db.v4;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for DBPROFESSION rows. Unlike the plain tables, it also overrides b to pass the session
 * field to each entity.
 */
public class DBProfessionDao extends AbstractDao
{

    @Override
    public Object a( final Object entity )
    {
        return getKey( (DBProfession) entity );
    }


    /** Column descriptions of the DBPROFESSION table. */
    public static class Properties
    {
        public final static Property id = new Property( 0, Long.class, "id", true, "_id" );

        public final static Property identifier = new Property( 1, Long.class, "identifier", false, "IDENTIFIER" );

        public final static Property name = new Property( 2, String.class, "name", false, "NAME" );
    }


    protected DBProfessionDao()
    {
        super( null, null );
    }


    public static final String TABLENAME = "DBPROFESSION";

    private DaoSession session;


    @Override
    protected boolean a()
    {
        return true;
    }


    @Override
    protected void a( final SQLiteStatement stmt, final Object object )
    {
        bindValues( stmt, (DBProfession) object );

    }


    /**
     * Index is ordinal + 1: id 1, identifier 2, name 3. Null fields are skipped, so they become
     * NULL only because of the clear below.
     */
    protected void bindValues( final SQLiteStatement stmt, final DBProfession entity )
    {
        // Must run before any bind. Otherwise values from the previous profession survive for
        // fields that are null here.
        stmt.clearBindings();

        final Long id = entity.getId();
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
    protected void b( final Object entity )
    {
        attachEntity( (DBProfession) entity );
    }


    /** Attaches the entity and hands it the session so it can resolve relations. */
    protected void attachEntity( final DBProfession entity )
    {
        super.b( entity );
        entity.setDaoSession( session );
    }


    @Override
    public Object c( final Cursor cursor, final int offset )
    {
        return readKey( cursor, offset );
    }


    public Long readKey( final Cursor cursor, final int offset )
    {
        return cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 );
    }


    @Override
    public Object d( final Cursor cursor, final int offset )
    {
        return readEntity( cursor, offset );
    }


    /**
     * Offsets follow the Properties ordinals. A NULL column gives null rather than 0 or an empty
     * string.
     */
    public DBProfession readEntity( final Cursor cursor, final int offset )
    {
        DBProfession entity = new DBProfession(
                cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 ), // id
                cursor.isNull( offset + 1 ) ? null : cursor.getLong( offset + 1 ), // identifier
                cursor.isNull( offset + 2 ) ? null : cursor.getString( offset + 2 ) // name
                );
        return entity;
    }


    @Override
    protected Object a( final Object entity, final long rowId )
    {
        return updateKeyAfterInsert( (DBProfession) entity, rowId );
    }


    /**
     * Copies the insert row id into the entity so getKey returns it. For example, rowId 9 gives id
     * 9.
     */
    protected Long updateKeyAfterInsert( final DBProfession entity, final long rowId )
    {

        entity.setId( rowId );
        return rowId;
    }


    /**
     * Null when the entity is null or has no id yet.
     */
    public Long getKey( final DBProfession entity )
    {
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
