/*
 * Maps Specialty objects to the DBSPECIALTY table for greenDAO's AbstractDao, with four columns:
 * the _id key, a numeric identifier, a name and a user id. bindValues fills an insert statement in
 * the same order that the two readEntity methods read a cursor, starting at the given offset.
 * SQLite's row id is copied back into the entity after an insert, and attachEntity gives each
 * attached entity this DAO's DaoSession.
 */
package com.obtador.readbyqxmd.model.db.v11;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class DBSpecialtyDao extends AbstractDao<Specialty, Long> {
  public static final String TABLENAME = "DBSPECIALTY";

  /**
   * Properties of entity Specialty, one per table column.
  */
  public static class Properties {
    public final static Property id = new Property(0, Long.class, "id", true, "_id");
    public final static Property identifier = new Property(1, Long.class, "identifier", false, "IDENTIFIER");
    public final static Property name = new Property(2, String.class, "name", false, "NAME");
    public final static Property userId = new Property(3, Long.class, "userId", false, "USER_ID");
  }

  /**
   * Saved by the public constructor so that attachEntity can hand it to each entity.
   */
  private DaoSession daoSession;


  protected DBSpecialtyDao() {
    super(null, null);
  }

  public DBSpecialtyDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
    this.daoSession = daoSession;
  }

  @Override
  protected boolean isEntityUpdateable() {
    return true;
  }

  @Override
  protected void bindValues(SQLiteStatement stmt, Specialty entity) {
    // Clears values left by the previous entity, so a null field below is stored as SQL NULL
    // rather than reusing old data.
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
      // name is the only text column; the other three columns are bound and read as longs.
      stmt.bindString(3, name);
    }

    Long userId = entity.getUserId();
    if (userId != null) {
      stmt.bindLong(4, userId);
    }
  }

  @Override
  public Long getKey(Specialty entity) {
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
  public Specialty readEntity(Cursor cursor, int offset) {
    // Columns are read at offset + 0 through offset + 3; a NULL column gives a null field.
    Specialty entity = new Specialty( //
      cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
      cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // identifier
      cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
      cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // userId
    );
    return entity;
  }

  /**
   * Reads the same 4 columns as readEntity(Cursor, int) into an existing entity.
   */
  @Override
  public void readEntity(Cursor cursor, Specialty entity, int offset) {
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
    entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
  }
    
  @Override
  protected Long updateKeyAfterInsert(Specialty entity, long rowId) {
    // An entity inserted with a null id gets SQLite's row id here, and getKey then returns it.
    entity.setId(rowId);
    return rowId;
  }
  
  /**
   * Runs when the base class attaches an entity, and the session is set after super.attachEntity.
   */
  @Override
  protected void attachEntity(Specialty entity) {
    super.attachEntity(entity);
    entity.setDaoSession(daoSession);
  }
}
