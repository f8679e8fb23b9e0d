package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 31 to 32.
 * Adds DBPROMOTION.TRACKING_URL_PDF_CLICK
 * Adds DBPROMOTION.TRACKING_URL_HTML_CLICK
 */
public class MigrateV31ToV32 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        try {
            db.execSQL("ALTER TABLE DBPROMOTION ADD COLUMN TRACKING_URL_PDF_CLICK TEXT");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("ALTER TABLE DBPROMOTION ADD COLUMN TRACKING_URL_HTML_CLICK TEXT");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV30ToV31();
    }

    public int getMigratedVersion() {
        return 32;
    }

    @Override
    public int getTargetVersion() {
        return 31;
    }
}
