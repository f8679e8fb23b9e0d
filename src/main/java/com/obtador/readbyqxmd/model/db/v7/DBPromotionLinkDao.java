/*
 * Maps DBPromotionLink entities to and from the DBPROMOTION_LINK table through greenDAO's
 * AbstractDao, keyed by a Long id. Six columns travel in a fixed order (id, identifier, type, url,
 * verificationRequired, promotionId): bindValues writes them as parameters 1 to 6, and both
 * readEntity methods read them at offset+0 to offset+5. The Boolean flag is stored as the integer
 * 1 or 0 and turned back into a Boolean on reading. A null field becomes SQL NULL on writing and
 * null again on reading.
 */
package com.obtador.readbyqxmd.model.db.v7;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;

/**
 * DAO for table "DBPROMOTION_LINK".
*/
public class DBPromotionLinkDao extends AbstractDao<DBPromotionLink, Long> {

    public static final String TABLENAME = "DBPROMOTION_LINK";

    /**
     * Properties of entity DBPromotionLink.<br/>
     * Can be used for referencing column names.
    */
    public static class Properties {
        /**
         * Each ordinal here is also the cursor offset read in readEntity and one less than the
         * bind index in bindValues; for example, url has ordinal 3, is read at offset+3 and is
         * bound as parameter 4.
         */
        public final static de.greenrobot.dao.Property idColumn = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property identifierColumn = new de.greenrobot.dao.Property(1, String.class, "identifier", false, "IDENTIFIER");
        public final static de.greenrobot.dao.Property typeColumn = new de.greenrobot.dao.Property(2, String.class, "type", false, "TYPE");
        public final static de.greenrobot.dao.Property urlColumn = new de.greenrobot.dao.Property(3, String.class, "url", false, "URL");
        public final static de.greenrobot.dao.Property verificationRequiredColumn = new de.greenrobot.dao.Property(4, Boolean.class, "verificationRequired", false, "VERIFICATION_REQUIRED");
        public final static de.greenrobot.dao.Property promotionIdColumn = new de.greenrobot.dao.Property(5, Long.class, "promotionId", false, "PROMOTION_ID");
    };


    /**
     * Gives the base class a null config and a null session; the public constructor is the one
     * that supplies both.
     */
    protected DBPromotionLinkDao() {
        super(null, null);
    }

    public DBPromotionLinkDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long getKey(DBPromotionLink entity) {
        // A null entity gives a null key; an entity that has not been saved and has no id also
        // gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected void bindValues(SQLiteStatement stmt, DBPromotionLink entity) {
        // The statement is reused between entities, so bindings are reset first; each null field
        // below is skipped and is therefore written as NULL instead of keeping a value from an
        // earlier entity.
        stmt.clearBindings();
    	 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindString(2, identifier);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(3, type);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(4, url);
        }
 
        Boolean verificationRequired = entity.getVerificationRequired();
        if (verificationRequired != null) {
            // SQLite has no boolean type, so true is stored as 1 and false as 0, while null is
            // left unbound.
            stmt.bindLong(5, verificationRequired ? 1L: 0L);
        }
 
        Long promotionId = entity.getPromotionId();
        if (promotionId != null) {
            stmt.bindLong(6, promotionId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column, so the base class can look up an identity without building
        // the whole entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    
    
    /** @inheritdoc */
    @Override
    public DBPromotionLink readEntity(Cursor cursor, int offset) {
        // verificationRequired is read back with getShort(...) != 0, so a stored 1 gives true, 0
        // gives false, and NULL gives null, which keeps all three states bindValues can write.
        DBPromotionLink entity = new DBPromotionLink(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // identifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
            cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // verificationRequired
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // promotionId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBPromotionLink entity, int offset) {
        // Refreshes an existing object using the same offsets and decoding as the
        // constructor-based readEntity, including the 1/0 conversion for verificationRequired.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVerificationRequired(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
        entity.setPromotionId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
    }
    
    @Override
    protected Long updateKeyAfterInsert(DBPromotionLink entity, long rowId) {
        // Gives the newly inserted entity the row id from the insert as its key, so an entity
        // inserted with a null id afterwards reports getId() == rowId.
        entity.setId(rowId);
        return rowId;
    }
}
