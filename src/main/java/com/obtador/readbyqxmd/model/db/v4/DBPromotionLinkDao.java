/*
 * Persists DBPromotionLink objects in the DBPROMOTION_LINK table through greenDAO. The id,
 * identifier, type, url, a verificationRequired flag and promotionId are bound at indexes 1 to 6.
 * Both readEntity methods read the same fields back from offset+0 to offset+5. The flag is kept as
 * an integer 1 or 0 and turned back into a Boolean on read. After an insert, the row id is copied
 * into the entity so getKey can return it.
 */
package com.obtador.readbyqxmd.model.db.v4;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class DBPromotionLinkDao extends AbstractDao<DBPromotionLink, Long>
{

    /** Column descriptions of the DBPROMOTION_LINK table. */
    public static class Properties
    {
        /**
         * The ordinal is the cursor position after offset and one less than the bind index. For
         * example, verificationRequired is ordinal 4 and bind index 5.
         */
        public final static Property id = new Property( 0, Long.class, "id", true, "_id" );

        public final static Property identifier = new Property( 1, String.class, "identifier", false, "IDENTIFIER" );

        public final static Property type = new Property( 2, String.class, "type", false, "TYPE" );

        public final static Property url = new Property( 3, String.class, "url", false, "URL" );

        /**
         * A Boolean column that is stored as a number, not as text; see bindValues and readEntity.
         */
        public final static Property verificationRequired = new Property( 4, Boolean.class, "verificationRequired",
                false, "VERIFICATION_REQUIRED" );

        public final static Property promotionId = new Property( 5, Long.class, "promotionId", false,
                "PROMOTION_ID" );
    }


    protected DBPromotionLinkDao()
    {
        // Null config and session are handed to AbstractDao, so an instance built this way has no
        // table configuration.
        super( null, null );
    }

    public DBPromotionLinkDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession)
    {
        super( config, daoSession );
    }


    public static final String TABLENAME = "DBPROMOTION_LINK";

    @Override
    protected boolean isEntityUpdateable()
    {
        return true;
    }


    @Override
    protected void bindValues( final SQLiteStatement stmt, final DBPromotionLink entity )
    {
        // Resets earlier bindings so each null field below is stored as NULL rather than as a
        // stale value.
        stmt.clearBindings();

        final Long id = entity.getId();
        // A null id leaves _id unbound; updateKeyAfterInsert later sets it from the inserted row.
        if ( id != null )
        {
            stmt.bindLong( 1, id );
        }

        final String identifier = entity.getIdentifier();
        if ( identifier != null )
        {
            stmt.bindString( 2, identifier );
        }

        final String type = entity.getType();
        if ( type != null )
        {
            stmt.bindString( 3, type );
        }

        final String url = entity.getUrl();
        if ( url != null )
        {
            stmt.bindString( 4, url );
        }

        final Boolean verificationRequired = entity.getVerificationRequired();
        if ( verificationRequired != null )
        {
            // true is stored as 1 and false as 0; a null flag stays unbound and so becomes NULL.
            stmt.bindLong( 5, verificationRequired ? 1L : 0L );
        }

        final Long promotionId = entity.getPromotionId();
        if ( promotionId != null )
        {
            stmt.bindLong( 6, promotionId );
        }
    }


    @Override
    public Long readKey( final Cursor cursor, final int offset )
    {
        // Reads the key from offset+0; a NULL there gives null rather than 0.
        return cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 );
    }


    @Override
    public DBPromotionLink readEntity( final Cursor cursor, final int offset )
    {
        // Any nonzero number read from offset+4 becomes true. For example, a stored 1 gives true,
        // 0 gives false and NULL gives null.
        DBPromotionLink entity = new DBPromotionLink(
                cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 ), // id
                cursor.isNull( offset + 1 ) ? null : cursor.getString( offset + 1 ), // identifier
                cursor.isNull( offset + 2 ) ? null : cursor.getString( offset + 2 ), // type
                cursor.isNull( offset + 3 ) ? null : cursor.getString( offset + 3 ), // url
                cursor.isNull( offset + 4 ) ? null : cursor.getShort( offset + 4 ) != 0, // verificationRequired
                cursor.isNull( offset + 5 ) ? null : cursor.getLong( offset + 5 ) // promotionId
                );
        return entity;
    }


    /**
     * Reads the same 6 columns as readEntity(Cursor, int) into an existing entity.
     */
    @Override
    public void readEntity( final Cursor cursor, final DBPromotionLink entity, final int offset )
    {
        entity.setId( cursor.isNull( offset + 0 ) ? null : cursor.getLong( offset + 0 ) );
        entity.setIdentifier( cursor.isNull( offset + 1 ) ? null : cursor.getString( offset + 1 ) );
        entity.setType( cursor.isNull( offset + 2 ) ? null : cursor.getString( offset + 2 ) );
        entity.setUrl( cursor.isNull( offset + 3 ) ? null : cursor.getString( offset + 3 ) );
        entity.setVerificationRequired( cursor.isNull( offset + 4 ) ? null : cursor.getShort( offset + 4 ) != 0 );
        entity.setPromotionId( cursor.isNull( offset + 5 ) ? null : cursor.getLong( offset + 5 ) );
    }


    @Override
    protected Long updateKeyAfterInsert( final DBPromotionLink entity, final long rowId )
    {

        // Ties the entity to the row it was inserted as by setting its id.
        entity.setId( rowId );
        return rowId;
    }


    @Override
    public Long getKey( final DBPromotionLink entity )
    {
        // Gives null for a null entity and for one whose id is still unset.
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
