/*
 * Maps DBDirectLink objects to and from rows of an SQLite table through the greenDAO AbstractDao
 * base class. Each entry in Properties carries an ordinal. That ordinal is the cursor offset used
 * by readEntity and one less than the bind index used by bindValues, so these, the constructor
 * order and createTable must change together. After an insert, updateKeyAfterInsert writes the new
 * row id back into the entity. A lazily built query loads the links that belong to one paper.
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
 * DAO for table "DBDIRECT_LINK".
*/
public class DBDirectLinkDao extends AbstractDao<DBDirectLink, Long> {

    public static final String TABLENAME = "DBDIRECT_LINK";

    /**
     * Properties of entity DBDirectLink.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The fourth argument marks the primary key; only Id passes true, and its column is _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Identifier = new Property(1, Integer.class, "identifier", false, "IDENTIFIER");
        public final static Property LinkRank = new Property(2, String.class, "linkRank", false, "LINK_RANK");
        public final static Property PdfUrl = new Property(3, String.class, "pdfUrl", false, "PDF_URL");
        public final static Property PdfLabel = new Property(4, String.class, "pdfLabel", false, "PDF_LABEL");
        public final static Property HtmlUrl = new Property(5, String.class, "htmlUrl", false, "HTML_URL");
        public final static Property HtmlLabel = new Property(6, String.class, "htmlLabel", false, "HTML_LABEL");
        public final static Property PaperId = new Property(7, Long.class, "paperId", false, "PAPER_ID");
    }

    /**
     * Built on first use and then reused; the build is guarded by synchronizing on this DAO.
     */
    private Query<DBDirectLink> dBPaper_DirectLinksQuery;

    public DBDirectLinkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is true, the statement does nothing if the table already exists; when
        // it is false, SQLite reports an error for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'DBDIRECT_LINK' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'IDENTIFIER' INTEGER," + // 1: identifier
                "'LINK_RANK' TEXT," + // 2: linkRank
                "'PDF_URL' TEXT," + // 3: pdfUrl
                "'PDF_LABEL' TEXT," + // 4: pdfLabel
                "'HTML_URL' TEXT," + // 5: htmlUrl
                "'HTML_LABEL' TEXT," + // 6: htmlLabel
                "'PAPER_ID' INTEGER);"); // 7: paperId
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, DBDirectLink entity) {
        // The clear is needed because the statement is reused: a null field is simply left unbound
        // below, and without the clear it would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // A null id is left unbound, so on insert the INTEGER PRIMARY KEY column receives a
            // fresh row id from SQLite.
            stmt.bindLong(1, id);
        }
 
        Integer identifier = entity.getIdentifier();
        if (identifier != null) {
            // The Integer widens to long; the INTEGER column stores either one.
            stmt.bindLong(2, identifier);
        }
 
        String linkRank = entity.getLinkRank();
        if (linkRank != null) {
            stmt.bindString(3, linkRank);
        }
 
        String pdfUrl = entity.getPdfUrl();
        if (pdfUrl != null) {
            stmt.bindString(4, pdfUrl);
        }
 
        String pdfLabel = entity.getPdfLabel();
        if (pdfLabel != null) {
            stmt.bindString(5, pdfLabel);
        }
 
        String htmlUrl = entity.getHtmlUrl();
        if (htmlUrl != null) {
            stmt.bindString(6, htmlUrl);
        }
 
        String htmlLabel = entity.getHtmlLabel();
        if (htmlLabel != null) {
            stmt.bindString(7, htmlLabel);
        }
 
        Long paperId = entity.getPaperId();
        if (paperId != null) {
            stmt.bindLong(8, paperId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block, which starts at offset in the
        // cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DBDirectLink readEntity(Cursor cursor, int offset) {
        // Each column is checked for SQL NULL first, because getLong, getInt and the other getters
        // would not return null for it.
        DBDirectLink entity = new DBDirectLink( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // identifier
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // linkRank
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pdfUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pdfLabel
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // htmlUrl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // htmlLabel
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7) // paperId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DBDirectLink entity, int offset) {
        // Fills an existing object in place, reading the columns in the same order as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdentifier(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setLinkRank(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPdfUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPdfLabel(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHtmlUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHtmlLabel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPaperId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(DBDirectLink entity, long rowId) {
        // rowId is the value SQLite assigned, and for an INTEGER PRIMARY KEY column that value is
        // the _id itself.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DBDirectLink entity) {
        // A null entity has no key, so null is returned instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Permits updates of stored rows, which the batch method in DBDirectLink relies on through
        // updateInTx.
        return true;
    }
    
    /** Internal query to resolve the "directLinks" to-many relationship of DBPaper. */
    public List<DBDirectLink> _queryDBPaper_DirectLinks(Long paperId) {
        // Only the build is synchronized; once the query exists, each caller works on its own
        // per-thread copy below.
        synchronized (this) {
            if (dBPaper_DirectLinksQuery == null) {
                QueryBuilder<DBDirectLink> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0, which is replaced by the paper id on
                // every call.
                queryBuilder.where(Properties.PaperId.eq(null));
                dBPaper_DirectLinksQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance tied to this thread, so setting the parameter
        // cannot race with another thread's call.
        Query<DBDirectLink> query = dBPaper_DirectLinksQuery.forCurrentThread();
        query.setParameter(0, paperId);
        // Loads every row that matches; a paper without links yields an empty list.
        return query.list();
    }

}
