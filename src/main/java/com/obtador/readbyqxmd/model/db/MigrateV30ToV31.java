/*
 * Upgrades a version 30 database to 31 by adding PREPRINT_DISCLAIMER to DBPAPER, once
 * prepareMigration has brought older databases to 30 through MigrateV29ToV30.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 30 to 31.
 * Adds DBPAPER.PREPRINT_DISCLAIMER
 */
public class MigrateV30ToV31 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        // For oldVersion 30 nothing earlier runs. Below 30, the chain recurses and must report 30,
        // or IllegalStateException is thrown.
        this.prepareMigration(db, oldVersion);

        try {
            // Existing papers read NULL in PREPRINT_DISCLAIMER. A duplicate-column error on rerun
            // is caught.
            db.execSQL("ALTER TABLE DBPAPER ADD COLUMN PREPRINT_DISCLAIMER TEXT");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV29ToV30();
    }

    public int getMigratedVersion() {
        return 31;
    }

    @Override
    public int getTargetVersion() {
        return 30;
    }
}
