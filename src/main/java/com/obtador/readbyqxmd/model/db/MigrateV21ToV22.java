/*
 * Upgrades a version 21 database to 22 by adding HIDE_LIKES to DBPROMOTION, after any earlier
 * steps that prepareMigration applies.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 21 to 22.
 * Adds DBPROMOTION.HIDE_LIKES
 */
public class MigrateV21ToV22 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        try {
            // No default is given, so promotion rows that already exist read NULL, not 0, in
            // HIDE_LIKES.
            db.execSQL("ALTER TABLE DBPROMOTION ADD COLUMN HIDE_LIKES INTEGER");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV20ToV21();
    }

    public int getMigratedVersion() {
        // Must equal 22, the target that MigrateV22ToV23 checks for, or the chain stops with
        // IllegalStateException.
        return 22;
    }

    @Override
    public int getTargetVersion() {
        return 21;
    }
}
