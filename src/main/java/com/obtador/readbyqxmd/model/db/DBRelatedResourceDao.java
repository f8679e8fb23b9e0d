/*
 * Maps DBRelatedResource objects to rows of the DBRELATED_RESOURCE table for greenDAO's
 * AbstractDao. The column order fixed in Properties is shared by createTable, bindValues
 * (statement index = ordinal + 1) and both readEntity methods (cursor offset + ordinal). Adding or
 * moving a column therefore means changing all of them together. After an insert,
 * updateKeyAfterInsert copies the SQLite row id back into the entity.
 * _queryDBPaper_RelatedResources serves DBPaper's related-resources list by paper id.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * DAO for table DBRELATED_RESOURCE.
*/
public class DBRelatedResourceDao extends AbstractDao<DBRelatedResource, Long> {

    public static final String TABLENAME = "DBRELATED_RESOURCE";

    /**
     * Properties of entity DBRelatedResource.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name. The
         * ordinal is the column position used by the bind and read methods.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, Integer.class, "identifier", false, "IDENTIFIER");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property Link = new Property(5, String.class, "link", false, "LINK");
        public final static Property LinkTitle = new Property(6, String.class, "linkTitle", false, "LINK_TITLE");
        public final static Property Pmid = new Property(7, Integer.class, "pmid", false, "PMID");
        public final static Property PaperId = new Property(8, Long.class, "paperId", false, "PAPER_ID");
    };

    /**
     * Built once on first use and then shared; each call takes a per-thread copy of it.
     */
    private Query<DBRelatedResource> dBPaper_RelatedResourcesQuery;

    public DBRelatedResourceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table leaves that table alone.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which SQLite uses as the row id, so inserting with no id
        // lets SQLite pick one.
        db.execSQL("CREATE TABLE " + constraint + "'DBRELATED_RESOURCE' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IDENTIFIER' INTEGER," + // 1: identifier
                "'AUTHOR' TEXT," + // 2: author
                "'TITLE' TEXT," + // 3: title
                "'DESCRIPTION' TEXT," + // 4: description
                "'LINK' TEXT," + // 5: link
                "'LINK_TITLE' TEXT," + // 6: linkTitle
                "'PMID' INTEGER," + // 7: pmid
                "'PAPER_ID' INTEGER);"); // 8: paperId
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBRelatedResource entity) {
        // Clearing first makes each null field an unbound, hence NULL, parameter. Without it a
        // value from the previous entity would stay bound on the reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are one-based: the column with ordinal 0 is index 1, and ordinal 8 is
            // index 9.
            stmt.bindLong(1, id);
        }
 
        Integer identifier = entity.getIdentifier();
        if (identifier != null) {
            // Integer fields go through bindLong by widening.
            stmt.bindLong(2, identifier);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }
 
        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(6, link);
        }
 
        String linkTitle = entity.getLinkTitle();
        if (linkTitle != null) {
            stmt.bindString(7, linkTitle);
        }
 
        Integer pmid = entity.getPmid();
        if (pmid != null) {
            stmt.bindLong(8, pmid);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(9, paperId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the entity's block, at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBRelatedResource readEntity(Cursor cursor, int offset) {
        // Argument order must match the constructor. Integer columns are read with getInt and Long
        // columns with getLong, and SQL NULL becomes a Java null.
        DBRelatedResource entity = new DBRelatedResource( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // identifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // description
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // link
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // linkTitle
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // pmid
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // paperId
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBRelatedResource entity, int offset) {
        // Refills an existing object in place, in the same column order.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLink(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLinkTitle(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPmid(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setPaperId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
    }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBRelatedResource entity, long rowId) {
        // Stores the new row id in the entity, so entities passed to insertInTx carry ids when a
        // later updateInTx runs.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBRelatedResource entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true enables update calls such as updateInTx.
        return true;
    }
    
    /** Internal query to resolve the "relatedResources" to-many relationship of DBPaper. */
    public List<DBRelatedResource> _queryDBPaper_RelatedResources(Long paperId) {
        synchronized (this) {
            // The lock lets only one thread build the query; later calls go straight to the
            // per-thread copy.
            if (dBPaper_RelatedResourcesQuery == null) {
                QueryBuilder<DBRelatedResource> queryBuilder = queryBuilder();
                // eq(null) only holds a placeholder for parameter 0, which setParameter fills with
                // the paper id on each call.
                queryBuilder.where(Properties.PaperId.eq(null));
                dBPaper_RelatedResourcesQuery = queryBuilder.build();
            }
        }
        Query<DBRelatedResource> query = dBPaper_RelatedResourcesQuery.forCurrentThread();
        query.setParameter(0, paperId);
        return query.list();
    }

}
