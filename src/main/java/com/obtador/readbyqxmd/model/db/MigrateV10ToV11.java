package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 10 to 11.
 * Adds DBLABEL_COLLECTION.SEARCH_RANK
 * Adds DBLABEL_COLLECTION.ACTIVE_LABEL_COLLECTIONS_USER_ID
 * Adds DBUSER.AVAILABLE_SEARCH_TOPICS_COUNT
 * Creates table DBVIEWED_ITEM_ID
 * Creates table DBVIEWED_PROMOTION_ITEM_ID
 * Creates table DBABSTRACT_CHAPTER
 * Creates table DBCATEGORY
 * Creates table DBCATEGORY_PROFESSION
 * Creates table DBCATEGORY_SPECIALTY
 * Creates table DBINSTITUTION
 * Creates table DBJOURNAL
 * Creates table DBJOURNAL_SPECIALTY
 * Also creates the tables first seen in the version 9 and 10 snapshots, if they are missing.
 */
public class MigrateV10ToV11 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        try {
            db.execSQL("ALTER TABLE DBLABEL_COLLECTION ADD COLUMN SEARCH_RANK INTEGER");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("ALTER TABLE DBLABEL_COLLECTION ADD COLUMN ACTIVE_LABEL_COLLECTIONS_USER_ID INTEGER");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("ALTER TABLE DBUSER ADD COLUMN AVAILABLE_SEARCH_TOPICS_COUNT INTEGER");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBVIEWED_ITEM_ID\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'IDENTIFIER\' INTEGER," +
                    "\'USER_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBVIEWED_PROMOTION_ITEM_ID\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'IDENTIFIER\' TEXT," +
                    "\'USER_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBABSTRACT_CHAPTER\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'IDENTIFIER\' TEXT," +
                    "\'LABEL\' TEXT," +
                    "\'NUMBER\' INTEGER," +
                    "\'TEXT\' TEXT," +
                    "\'PAPER_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBCATEGORY\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'IDENTIFIER\' INTEGER," +
                    "\'NAME\' TEXT," +
                    "\'CATEGORY_SPECIALTY_COUNT\' INTEGER," +
                    "\'CATEGORY_PROFESSION_COUNT\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBCATEGORY_PROFESSION\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'CATEGORY_ID\' INTEGER," +
                    "\'PROFESSION_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBCATEGORY_SPECIALTY\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'CATEGORY_ID\' INTEGER," +
                    "\'SPECIALTY_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBINSTITUTION\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'COUNTRY\' TEXT," +
                    "\'IDENTIFIER\' INTEGER," +
                    "\'NAME\' TEXT," +
                    "\'HOLDINGS_KNOWN\' INTEGER," +
                    "\'LIBRARY_SUPPORT_EMAIL_ADDRESS\' TEXT," +
                    "\'LIBRARY_SUPPORT_EMAIL_SUBJECT\' TEXT," +
                    "\'LIBRARY_SUPPORT_EMAIL_BODY\' TEXT," +
                    "\'IGNORE_DOWNLOAD_LIMIT_FOR_NB_DAYS_AFTER_CONTACT\' REAL," +
                    "\'IGNORE_MAX_PAPER_COUNT_ON_LIBRARY_CONTACT\' INTEGER," +
                    "\'CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_BODY\' TEXT," +
                    "\'CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_SUBJECT\' TEXT," +
                    "\'CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_ADDRESSES\' TEXT," +
                    "\'MAX_PAPER_READ_ALERT_MESSAGE\' TEXT," +
                    "\'MAX_PAPER_READ_ALERT_MESSAGE_SHORT\' TEXT," +
                    "\'MAX_PAPER_READ_ALERT_MESSAGE_SHORT_SUB_TITLE\' TEXT," +
                    "\'MAX_PAPER_READ_ALERT_TITLE\' TEXT," +
                    "\'MAX_PAPER_READ_COUNT\' INTEGER," +
                    "\'USER_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBJOURNAL\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'IDENTIFIER\' INTEGER," +
                    "\'NAME\' TEXT," +
                    "\'NEW_PAPER_COUNT\' INTEGER," +
                    "\'TOTAL_PAPER_COUNT\' INTEGER," +
                    "\'UNREAD_PAPER_COUNT\' INTEGER," +
                    "\'JOURNAL_SPECIALTY_COUNT\' INTEGER," +
                    "\'USER_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBJOURNAL_SPECIALTY\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'JOURNAL_ID\' INTEGER," +
                    "\'SPECIALTY_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV9ToV10();
    }

    public int getMigratedVersion() {
        return 11;
    }

    @Override
    public int getTargetVersion() {
        return 10;
    }
}
