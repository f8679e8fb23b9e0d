package com.obtador.readbyqxmd.model.db.v11;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

/**
 * Maps Specialty objects to rows of DBSPECIALTY. The ordinals in Properties give each column's
 * position for both binding and reading.
 */
public class DBSpecialtyDao extends de.greenrobot.dao.a_2 {
  public static final String TABLENAME = "DBSPECIALTY";

  /**
   * Properties of entity Specialty, one per table column.
  */
  public static class Properties {
    public final static de.greenrobot.dao.f id = new de.greenrobot.dao.f(0, Long.class, "id", true, "_id");
    public final static de.greenrobot.dao.f identifier = new de.greenrobot.dao.f(1, Long.class, "identifier", false, "IDENTIFIER");
    public final static de.greenrobot.dao.f name = new de.greenrobot.dao.f(2, String.class, "name", false, "NAME");
    public final static de.greenrobot.dao.f userId = new de.greenrobot.dao.f(3, Long.class, "userId", false, "USER_ID");
  }

  private DaoSession daoSession;


  protected DBSpecialtyDao() {
    super(null, null);
  }

  @Override
  protected boolean a() {
    return true;
  }

  // Untyped hooks of the base class, forwarding to the typed methods below.
  @Override
  public Object a(Object entity) {
    return getKey((Specialty) entity);
  }

  @Override
  protected Object a(Object entity, long rowId) {
    return updateKeyAfterInsert((Specialty) entity, rowId);
  }

  @Override
  protected void a(SQLiteStatement stmt, Object entity) {
    bindValues(stmt, (Specialty) entity);
  }

  @Override
  protected void b(Object entity) {
    attachEntity((Specialty) entity);
  }

  @Override
  public Object c(Cursor cursor, int offset) {
    return readKey(cursor, offset);
  }

  @Override
  public Object d(Cursor cursor, int offset) {
    return readEntity(cursor, offset);
  }

  protected void bindValues(SQLiteStatement stmt, Specialty entity) {
    // A null field is not bound, so without clearing, a reused statement would write the previous
    // Specialty's value into that column.
    stmt.clearBindings();

    // Parameter numbers are the Properties ordinal plus 1: id is ordinal 0 and parameter 1, and
    // userId is ordinal 3 and parameter 4.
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

    Long userId = entity.getUserId();
    if (userId != null) {
      stmt.bindLong(4, userId);
    }
  }

  public Long getKey(Specialty entity) {
    if(entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

  /**
   * Reads the key at offset + 0, the same column readEntity uses for id. A NULL there gives null,
   * not 0.
   */
  public Long readKey(Cursor cursor, int offset) {
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }
  
  public Specialty readEntity(Cursor cursor, int offset) {
    Specialty entity = new Specialty( //
      cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
      cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // identifier
      cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
      cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // userId
    );
    return entity;
  }
    
  protected Long updateKeyAfterInsert(Specialty entity, long rowId) {
    entity.setId(rowId);
    return rowId;
  }
  
  /**
   * Runs for the b override, and the session is set after super.b.
   */
  protected void attachEntity(Specialty entity) {
    super.b(entity);
    entity.setDaoSession(daoSession);
  }
}
