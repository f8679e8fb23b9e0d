package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 3 to 4.
 * Adds DBCOMMENT.USER_ID
 * Adds DBCOMMENT.PAPER_ID
 * Creates table DBKEYWORD
 * Creates table DBLABEL_COLLECTION_AUTHOR
 * Creates table DBLINK
 * Creates table DBLOCATION
 * Adds DBPAPER.NB_LABEL_COLLECTION
 * Creates table DBPROFESSION
 * Adds DBUSER.CME_TRACKING
 */
public class MigrateV3ToV4 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        try {
            db.execSQL("ALTER TABLE DBCOMMENT ADD COLUMN USER_ID INTEGER");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("ALTER TABLE DBCOMMENT ADD COLUMN PAPER_ID INTEGER");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBKEYWORD\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'IDENTIFIER\' INTEGER," +
                    "\'NAME\' TEXT," +
                    "\'NEW_PAPER_COUNT\' INTEGER," +
                    "\'TOTAL_PAPER_COUNT\' INTEGER," +
                    "\'UNREAD_PAPER_COUNT\' INTEGER," +
                    "\'USER_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBLABEL_COLLECTION_AUTHOR\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'LABEL_COLLECTION_ID\' INTEGER," +
                    "\'EXTERNAL_USER_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBLINK\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'IDENTIFIER\' TEXT," +
                    "\'SUCCESS_LINK_PROXY\' INTEGER," +
                    "\'TYPE\' TEXT," +
                    "\'URL\' TEXT," +
                    "\'PAPER_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBLOCATION\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'IDENTIFIER\' INTEGER," +
                    "\'NAME\' TEXT);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }
        try {
            db.execSQL("ALTER TABLE DBPAPER ADD COLUMN NB_LABEL_COLLECTION INTEGER");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBPROFESSION\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'IDENTIFIER\' INTEGER," +
                    "\'NAME\' TEXT);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }
        try {
            db.execSQL("ALTER TABLE DBUSER ADD COLUMN CME_TRACKING INTEGER");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV2ToV3();
    }

    public int getMigratedVersion() {
        return 4;
    }

    @Override
    public int getTargetVersion() {
        return 3;
    }
}
