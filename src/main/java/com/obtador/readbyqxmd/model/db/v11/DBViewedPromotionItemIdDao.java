/*
 * Maps ViewedPromotionItemId objects to the DBVIEWED_PROMOTION_ITEM_ID table for greenDAO's
 * AbstractDao. The columns are a long _id key, a text identifier and a long user id. bindValues
 * fills an insert statement in the same order that the readEntity methods read a cursor, and
 * updateKeyAfterInsert copies SQLite's row id into the entity after an insert.
 */
package com.obtador.readbyqxmd.model.db.v11;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class DBViewedPromotionItemIdDao extends AbstractDao<ViewedPromotionItemId, Long> {
  public static final String TABLENAME = "DBVIEWED_PROMOTION_ITEM_ID";

  /**
   * Properties of entity ViewedPromotionItemId, one per table column.
  */
  public static class Properties {
    public final static Property id = new Property(0, Long.class, "id", true, "_id");
    /**
     * identifier is a String here, so it is bound with bindString and read with getString, unlike
     * the Long identifier in DBViewedItemIdDao.
     */
    public final static Property identifier = new Property(1, String.class, "identifier", false, "IDENTIFIER");
    public final static Property userId = new Property(2, Long.class, "userId", false, "USER_ID");
  }


  protected DBViewedPromotionItemIdDao() {
    super(null, null);
  }

  public DBViewedPromotionItemIdDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  @Override
  protected boolean isEntityUpdateable() {
    return true;
  }

  @Override
  protected void bindValues(SQLiteStatement stmt, ViewedPromotionItemId entity) {
    // Clears the previous entity's values; a null identifier or user id is skipped below and so is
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

    Long userId = entity.getUserId();
    if (userId != null) {
      stmt.bindLong(3, userId);
    }
  }

  @Override
  public Long getKey(ViewedPromotionItemId entity) {
    if(entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }
  
  @Override
  public ViewedPromotionItemId readEntity(Cursor cursor, int offset) {
    // Reads three columns from offset onward; a NULL column gives a null field.
    ViewedPromotionItemId entity = new ViewedPromotionItemId( //
      cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
      cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // identifier
      cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // userId
    );
    return entity;
  }

  /**
   * Reads the same 3 columns as readEntity(Cursor, int) into an existing entity.
   */
  @Override
  public void readEntity(Cursor cursor, ViewedPromotionItemId entity, int offset) {
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
  }
    
  @Override
  protected Long updateKeyAfterInsert(ViewedPromotionItemId entity, long rowId) {
    // Writes SQLite's row id into the entity, so an entity inserted with a null id has a key for
    // getKey afterward.
    entity.setId(rowId);
    return rowId;
  }
  
}
