/*
 * Adds HIDE_RELATED_RESOURCES to DBPROMOTION and creates the DBRELATED_RESOURCE table, moving the
 * schema to version 39.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class MigrateV38ToV39 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        // The column has DEFAULT 0, so existing promotion rows read 0 rather than NULL after the
        // ALTER. Should the ALTER fail, for example because the column exists, the table creation
        // below is skipped and the catch hides the error.
        try {
            // adding hide related resources column
            db.execSQL("ALTER TABLE DBPROMOTION ADD COLUMN HIDE_RELATED_RESOURCES INTEGER DEFAULT 0");

            // adding related resources table
            db.execSQL("CREATE TABLE \'DBRELATED_RESOURCE\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    // info
                    "\'IDENTIFIER\' INTEGER," +
                    "\'AUTHOR\' TEXT," +
                    "\'TITLE\' TEXT," +
                    "\'DESCRIPTION\' TEXT," +
                    "\'LINK\' TEXT," +
                    "\'LINK_TITLE\' TEXT," +
                    "\'PMID\' INTEGER," +
                    "\'PAPER_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where column or table already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV37ToV38();
    }

    public int getMigratedVersion() {
        return 39;
    }

    @Override
    public int getTargetVersion() {
        // Returns 38, the migrated version of MigrateV37ToV38.
        return 38;
    }
}
