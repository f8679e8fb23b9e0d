/*
 * Upgrades a version 24/25 chain end to 26 by adding a SPON text column to DBPROMOTION, with
 * earlier steps applied first by prepareMigration.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 25 to 26.
 * Adds DBPROMOTION.SPON
 */
public class MigrateV25ToV26 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        try {
            // Same column name and type as DBPAPER.SPON from the previous step, but on
            // DBPROMOTION. Existing promotion rows read NULL.
            db.execSQL("ALTER TABLE DBPROMOTION ADD COLUMN SPON TEXT");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV24ToV25();
    }

    public int getMigratedVersion() {
        // MigrateV26ToV27 expects its predecessor to report 26.
        return 26;
    }

    @Override
    public int getTargetVersion() {
        return 25;
    }
}
