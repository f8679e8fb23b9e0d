/*
 * Maps DBLabelCollectionAuthor objects to three-column rows of DBLABEL_COLLECTION_AUTHOR for
 * greenDAO: an id, a label collection id and an external user id. bindValues and both readEntity
 * methods use one fixed column order. updateKeyAfterInsert writes the row id back so getKey can
 * return it. Unlike the keyword DAO, this class keeps no session and does not override
 * attachEntity.
 */
package com.obtador.readbyqxmd.model.db.v4;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class DBLabelCollectionAuthorDao extends AbstractDao<DBLabelCollectionAuthor, Long>
{
    /** Column descriptions of the DBLABEL_COLLECTION_AUTHOR table. */
    public static class Properties
    {
        /**
         * The ordinal sets both the cursor position after offset and the bind index minus one. For
         * example, externalUserId has ordinal 2, is bound at index 3 and is read from offset+2.
         */
        public final static Property id = new Property( 0, Long.class, "id", true, "_id" );

        public final static Property labelCollectionId = new Property( 1, Long.class, "labelCollectionId", false,
                "LABEL_COLLECTION_ID" );

        public final static Property externalUserId = new Property( 2, Long.class, "externalUserId", false,
                "EXTERNAL_USER_ID" );
    }


    protected DBLabelCollectionAuthorDao()
    {
        // Null config and session; no table configuration comes with an instance built this way.
        super( null, null );
    }

    public DBLabelCollectionAuthorDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession)
    {
        super( config, daoSession );
    }

    public static final String TABLENAME = "DBLABEL_COLLECTION_AUTHOR";

    @Override
    protected boolean isEntityUpdateable()
    {
        return true;
    }


    @Override
    protected void bindValues( final SQLiteStatement stmt, final DBLabelCollectionAuthor entity )
    {
        // Clears any value from an earlier use of this statement, so a null field below is stored
        // as NULL.
        stmt.clearBindings();

        final Long id = entity.getId();
        // A null id leaves _id unbound, and the inserted row's id comes back through
        // updateKeyAfterInsert.
        if ( id != null )
        {
            stmt.bindLong( 1, id );
        }

        final Long labelCollectionId = entity.getLabelCollectionId();
        if ( labelCollectionId != null )
        {
            stmt.bindLong( 2, labelCollectionId );
        }

        final Long externalUserId = entity.getExternalUserId();
        if ( externalUserId != null )
        {
            stmt.bindLong( 3, externalUserId );
        }
    }


    @Override
    public Long readKey( final Cursor cursor, final int offset )
    {
        // The key sits at offset+0; a NULL there gives null rather than 0.
        return cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 );
    }


    @Override
    public DBLabelCollectionAuthor readEntity( final Cursor cursor, final int offset )
    {
        // Reads offset+0 to offset+2 in the same order bindValues writes them. For example, with
        // offset 4 the labelCollectionId comes from column 5.
        DBLabelCollectionAuthor entity = new DBLabelCollectionAuthor(
                cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 ), // id
                cursor.isNull( offset + 1 ) ? null : cursor.getLong( offset + 1 ), // labelCollectionId
                cursor.isNull( offset + 2 ) ? null : cursor.getLong( offset + 2 ) // externalUserId
                );
        return entity;
    }


    /**
     * Reads the same 3 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity( final Cursor cursor, final DBLabelCollectionAuthor entity, final int offset )
    {
        entity.setId( cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 ) );
        entity.setLabelCollectionId( cursor.isNull( offset + 1 ) ? null : cursor.getLong( offset + 1 ) );
        entity.setExternalUserId( cursor.isNull( offset + 2 ) ? null : cursor.getLong( offset + 2 ) );
    }


    @Override
    protected Long updateKeyAfterInsert( final DBLabelCollectionAuthor entity, final long rowId )
    {

        // Copies the new row id into the entity so getKey returns it from now on.
        entity.setId( rowId );
        return rowId;
    }


    @Override
    public Long getKey( final DBLabelCollectionAuthor entity )
    {
        // Returns null for a null entity as well as for one whose id has not been set.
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
