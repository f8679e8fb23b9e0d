/*
 * Upgrades a version 6 database to 7 by adding OPEN_ATHENS_DOMAIN to DBPROXY, with earlier steps
 * applied first when the database is older.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 6 to 7.
 * Adds DBPROXY.OPEN_ATHENS_DOMAIN
 */
public class MigrateV6ToV7 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        try {
            // DBPROXY comes from MigrateV1ToV2, so a chain started at version 1 always creates it
            // before this statement. Existing rows read NULL.
            db.execSQL("ALTER TABLE DBPROXY ADD COLUMN OPEN_ATHENS_DOMAIN TEXT");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV5ToV6();
    }

    public int getMigratedVersion() {
        // MigrateV7ToV8 compares this value with its target of 7.
        return 7;
    }

    @Override
    public int getTargetVersion() {
        return 6;
    }
}
