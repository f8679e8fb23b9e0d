package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 13 to 14.
 * Adds DBPROMOTION.DISCLAIMER_FOOTER_FEED
 * Adds DBPROMOTION.DISCLAIMER_FOOTER_ABSTRACT
 */
public class MigrateV13ToV14 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        try {
            db.execSQL("ALTER TABLE DBPROMOTION ADD COLUMN DISCLAIMER_FOOTER_FEED TEXT");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("ALTER TABLE DBPROMOTION ADD COLUMN DISCLAIMER_FOOTER_ABSTRACT TEXT");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV12ToV13();
    }

    public int getMigratedVersion() {
        return 14;
    }

    @Override
    public int getTargetVersion() {
        return 13;
    }
}
