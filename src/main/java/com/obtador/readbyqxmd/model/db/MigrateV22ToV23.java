/*
 * Upgrades a version 22 database to 23 by adding HIDE_SHARES to DBPROMOTION, once prepareMigration
 * has brought older databases to 22.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 22 to 23.
 * Adds DBPROMOTION.HIDE_SHARES
 */
public class MigrateV22ToV23 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        try {
            // Existing rows read NULL in HIDE_SHARES. A repeated run fails on the duplicate column
            // and the catch absorbs it.
            db.execSQL("ALTER TABLE DBPROMOTION ADD COLUMN HIDE_SHARES INTEGER");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV21ToV22();
    }

    public int getMigratedVersion() {
        // MigrateV23ToV24 compares its predecessor's result with its target of 23, so this value
        // must stay 23.
        return 23;
    }

    @Override
    public int getTargetVersion() {
        return 22;
    }
}
