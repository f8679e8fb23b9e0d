/*
 * Maps RecentItem objects to the DBRECENT table for greenDAO's AbstractDao: bindValues writes five
 * fields into an insert statement, and readEntity rebuilds or refills an entity from a cursor. The
 * created timestamp is stored as a long, and ids are stored as plain integers. Each entity this
 * DAO attaches receives the DaoSession the DAO was built with, which the constructor keeps in a
 * field for that purpose.
 */
package com.obtador.readbyqxmd.model.db.v11;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

public class DBRecentDao extends AbstractDao<RecentItem, Long> {
  public static final String TABLENAME = "DBRECENT";

  /**
   * Properties of entity RecentItem, one per table column.
  */
  public static class Properties {
    public final static Property id = new Property(0, Long.class, "id", true, "_id");
    public final static Property created = new Property(1, Date.class, "created", false, "CREATED");
    public final static Property identifier = new Property(2, Long.class, "identifier", false, "IDENTIFIER");
    public final static Property userId = new Property(3, Long.class, "userId", false, "USER_ID");
    public final static Property paperId = new Property(4, Long.class, "paperId", false, "PAPER_ID");
  }

  /**
   * Set only by the public constructor; the protected no-argument constructor leaves it null, and
   * attachEntity would then pass null to each entity.
   */
  private DaoSession daoSession;


  protected DBRecentDao() {
    super(null, null);
  }

  public DBRecentDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
    this.daoSession = daoSession;
  }

  @Override
  protected boolean isEntityUpdateable() {
    return true;
  }

  @Override
  protected void bindValues(SQLiteStatement stmt, RecentItem entity) {
    // Clears values left by the previous entity, so that skipped null fields are stored as SQL
    // NULL.
    stmt.clearBindings();

    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }

    Date created = entity.getCreated();
    if (created != null) {
      // Only the instant is kept, as milliseconds from getTime: a Date whose getTime is 1500 is
      // stored as 1500, and readEntity rebuilds it with new Date(1500).
      stmt.bindLong(2, created.getTime());
    }

    Long identifier = entity.getIdentifier();
    if (identifier != null) {
      stmt.bindLong(3, identifier);
    }

    Long userId = entity.getUserId();
    if (userId != null) {
      stmt.bindLong(4, userId);
    }

    Long paperId = entity.getPaperId();
    if (paperId != null) {
      stmt.bindLong(5, paperId);
    }
  }

  @Override
  public Long getKey(RecentItem entity) {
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
  public RecentItem readEntity(Cursor cursor, int offset) {
    RecentItem entity = new RecentItem( //
      cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
      cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)), // created
      cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // identifier
      cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // userId
      cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4) // paperId
    );
    return entity;
  }

  /**
   * Reads the same 5 columns as readEntity(Cursor, int) into an existing entity.
   */
  @Override
  public void readEntity(Cursor cursor, RecentItem entity, int offset) {
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setCreated(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
    entity.setIdentifier(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
    entity.setPaperId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
  }
    
  @Override
  protected Long updateKeyAfterInsert(RecentItem entity, long rowId) {
    // Writes SQLite's row id back into the entity, so getKey returns it after an insert.
    entity.setId(rowId);
    return rowId;
  }
  
  /**
   * Called by the base class. It sets the entity's session only after super.attachEntity has run.
   */
  @Override
  protected void attachEntity(RecentItem entity) {
    super.attachEntity(entity);
    entity.setDaoSession(daoSession);
  }
}
