/*
 * Adds four columns to DBPAPER and creates the DBJOURNAL_CLUB, DBPARENT_PAPER and DBCHILD_PAPER
 * tables, taking the schema to version 37. All seven statements sit in a single try and run in
 * order, the ALTERs first and then the three CREATE TABLEs. applyMigration calls prepareMigration
 * first and returns getMigratedVersion. getPreviousMigration points back to MigrateV35ToV36, whose
 * migrated version 36 equals this class's target version.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class MigrateV36ToV37 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        // A failure in any statement jumps straight to the catch. If JOURNAL_CLUB_ID already
        // exists, none of the later columns or tables are created in this run, and the method
        // still returns 37.
        try {
            // adding journal club table and columns to paper table for parent paper + journal club + child paper relationship
            db.execSQL("ALTER TABLE DBPAPER ADD COLUMN JOURNAL_CLUB_ID INTEGER");
            db.execSQL("ALTER TABLE DBPAPER ADD COLUMN PARENT_PAPER_PMID INTEGER");
            db.execSQL("ALTER TABLE DBPAPER ADD COLUMN IMAGE_URL TEXT");
            db.execSQL("ALTER TABLE DBPAPER ADD COLUMN IMAGE_TEXT TEXT");

            // SQLite accepts the single-quoted names as identifiers in this position. In each of
            // the three tables, _id declared INTEGER PRIMARY KEY becomes the rowid alias.
            db.execSQL("CREATE TABLE \'DBJOURNAL_CLUB\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'IDENTIFIER\' TEXT," +
                    "\'TITLE\' TEXT," +
                    "\'DESCRIPTION_HTML\' TEXT," +
                    "\'EVENT_DATE\' TEXT," +
                    "\'REGISTER_LINK\' TEXT," +
                    "\'REGISTER_LINK_TEXT\' TEXT," +
                    "\'VIEW_LINK\' TEXT," +
                    "\'VIEW_LINK_TEXT\' TEXT" +
                    ");");

            // Dates are kept as separate day, month and year TEXT columns rather than one date
            // value, while JOURNAL_ID, PMID, PUBLICATION_TYPES and PAPER_TYPE are INTEGER.
            db.execSQL("CREATE TABLE \'DBPARENT_PAPER\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    // dates
                    "\'ARTICLE_DATE_DAY\' TEXT," +
                    "\'ARTICLE_DATE_MONTH\' TEXT," +
                    "\'ARTICLE_DATE_YEAR\' TEXT," +
                    "\'ARTICLE_TITLE\' TEXT," +
                    // authors
                    "\'AUTHORS\' TEXT," +
                    // ids
                    "\'DOI\' TEXT," +
                    "\'ISSUE\' TEXT," +
                    "\'JOURNAL_ID\' INTEGER," +
                    "\'JOURNAL_TITLE\' TEXT," +
                    "\'MEDLINETA\' TEXT," +
                    "\'NLM_ID\' TEXT," +
                    "\'PII\' TEXT," +
                    "\'PMID\' INTEGER," +
                    // pub dates
                    "\'PUB_DATE_DAY\' TEXT," +
                    "\'PUB_DATE_MONTH\' TEXT," +
                    "\'PUB_DATE_YEAR\' TEXT," +
                    // meta
                    "\'PUBLICATION_TYPES\' INTEGER," +
                    "\'PAPER_TYPE\' INTEGER," +
                    "\'VOLUME\' TEXT" +
                    ");");

            // Repeats the DBPARENT_PAPER columns in the same order and adds a trailing PAPER_ID
            // integer, the only column the two tables do not share.
            db.execSQL("CREATE TABLE \'DBCHILD_PAPER\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    // dates
                    "\'ARTICLE_DATE_DAY\' TEXT," +
                    "\'ARTICLE_DATE_MONTH\' TEXT," +
                    "\'ARTICLE_DATE_YEAR\' TEXT," +
                    "\'ARTICLE_TITLE\' TEXT," +
                    // authors
                    "\'AUTHORS\' TEXT," +
                    // ids
                    "\'DOI\' TEXT," +
                    "\'ISSUE\' TEXT," +
                    "\'JOURNAL_ID\' INTEGER," +
                    "\'JOURNAL_TITLE\' TEXT," +
                    "\'MEDLINETA\' TEXT," +
                    "\'NLM_ID\' TEXT," +
                    "\'PII\' TEXT," +
                    "\'PMID\' INTEGER," +
                    // pub dates
                    "\'PUB_DATE_DAY\' TEXT," +
                    "\'PUB_DATE_MONTH\' TEXT," +
                    "\'PUB_DATE_YEAR\' TEXT," +
                    // meta
                    "\'PUBLICATION_TYPES\' INTEGER," +
                    "\'PAPER_TYPE\' INTEGER," +
                    "\'VOLUME\' TEXT," +
                    "\'PAPER_ID\' INTEGER" +
                    ");");
        } catch (SQLException e) {
            // ignore case where column or table already exists
        }

        // Reached whether or not the try block completed, since the caught exception is not
        // rethrown.
        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV35ToV36();
    }

    public int getMigratedVersion() {
        return 37;
    }

    @Override
    public int getTargetVersion() {
        return 36;
    }
}
