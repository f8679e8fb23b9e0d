/*
 * Maps DBChildPaper objects to the DBCHILD_PAPER SQLite table through greenDAO's AbstractDao,
 * keyed by the Long id. Properties gives each field an ordinal that is also its column position:
 * createTable declares the columns in that order, bindValues binds field n at statement index n+1,
 * and both readEntity overloads read field n at cursor offset+n, so all four must change together.
 * The only custom query loads the child papers of one paper by PAPER_ID; it is built lazily once
 * and then reused.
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
 * DAO for table DBCHILD_PAPER.
 */
public class DBChildPaperDao extends AbstractDao<DBChildPaper, Long> {

    public static final String TABLENAME = "DBCHILD_PAPER";

    /**
     * Properties of entity DBChildPaper.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key; it maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ArticleDateDay = new Property(1, String.class, "articleDateDay", false, "ARTICLE_DATE_DAY");
        public final static Property ArticleDateMonth = new Property(2, String.class, "articleDateMonth", false, "ARTICLE_DATE_MONTH");
        public final static Property ArticleDateYear = new Property(3, String.class, "articleDateYear", false, "ARTICLE_DATE_YEAR");
        public final static Property ArticleTitle = new Property(4, String.class, "articleTitle", false, "ARTICLE_TITLE");
        public final static Property Authors = new Property(5, String.class, "authors", false, "AUTHORS");
        public final static Property Doi = new Property(6, String.class, "doi", false, "DOI");
        public final static Property Issue = new Property(7, String.class, "issue", false, "ISSUE");
        public final static Property JournalId = new Property(8, Integer.class, "journalId", false, "JOURNAL_ID");
        public final static Property JournalTitle = new Property(9, String.class, "journalTitle", false, "JOURNAL_TITLE");
        public final static Property Medlineta = new Property(10, String.class, "medlineta", false, "MEDLINETA");
        public final static Property NlmId = new Property(11, String.class, "nlmId", false, "NLM_ID");
        public final static Property Pii = new Property(12, String.class, "pii", false, "PII");
        /**
         * Pmid is the column DBChildPaper searches on to match API entries with stored rows.
         */
        public final static Property Pmid = new Property(13, Integer.class, "pmid", false, "PMID");
        public final static Property PubDateDay = new Property(14, String.class, "pubDateDay", false, "PUB_DATE_DAY");
        public final static Property PubDateMonth = new Property(15, String.class, "pubDateMonth", false, "PUB_DATE_MONTH");
        public final static Property PubDateYear = new Property(16, String.class, "pubDateYear", false, "PUB_DATE_YEAR");
        public final static Property PaperType = new Property(17, Integer.class, "paperType", false, "PAPER_TYPE");
        public final static Property Volume = new Property(18, String.class, "volume", false, "VOLUME");
        public final static Property PublicationTypes = new Property(19, Integer.class, "publicationTypes", false, "PUBLICATION_TYPES");
        /**
         * PaperId is what _queryDBPaper_ChildPapers filters on to find the children of one paper.
         */
        public final static Property PaperId = new Property(20, Long.class, "paperId", false, "PAPER_ID");
    }

    ;

    /**
     * Cached query for _queryDBPaper_ChildPapers, built on first use while synchronized on this
     * DAO.
     */
    private Query<DBChildPaper> dBPaper_ChildPapersQuery;

    public DBChildPaperDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on
        // an existing table does nothing instead of raising an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is declared INTEGER PRIMARY KEY, which in SQLite aliases the rowid, so inserting a
        // row with no id lets SQLite assign one; every other column is nullable with no
        // constraints.
        db.execSQL("CREATE TABLE " + constraint + "'DBCHILD_PAPER' (" + //
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ARTICLE_DATE_DAY' TEXT," + // 1: articleDateDay
                "'ARTICLE_DATE_MONTH' TEXT," + // 2: articleDateMonth
                "'ARTICLE_DATE_YEAR' TEXT," + // 3: articleDateYear
                "'ARTICLE_TITLE' TEXT," + // 4: articleTitle
                "'AUTHORS' TEXT," + // 5: authors
                "'DOI' TEXT," + // 6: doi
                "'ISSUE' TEXT," + // 7: issue
                "'JOURNAL_ID' INTEGER," + // 8: journalId
                "'JOURNAL_TITLE' TEXT," + // 9: journalTitle
                "'MEDLINETA' TEXT," + // 10: medlineta
                "'NLM_ID' TEXT," + // 11: nlmId
                "'PII' TEXT," + // 12: pii
                "'PMID' INTEGER," + // 13: pmid
                "'PUB_DATE_DAY' TEXT," + // 14: pubDateDay
                "'PUB_DATE_MONTH' TEXT," + // 15: pubDateMonth
                "'PUB_DATE_YEAR' TEXT," + // 16: pubDateYear
                "'PAPER_TYPE' INTEGER," + // 17: paperType
                "'VOLUME' TEXT," + // 18: volume
                "'PUBLICATION_TYPES' INTEGER," + // 19: publicationTypes
                "'PAPER_ID' INTEGER);"); // 20: paperId
    }

    /**
     * @inheritdoc
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, DBChildPaper entity) {
        // Cleared first because each null field below is skipped rather than bound; clearing makes
        // a skipped slot NULL instead of a value left over from a previous entity on the same
        // statement.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Binding indexes are 1-based, one more than the property ordinal; a null id is left
            // unbound so the insert stores NULL and SQLite picks the rowid.
            stmt.bindLong(1, id);
        }

        String articleDateDay = entity.getArticleDateDay();
        if (articleDateDay != null) {
            stmt.bindString(2, articleDateDay);
        }

        String articleDateMonth = entity.getArticleDateMonth();
        if (articleDateMonth != null) {
            stmt.bindString(3, articleDateMonth);
        }

        String articleDateYear = entity.getArticleDateYear();
        if (articleDateYear != null) {
            stmt.bindString(4, articleDateYear);
        }

        String articleTitle = entity.getArticleTitle();
        if (articleTitle != null) {
            stmt.bindString(5, articleTitle);
        }

        String authors = entity.getAuthors();
        if (authors != null) {
            stmt.bindString(6, authors);
        }

        String doi = entity.getDoi();
        if (doi != null) {
            stmt.bindString(7, doi);
        }

        String issue = entity.getIssue();
        if (issue != null) {
            stmt.bindString(8, issue);
        }

        Integer journalId = entity.getJournalId();
        if (journalId != null) {
            // Integer fields are bound with bindLong, widening the value, and are read back with
            // getInt.
            stmt.bindLong(9, journalId);
        }

        String journalTitle = entity.getJournalTitle();
        if (journalTitle != null) {
            stmt.bindString(10, journalTitle);
        }

        String medlineta = entity.getMedlineta();
        if (medlineta != null) {
            stmt.bindString(11, medlineta);
        }

        String nlmId = entity.getNlmId();
        if (nlmId != null) {
            stmt.bindString(12, nlmId);
        }

        String pii = entity.getPii();
        if (pii != null) {
            stmt.bindString(13, pii);
        }

        Integer pmid = entity.getPmid();
        if (pmid != null) {
            stmt.bindLong(14, pmid);
        }

        String pubDateDay = entity.getPubDateDay();
        if (pubDateDay != null) {
            stmt.bindString(15, pubDateDay);
        }

        String pubDateMonth = entity.getPubDateMonth();
        if (pubDateMonth != null) {
            stmt.bindString(16, pubDateMonth);
        }

        String pubDateYear = entity.getPubDateYear();
        if (pubDateYear != null) {
            stmt.bindString(17, pubDateYear);
        }

        Integer paperType = entity.getPaperType();
        if (paperType != null) {
            stmt.bindLong(18, paperType);
        }

        String volume = entity.getVolume();
        if (volume != null) {
            stmt.bindString(19, volume);
        }

        Integer publicationTypes = entity.getPublicationTypes();
        if (publicationTypes != null) {
            stmt.bindLong(20, publicationTypes);
        }

        Long paperId = entity.getPaperId();
        if (paperId != null) {
            // paperId is the last parameter, 21, matching ordinal 20; a child with no paperId set
            // stores NULL here.
            stmt.bindLong(21, paperId);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns; offset lets those columns start partway
        // along a cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public DBChildPaper readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull so SQL NULL becomes a null field instead of the zero
        // getInt or getLong would return; for example an unset PMID reads back as null, not 0.
        DBChildPaper entity = new DBChildPaper( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // articleDateDay
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // articleDateMonth
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // articleDateYear
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // articleTitle
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // authors
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // doi
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // issue
                cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8), // journalId
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // journalTitle
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // medlineta
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // nlmId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pii
                cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13), // pmid
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // pubDateDay
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // pubDateMonth
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // pubDateYear
                cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // paperType
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // volume
                cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19), // publicationTypes
                cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20) // paperId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, DBChildPaper entity, int offset) {
        // Same column mapping as the constructor form, but fills an existing object, overwriting
        // every field, including with null where the row holds NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setArticleDateDay(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArticleDateMonth(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArticleDateYear(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArticleTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuthors(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDoi(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIssue(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setJournalId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setJournalTitle(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMedlineta(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNlmId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPii(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPmid(cursor.isNull(offset + 13) ? null : cursor.getInt(offset + 13));
        entity.setPubDateDay(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setPubDateMonth(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPubDateYear(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setPaperType(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setVolume(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPublicationTypes(cursor.isNull(offset + 19) ? null : cursor.getInt(offset + 19));
        entity.setPaperId(cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected Long updateKeyAfterInsert(DBChildPaper entity, long rowId) {
        // Receives the new rowid after an insert; writing it into the entity lets the same object
        // be updated afterwards, as DBChildPaper does right after insertInTx.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(DBChildPaper entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets greenDAO run update calls on this entity, which DBChildPaper's
        // update pass depends on.
        return true;
    }

    /**
     * Internal query to resolve the "dBPaper_ChildPapers" to-many relationship of DBPaper.
     */
    public List<DBChildPaper> _queryDBPaper_ChildPapers(Long paperId) {
        // The build is guarded so two threads arriving together create only one shared query.
        synchronized (this) {
            if (dBPaper_ChildPapersQuery == null) {
                QueryBuilder<DBChildPaper> queryBuilder = queryBuilder();
                // The null here is only a placeholder for parameter 0; every call sets the real
                // paperId below before listing.
                queryBuilder.where(Properties.PaperId.eq(null));
                dBPaper_ChildPapersQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own copy of the query, so setting the parameter
        // does not disturb a copy in use on another thread.
        Query<DBChildPaper> query = dBPaper_ChildPapersQuery.forCurrentThread();
        // Example: paperId 12 makes the query match every row whose PAPER_ID is 12; no order is
        // declared.
        query.setParameter(0, paperId);
        // Runs the query now and returns all matching rows; a paperId with no children gives an
        // empty list.
        return query.list();
    }

}
