package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 15 to 16.
 * Adds DBPROMOTION.DISCLAIMER_HEADER_FEED
 * Adds DBPROMOTION.DISCLAIMER_HEADER_ABSTRACT
 */
public class MigrateV15ToV16 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        try {
            db.execSQL("ALTER TABLE DBPROMOTION ADD COLUMN DISCLAIMER_HEADER_FEED TEXT");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("ALTER TABLE DBPROMOTION ADD COLUMN DISCLAIMER_HEADER_ABSTRACT TEXT");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV14ToV15();
    }

    public int getMigratedVersion() {
        return 16;
    }

    @Override
    public int getTargetVersion() {
        return 15;
    }
}
