/*
 * Reads and writes DBProfession objects as three-column DBPROFESSION rows (id, numeric identifier
 * and name) for greenDAO. bindValues fills a statement at indexes 1 to 3, and both readEntity
 * methods read back from offset+0 to offset+2. After an insert, updateKeyAfterInsert sets the id
 * that getKey returns. The session stored by the public constructor is what attachEntity hands to
 * each entity.
 */
package com.obtador.readbyqxmd.model.db.v4;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

/**
 * DAO for DBPROFESSION rows. Unlike the plain tables, it also overrides attachEntity to pass the
 * session field to each entity.
 */
public class DBProfessionDao extends AbstractDao<DBProfession, Long>
{

    /** Column descriptions of the DBPROFESSION table. */
    public static class Properties
    {
        /**
         * The ordinal gives the cursor position after offset and the bind index minus one. For
         * example, identifier has ordinal 1 and bind index 2.
         */
        public final static Property id = new Property( 0, Long.class, "id", true, "_id" );

        public final static Property identifier = new Property( 1, Long.class, "identifier", false, "IDENTIFIER" );

        public final static Property name = new Property( 2, String.class, "name", false, "NAME" );
    }


    protected DBProfessionDao()
    {
        // The session field stays null here, so any entity attached through such an instance would
        // get a null session.
        super( null, null );
    }

    public DBProfessionDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession)
    {
        super( config, daoSession );
        // Kept because attachEntity passes it to each entity it attaches.
        this.session = daoSession;
    }


    public static final String TABLENAME = "DBPROFESSION";

    private DaoSession session;


    @Override
    protected boolean isEntityUpdateable()
    {
        return true;
    }


    @Override
    protected void bindValues( final SQLiteStatement stmt, final DBProfession entity )
    {
        // Clearing first stops a value from an earlier bind from taking the place of a null field.
        stmt.clearBindings();

        final Long id = entity.getId();
        // A null id leaves _id unbound; the real id comes back through updateKeyAfterInsert.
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


    /** Attaches the entity and hands it the session so it can resolve relations. */
    @Override
    protected void attachEntity( final DBProfession entity )
    {
        super.attachEntity( entity );
        entity.setDaoSession( session );
    }


    @Override
    public Long readKey( final Cursor cursor, final int offset )
    {
        // The key is the first column at offset; a NULL there gives null.
        return cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 );
    }


    @Override
    public DBProfession readEntity( final Cursor cursor, final int offset )
    {
        // Column order matches bindValues. For example, with offset 3 the name is read from column
        // 5, and a NULL becomes null.
        DBProfession entity = new DBProfession(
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
    public void readEntity( final Cursor cursor, final DBProfession entity, final int offset )
    {
        entity.setId( cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 ) );
        entity.setIdentifier( cursor.isNull( offset + 1 ) ? null : cursor.getLong( offset + 1 ) );
        entity.setName( cursor.isNull( offset + 2 ) ? null : cursor.getString( offset + 2 ) );
    }


    @Override
    protected Long updateKeyAfterInsert( final DBProfession entity, final long rowId )
    {

        // Records the inserted row id on the entity so later updates and getKey use it.
        entity.setId( rowId );
        return rowId;
    }


    @Override
    public Long getKey( final DBProfession entity )
    {
        // Returns null when the entity is null and when its id is still unset.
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
