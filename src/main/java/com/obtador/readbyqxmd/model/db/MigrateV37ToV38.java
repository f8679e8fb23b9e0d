/*
 * Adds a LINK_TYPE column to DBPAPER and creates the DBDIRECT_LINK table for schema version 38.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class MigrateV37ToV38 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        // If LINK_TYPE already exists, the ALTER throws and the CREATE TABLE after it is skipped,
        // because both share one catch that only swallows the error.
        try {
            // adding link type column to paper and direct link table
            db.execSQL("ALTER TABLE DBPAPER ADD COLUMN LINK_TYPE TEXT");

            // IDENTIFIER is declared NUMBER, which SQLite maps to NUMERIC affinity. LINK_RANK is
            // TEXT, so ranks compare as strings.
            db.execSQL("CREATE TABLE \'DBDIRECT_LINK\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'IDENTIFIER\' NUMBER," +
                    "\'LINK_RANK\' TEXT," +
                    "\'PDF_URL\' TEXT," +
                    "\'PDF_LABEL\' TEXT," +
                    "\'HTML_URL\' TEXT," +
                    "\'HTML_LABEL\' TEXT, " +
                    "\'PAPER_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where column or table already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV36ToV37();
    }

    public int getMigratedVersion() {
        return 38;
    }

    @Override
    public int getTargetVersion() {
        return 37;
    }
}
