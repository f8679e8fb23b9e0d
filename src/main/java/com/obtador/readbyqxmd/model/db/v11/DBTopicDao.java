package com.obtador.readbyqxmd.model.db.v11;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * Maps Topic objects to rows of DBTOPIC. Each Topic is tied to daoSession when attached.
 */
public class DBTopicDao extends de.greenrobot.dao.a_2 {
  public static final String TABLENAME = "DBTOPIC";

  /**
   * Properties of entity Topic, one per table column.
  */
  public static class Properties {
    public final static de.greenrobot.dao.f id = new de.greenrobot.dao.f(0, Long.class, "id", true, "_id");
    public final static de.greenrobot.dao.f identifier = new de.greenrobot.dao.f(1, Long.class, "identifier", false, "IDENTIFIER");
    public final static de.greenrobot.dao.f name = new de.greenrobot.dao.f(2, String.class, "name", false, "NAME");
    public final static de.greenrobot.dao.f searchRank = new de.greenrobot.dao.f(3, Integer.class, "searchRank", false, "SEARCH_RANK");
    public final static de.greenrobot.dao.f searchUserId = new de.greenrobot.dao.f(4, Long.class, "searchUserId", false, "SEARCH_USER_ID");
  }

  private DaoSession daoSession;


  protected DBTopicDao() {
    super(null, null);
  }

  @Override
  protected boolean a() {
    return true;
  }

  // Untyped hooks of the base class, forwarding to the typed methods below.
  @Override
  public Object a(Object entity) {
    return getKey((Topic) entity);
  }

  @Override
  protected Object a(Object entity, long rowId) {
    return updateKeyAfterInsert((Topic) entity, rowId);
  }

  @Override
  protected void a(SQLiteStatement stmt, Object entity) {
    bindValues(stmt, (Topic) entity);
  }

  @Override
  protected void b(Object entity) {
    attachEntity((Topic) entity);
  }

  @Override
  public Object c(Cursor cursor, int offset) {
    return readKey(cursor, offset);
  }

  @Override
  public Object d(Cursor cursor, int offset) {
    return readEntity(cursor, offset);
  }

  protected void bindValues(SQLiteStatement stmt, Topic entity) {
    // Unbound parameters are NULL, so clearing first keeps a null field of this Topic from reusing
    // the last bound value.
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
      // The Integer widens to a long for binding, so every stored rank fits the getInt read in
      // readEntity.
      stmt.bindLong(4, searchRank);
    }

    Long searchUserId = entity.getSearchUserId();
    if (searchUserId != null) {
      stmt.bindLong(5, searchUserId);
    }
  }

  /**
   * A null Topic yields a null key rather than an exception.
   */
  public Long getKey(Topic entity) {
    if(entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

  public Long readKey(Cursor cursor, int offset) {
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }
  
  public Topic readEntity(Cursor cursor, int offset) {
    // A NULL column maps to a null field, so a missing rank stays distinct from rank 0.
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
   * The insert's row id becomes the Topic's id and is returned as the key.
   */
  protected Long updateKeyAfterInsert(Topic entity, long rowId) {
    entity.setId(rowId);
    return rowId;
  }
  
  protected void attachEntity(Topic entity) {
    super.b(entity);
    entity.setDaoSession(daoSession);
  }
}
