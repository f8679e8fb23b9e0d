package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 23 to 24.
 * Adds DBUSER.PROFILE_AD_SEGVARS
 * Adds DBUSER.TID_MAP
 */
public class MigrateV23ToV24 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        try {
            db.execSQL("ALTER TABLE DBUSER ADD COLUMN PROFILE_AD_SEGVARS TEXT");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("ALTER TABLE DBUSER ADD COLUMN TID_MAP TEXT");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV22ToV23();
    }

    public int getMigratedVersion() {
        return 24;
    }

    @Override
    public int getTargetVersion() {
        return 23;
    }
}
