/*
 * Maps Topic objects to the DBTOPIC table for greenDAO's AbstractDao. bindValues writes five
 * fields into an insert statement in Properties order, and the readEntity pair rebuilds or refills
 * an entity from a cursor starting at an offset. The Integer searchRank is stored through SQLite's
 * integer binding, while the other numeric columns are longs. After an insert, the row id is
 * written back as the key, and each attached entity receives this DAO's DaoSession.
 */
package com.obtador.readbyqxmd.model.db.v11;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class DBTopicDao extends AbstractDao<Topic, Long> {
  public static final String TABLENAME = "DBTOPIC";

  /**
   * Properties of entity Topic, one per table column.
  */
  public static class Properties {
    public final static Property id = new Property(0, Long.class, "id", true, "_id");
    public final static Property identifier = new Property(1, Long.class, "identifier", false, "IDENTIFIER");
    public final static Property name = new Property(2, String.class, "name", false, "NAME");
    public final static Property searchRank = new Property(3, Integer.class, "searchRank", false, "SEARCH_RANK");
    public final static Property searchUserId = new Property(4, Long.class, "searchUserId", false, "SEARCH_USER_ID");
  }

  /**
   * Saved by the public constructor for attachEntity; the protected constructor leaves it null.
   */
  private DaoSession daoSession;


  protected DBTopicDao() {
    super(null, null);
  }

  public DBTopicDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
    this.daoSession = daoSession;
  }

  @Override
  protected boolean isEntityUpdateable() {
    return true;
  }

  @Override
  protected void bindValues(SQLiteStatement stmt, Topic entity) {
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

    String name = entity.getName();
    if (name != null) {
      stmt.bindString(3, name);
    }

    Integer searchRank = entity.getSearchRank();
    if (searchRank != null) {
      // The int is widened to a long for binding: a rank of 7 is bound as 7L and read back with
      // getInt. This works for any value in int range.
      stmt.bindLong(4, searchRank);
    }

    Long searchUserId = entity.getSearchUserId();
    if (searchUserId != null) {
      stmt.bindLong(5, searchUserId);
    }
  }

  @Override
  public Long getKey(Topic entity) {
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
  public Topic readEntity(Cursor cursor, int offset) {
    // Each nullable column is checked before it is read, so NULL gives a null field instead of 0.
    Topic entity = new Topic( //
      cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
      cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // identifier
      cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
      cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // searchRank
      cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // searchUserId
    );
    return entity;
  }

  /**
   * Reads the same 5 columns as readEntity(Cursor, int) into an existing entity.
   */
  @Override
  public void readEntity(Cursor cursor, Topic entity, int offset) {
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setSearchRank(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
    entity.setSearchUserId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
  }
    
  @Override
  protected Long updateKeyAfterInsert(Topic entity, long rowId) {
    // Copies SQLite's row id into the entity, so an entity inserted without an id can be found by
    // getKey afterward.
    entity.setId(rowId);
    return rowId;
  }
  
  /**
   * Calls the base class first, then gives the entity the DaoSession saved in the constructor.
   */
  @Override
  protected void attachEntity(Topic entity) {
    super.attachEntity(entity);
    entity.setDaoSession(daoSession);
  }
}
