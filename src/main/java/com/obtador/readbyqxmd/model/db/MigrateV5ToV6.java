/*
 * Upgrades a version 5 database to 6 by adding AVAILABILITY to DBPAPER, after prepareMigration
 * applies MigrateV4ToV5 and earlier steps when needed.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 5 to 6.
 * Adds DBPAPER.AVAILABILITY
 */
public class MigrateV5ToV6 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        try {
            // AVAILABILITY has no default, so existing papers read NULL. Running the step twice
            // raises a duplicate-column SQLException that the catch absorbs.
            db.execSQL("ALTER TABLE DBPAPER ADD COLUMN AVAILABILITY INTEGER");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV4ToV5();
    }

    public int getMigratedVersion() {
        // MigrateV6ToV7 checks that this step reports 6.
        return 6;
    }

    @Override
    public int getTargetVersion() {
        return 5;
    }
}
