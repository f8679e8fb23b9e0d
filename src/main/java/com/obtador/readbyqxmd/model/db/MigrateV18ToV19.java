/*
 * Moves the schema from 18 to 19 by adding one flag column to DBUSER, then reports 19; the step
 * before it is 17-to-18.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 18 to 19.
 * Adds DBUSER.MEDSCAPE_ACCNT_OPT_IN
 */
public class MigrateV18ToV19 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        try {
            // DEFAULT 0 is required for a NOT NULL column added to a table with rows; existing
            // users read 0.
            db.execSQL("ALTER TABLE DBUSER ADD COLUMN MEDSCAPE_ACCNT_OPT_IN INTEGER NOT NULL DEFAULT 0");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV17ToV18();
    }

    public int getMigratedVersion() {
        return 19;
    }

    @Override
    public int getTargetVersion() {
        return 18;
    }
}
