/*
 * Upgrades a version 24 database to 25 by adding the SPON text column to DBPAPER, after
 * prepareMigration applies any earlier steps.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 24 to 25.
 * Adds DBPAPER.SPON
 */
public class MigrateV24ToV25 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        try {
            // ALTER TABLE has no IF NOT EXISTS form, so a second run raises SQLException for the
            // duplicate column and the catch absorbs it.
            db.execSQL("ALTER TABLE DBPAPER ADD COLUMN SPON TEXT");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        // prepareMigration calls this only when oldVersion is below 24.
        return new MigrateV23ToV24();
    }

    public int getMigratedVersion() {
        return 25;
    }

    @Override
    public int getTargetVersion() {
        return 24;
    }
}
