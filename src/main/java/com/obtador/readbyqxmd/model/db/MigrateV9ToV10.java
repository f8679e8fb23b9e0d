/*
 * Upgrades the SQLite schema one step, from version 9 to 10. It creates three new tables and adds
 * columns to DBPAPER, DBUSER, DBLABEL_COLLECTION, DBLABEL and DBLABEL_PAPER, then returns 10 as
 * the resulting version. getPreviousMigration points back to a MigrateV8ToV9, so the steps form a
 * chain through earlier versions. applyMigration calls the base class's prepareMigration before
 * any statement runs, and the statements then run in order on the database handle passed in.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.sqlite.SQLiteDatabase;

public class MigrateV9ToV10 extends MigrationImpl {
    @Override
    public int getTargetVersion() {
        // The version this step starts from; applyMigration returns 10, one above it.
        return 9;
    }

    @Override
    public Migration getPreviousMigration() {
        // A new predecessor instance is built on every call rather than shared.
        return new MigrateV8ToV9();
    }

    public int getMigratedVersion() {
        return 10;
    }

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        // Runs first, so the base-class preparation happens before any table is created or
        // altered.
        prepareMigration(db, oldVersion);

        // DBViewedPromotionItemId
        final String CREATE_TABLE_VIEWED_PROMOTION_ITEM_ID = "CREATE TABLE 'DBVIEWED_PROMOTION_ITEM_ID' ('_id' INTEGER PRIMARY KEY ,'IDENTIFIER' TEXT,'USER_ID' INTEGER);";
        // These are plain CREATE TABLE statements without IF NOT EXISTS, so execSQL throws if a
        // table already exists; this method expects a database that has not had this step applied
        // yet.
        db.execSQL(CREATE_TABLE_VIEWED_PROMOTION_ITEM_ID);
        // DBViewedItemId
        final String CREATE_TABLE_VIEWED_ITEM_ID = "CREATE TABLE 'DBVIEWED_ITEM_ID' ('_id' INTEGER PRIMARY KEY ,'IDENTIFIER' INTEGER,'USER_ID' INTEGER);";
        // IDENTIFIER is INTEGER here, unlike the TEXT IDENTIFIER in the promotion table created
        // just above.
        db.execSQL(CREATE_TABLE_VIEWED_ITEM_ID);
        // DBTopic_Paper
        final String CREATE_TABLE_TOPIC_PAPER = "CREATE TABLE 'DBTOPIC_PAPER' ('_id' INTEGER PRIMARY KEY ,'PMID' INTEGER,'TOPIC_ID' INTEGER,'PAPER_ID' INTEGER);";
        db.execSQL(CREATE_TABLE_TOPIC_PAPER);

        // DBPaper
        db.execSQL("ALTER TABLE DBPAPER ADD COLUMN TOPIC_PAPER_COUNT INTEGER");
        db.execSQL("ALTER TABLE DBPAPER ADD COLUMN LABEL_COUNT INTEGER");
        db.execSQL("ALTER TABLE DBPAPER ADD COLUMN ACTIVE_PAPERS_USER_ID INTEGER");
        db.execSQL("ALTER TABLE DBPAPER ADD COLUMN LABEL_PAPER_ID INTEGER");

        // DBUser
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN AVAILABLE_SEARCH_COLLECTIONS_COUNT INTEGER");
        // SQLite fills a new column on existing rows with its default, so DARK_MODE reads 1 for
        // every user already stored, while the other new DBUSER columns read NULL.
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN DARK_MODE INTEGER DEFAULT 1");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN AUTO_PDF_DOWNLOAD_MODE INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN CME_ENABLED INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN SHOULD_REFRESH_FEATURED INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN SHOULD_REFRESH_JOURNALS INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN SHOULD_REFRESH_KEYWORDS INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN SHOULD_REFRESH_PUBLIC_COLLECTIONS INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN SHOULD_REFRESH_RECENTS INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN SHOULD_REFRESH_PRIVATE_COLLECTIONS INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN FEED_LAST_UPDATE_DATE_FEATURED INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN FEED_LAST_UPDATE_DATE_JOURNALS INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN FEED_LAST_UPDATE_DATE_KEYWORDS INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN FEED_LAST_UPDATE_DATE_PUBLIC_COLLECTIONS INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN FEED_LAST_UPDATE_DATE_RECENTS INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN FEED_LAST_UPDATE_DATE_PRIVATE_COLLECTIONS INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN PN_TOKEN_SENT_TO_SERVER INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN JOURNAL_ID INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN KEYWORD_ID INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN LABEL_COLLECTION_ID INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN NEVER_SHOW_PROXY_PROMPT_AGAIN INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN NEVER_SHOW_INVERTED_PDF_PROMPT_AGAIN INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN INVERT_PDF_IN_DARK_MODE INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN NEVER_SHOW_WEB_VIEW_IN_DARK_MODE_ALERT_PROMPT_AGAIN INTEGER");

        // DBLabelCollection
        db.execSQL("ALTER TABLE DBLABEL_COLLECTION ADD COLUMN SEARCH_USER_ID INTEGER");

        //DBLabel
        db.execSQL("ALTER TABLE DBLABEL ADD COLUMN START_LABEL_PAPER_ID INTEGER");
        db.execSQL("ALTER TABLE DBLABEL ADD COLUMN END_LABEL_PAPER_ID INTEGER");
        db.execSQL("ALTER TABLE DBLABEL ADD COLUMN NB_PAPER INTEGER");
        db.execSQL("ALTER TABLE DBLABEL ADD COLUMN NB_REMAINING INTEGER");
        // As with DARK_MODE, DEFAULT 1 makes this flag 1 on every label row that exists before the
        // upgrade.
        db.execSQL("ALTER TABLE DBLABEL ADD COLUMN SHOULD_UPDATE_PAPERS_TO_USE_LABEL_PAPER_ID INTEGER DEFAULT 1");
        db.execSQL("ALTER TABLE DBLABEL ADD COLUMN LAST_PAPER_UPDATE_CHECK_DATE INTEGER");
        db.execSQL("ALTER TABLE DBLABEL ADD COLUMN SHOULD_CHECK_FOR_PAPER_UPDATES INTEGER");

        // DBLabelPaper
        db.execSQL("ALTER TABLE DBLABEL_PAPER ADD COLUMN LABEL_PAPER_ID INTEGER");
        db.execSQL("ALTER TABLE DBLABEL_PAPER ADD COLUMN DATE_ADDED INTEGER");

        // Returns 10, the schema version once all the statements above have run.
        return this.getMigratedVersion();
    }
}
