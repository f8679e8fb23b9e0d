/*
 * Upgrades a version 2 database to 3 by creating DBPROMOTION_LINK, DBRECENT and DBTOPIC. When the
 * database is still at 1, prepareMigration first runs MigrateV1ToV2.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 2 to 3.
 * Creates table DBPROMOTION_LINK
 * Creates table DBRECENT
 * Creates table DBTOPIC
 */
public class MigrateV2ToV3 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        // With oldVersion 1, this calls MigrateV1ToV2.applyMigration(db, 1). That call returns 2,
        // which matches the target 2, so the tables below are created next. With oldVersion 0, the
        // call to MigrateV1ToV2 throws before any table exists.
        this.prepareMigration(db, oldVersion);

        try {
            // PROMOTION_ID links a row to DBPROMOTION, which MigrateV1ToV2 creates, only by value,
            // with no foreign key.
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBPROMOTION_LINK\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'IDENTIFIER\' TEXT," +
                    "\'TYPE\' TEXT," +
                    "\'URL\' TEXT," +
                    "\'VERIFICATION_REQUIRED\' INTEGER," +
                    "\'PROMOTION_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }
        try {
            // CREATED is stored as INTEGER. IF NOT EXISTS lets a rerun pass without touching
            // existing rows.
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBRECENT\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'CREATED\' INTEGER," +
                    "\'IDENTIFIER\' INTEGER," +
                    "\'USER_ID\' INTEGER," +
                    "\'PAPER_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }
        try {
            // SEARCH_RANK and SEARCH_USER_ID have no defaults, so inserts that leave them out
            // store NULL.
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBTOPIC\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'IDENTIFIER\' INTEGER," +
                    "\'NAME\' TEXT," +
                    "\'SEARCH_RANK\' INTEGER," +
                    "\'SEARCH_USER_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }

        // Returns 3, the value MigrateV3ToV4 checks against its target.
        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV1ToV2();
    }

    public int getMigratedVersion() {
        return 3;
    }

    @Override
    public int getTargetVersion() {
        return 2;
    }
}
