/*
 * Upgrades a version 20 database to 21 by adding SETUP_COMPLETE to DBUSER. For older databases,
 * prepareMigration first runs the chain through MigrateV19ToV20.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 20 to 21.
 * Adds DBUSER.SETUP_COMPLETE
 */
public class MigrateV20ToV21 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        try {
            // SQLite requires a non-null default when a NOT NULL column is added to a table that
            // may already hold rows. Existing DBUSER rows read 0.
            db.execSQL("ALTER TABLE DBUSER ADD COLUMN SETUP_COMPLETE INTEGER NOT NULL DEFAULT 0");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV19ToV20();
    }

    public int getMigratedVersion() {
        return 21;
    }

    @Override
    public int getTargetVersion() {
        return 20;
    }
}
