/*
 * Moves the schema from 17 to 18 by adding one flag column to DBUSER, then reports 18; the step
 * before it is 16-to-17.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 17 to 18.
 * Adds DBUSER.DID_INTERACT_WITH_INSTITUTION_BANNER
 */
public class MigrateV17ToV18 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        try {
            // SQLite will add a NOT NULL column only if it has a non-null default, so every
            // existing user row gets 0.
            db.execSQL("ALTER TABLE DBUSER ADD COLUMN DID_INTERACT_WITH_INSTITUTION_BANNER INTEGER NOT NULL DEFAULT 0");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV16ToV17();
    }

    public int getMigratedVersion() {
        return 18;
    }

    @Override
    public int getTargetVersion() {
        return 17;
    }
}
