package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 32 to 33.
 * Adds DBPROMOTION.TRACKING_URL_ABSTRACT_VIEW
 * Adds DBPROMOTION.HIDE_RELATED_COLLECTIONS
 */
public class MigrateV32ToV33 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        try {
            db.execSQL("ALTER TABLE DBPROMOTION ADD COLUMN TRACKING_URL_ABSTRACT_VIEW TEXT");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("ALTER TABLE DBPROMOTION ADD COLUMN HIDE_RELATED_COLLECTIONS INTEGER");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV31ToV32();
    }

    public int getMigratedVersion() {
        return 33;
    }

    @Override
    public int getTargetVersion() {
        return 32;
    }
}
