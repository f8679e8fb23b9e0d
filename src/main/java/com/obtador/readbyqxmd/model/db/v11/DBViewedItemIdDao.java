/*
 * Maps ViewedItemId objects to the DBVIEWED_ITEM_ID table for greenDAO's AbstractDao. There are
 * three long columns: the _id key, an identifier and a user id. bindValues and both readEntity
 * methods use the same column order, and updateKeyAfterInsert writes SQLite's row id back into the
 * entity. Unlike the session-aware DAOs, this one keeps no DaoSession and does not override
 * attachEntity.
 */
package com.obtador.readbyqxmd.model.db.v11;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class DBViewedItemIdDao extends AbstractDao<ViewedItemId, Long> {
  public static final String TABLENAME = "DBVIEWED_ITEM_ID";

  /**
   * There is one Property per column; each ordinal is the cursor offset of its column and one less
   * than its bind index, so userId is read at offset + 2 and bound at index 3.
   */
  public static class Properties {
    public final static Property id = new Property(0, Long.class, "id", true, "_id");
    public final static Property identifier = new Property(1, Long.class, "identifier", false, "IDENTIFIER");
    public final static Property userId = new Property(2, Long.class, "userId", false, "USER_ID");
  }

  protected DBViewedItemIdDao() {
    super(null, null);
  }

  public DBViewedItemIdDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  @Override
  protected boolean isEntityUpdateable() {
    return true;
  }

  @Override
  protected void bindValues(SQLiteStatement stmt, ViewedItemId entity) {
    // Clears the previous entity's values, so that a null field below is stored as SQL NULL.
    stmt.clearBindings();

    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }

    Long identifier = entity.getIdentifier();
    if (identifier != null) {
      stmt.bindLong(2, identifier);
    }

    Long userId = entity.getUserId();
    if (userId != null) {
      stmt.bindLong(3, userId);
    }
  }

  @Override
  public Long getKey(ViewedItemId entity) {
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
  public ViewedItemId readEntity(Cursor cursor, int offset) {
    // A NULL column gives a null Long, so a missing identifier or user id stays distinct from 0.
    ViewedItemId entity = new ViewedItemId( //
      cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
      cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // identifier
      cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2) // userId
    );
    return entity;
  }

  /**
   * Reads the same 3 columns as readEntity(Cursor, int) into an existing entity.
   */
  @Override
  public void readEntity(Cursor cursor, ViewedItemId entity, int offset) {
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
  }
    
  @Override
  protected Long updateKeyAfterInsert(ViewedItemId entity, long rowId) {
    // After an insert, the entity carries the row id SQLite assigned, which getKey then returns.
    entity.setId(rowId);
    return rowId;
  }
  
}
