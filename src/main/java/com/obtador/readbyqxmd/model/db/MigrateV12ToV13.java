/*
 * Moves the schema from version 12 to 13 by creating two consent tables, then reports 13 as the
 * reached version. Each CREATE uses IF NOT EXISTS inside its own try block, so running the step
 * again on a database that already has these tables leaves them unchanged.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 12 to 13.
 * Creates table DBCONSENT_USER
 * Creates table DBCONSENT_LOCATION
 * Creates the consent tables, which no snapshot shows, after the GDPR columns of version 12.
 */
public class MigrateV12ToV13 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        // Called before any schema change, with the version the caller passed in.
        this.prepareMigration(db, oldVersion);

        // Any SQLException here is swallowed, so a failure on this table still lets the second
        // table be attempted and 13 be returned.
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBCONSENT_USER\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'IDENTIFIER\' TEXT," +
                    "\'LABEL\' TEXT," +
                    "\'CONSENT_ID\' TEXT," +
                    "\'IS_OPT_IN\' INTEGER," +
                    "\'IS_EXPLICIT\' INTEGER," +
                    "\'USER_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }
        try {
            // The two trailing INTEGER columns each hold a user id, so one consent location row
            // can be linked to a user through either column.
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBCONSENT_LOCATION\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'CONSENT_ID\' TEXT," +
                    "\'IDENTIFIER\' TEXT," +
                    "\'DEFAULT_OPT_IN\' INTEGER," +
                    "\'EXPLICIT_REQUIRED\' INTEGER," +
                    "\'IS_EDITABLE\' INTEGER," +
                    "\'LABEL\' TEXT," +
                    "\'OPT_IN_REQUIRED\' INTEGER," +
                    "\'SHORT_NAME\' TEXT," +
                    "\'TITLE\' TEXT," +
                    "\'SUB_TITLE\' TEXT," +
                    "\'USER_ID_CONSENT_LOCATIONS_REQUIRED\' INTEGER," +
                    "\'USER_ID_CONSENT_LOCATIONS_TO_REQUEST\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }

        // Returns 13 whether or not each CREATE succeeded.
        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        // Points back to the 11-to-12 step, linking each step to the one before it.
        return new MigrateV11ToV12();
    }

    public int getMigratedVersion() {
        return 13;
    }

    @Override
    public int getTargetVersion() {
        // 12 is the version this step starts from; getMigratedVersion gives 13, the version it
        // ends at.
        return 12;
    }
}
