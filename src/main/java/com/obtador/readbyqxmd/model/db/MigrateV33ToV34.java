/*
 * Adds a DEBUG_ENABLED integer column to DBUSER for schema version 34, after prepareMigration
 * runs.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class MigrateV33ToV34 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        // enabling debug information for user
        try {
            // A duplicate-column failure is caught and ignored, so running this on a database that
            // already has the column still returns 34. Existing rows read NULL here.
            db.execSQL("ALTER TABLE DBUSER ADD COLUMN DEBUG_ENABLED INTEGER");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV32ToV33();
    }

    public int getMigratedVersion() {
        return 34;
    }

    @Override
    public int getTargetVersion() {
        return 33;
    }
}
