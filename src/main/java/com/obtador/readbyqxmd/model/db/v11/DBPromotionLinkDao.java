/*
 * Maps PromotionLink objects to rows of the DBPROMOTION_LINK table through greenDAO's AbstractDao,
 * which calls these hooks when it inserts, loads or refreshes entities. bindValues writes the six
 * fields into a prepared statement, and the two readEntity methods read them back from a cursor.
 * For that to work, the Properties ordinals, the 1-based bind indexes and the 0-based cursor
 * offsets must stay in step. After an insert, updateKeyAfterInsert copies SQLite's row id into the
 * entity, where getKey finds it.
 */
package com.obtador.readbyqxmd.model.db.v11;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class DBPromotionLinkDao extends AbstractDao<PromotionLink, Long> {
  public static final String TABLENAME = "DBPROMOTION_LINK";

  /**
   * Properties of entity PromotionLink, one per table column.
  */
  public static class Properties {
    /**
     * Each ordinal equals a cursor offset and is one less than a bind index: url has ordinal 3, is
     * read at offset + 3 and is bound at index 4.
     */
    public final static Property id = new Property(0, Long.class, "id", true, "_id");
    public final static Property identifier = new Property(1, String.class, "identifier", false, "IDENTIFIER");
    public final static Property type = new Property(2, String.class, "type", false, "TYPE");
    public final static Property url = new Property(3, String.class, "url", false, "URL");
    public final static Property verificationRequired = new Property(4, Boolean.class, "verificationRequired", false, "VERIFICATION_REQUIRED");
    public final static Property promotionId = new Property(5, Long.class, "promotionId", false, "PROMOTION_ID");
  }


  protected DBPromotionLinkDao() {
    super(null, null);
  }

  public DBPromotionLinkDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  @Override
  protected boolean isEntityUpdateable() {
    return true;
  }

  @Override
  protected void bindValues(SQLiteStatement stmt, PromotionLink entity) {
    // The statement is reused between entities, so clearing it matters: a null field below is
    // skipped, and without the clear it would keep the previous entity's value instead of being
    // stored as SQL NULL.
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
      // SQLite has no boolean type, so true is stored as 1 and false as 0; readEntity turns any
      // nonzero value back into true.
      stmt.bindLong(5, verificationRequired ? 1L : 0L);
    }

    Long promotionId = entity.getPromotionId();
    if (promotionId != null) {
      stmt.bindLong(6, promotionId);
    }
  }

  @Override
  public Long getKey(PromotionLink entity) {
    if(entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    // The key is the first column of this entity's block. A join that places these columns after
    // six others passes offset 6, and the id is then read from column 6.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }
  
  @Override
  public PromotionLink readEntity(Cursor cursor, int offset) {
    // A NULL column gives a null field rather than 0 or false, so a null written by bindValues
    // comes back as null.
    PromotionLink entity = new PromotionLink( //
      cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
      cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // identifier
      cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // type
      cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
      cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0, // verificationRequired
      cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // promotionId
    );
    return entity;
  }

  /**
   * Reads the same 6 columns as readEntity(Cursor, int) into an existing entity.
   */
  @Override
  public void readEntity(Cursor cursor, PromotionLink entity, int offset) {
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    entity.setVerificationRequired(cursor.isNull(offset + 4) ? null : cursor.getShort(offset + 4) != 0);
    entity.setPromotionId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
  }
    
  @Override
  protected Long updateKeyAfterInsert(PromotionLink entity, long rowId) {
    // rowId is the id SQLite gave the inserted row, so an entity inserted with a null id holds its
    // key afterward.
    entity.setId(rowId);
    return rowId;
  }
  
}
