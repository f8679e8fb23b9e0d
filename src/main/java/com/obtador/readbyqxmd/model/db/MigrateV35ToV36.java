/*
 * Adds three paper columns for version 36, returning 36 even when adding them fails.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class MigrateV35ToV36 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        try {
            // adding abstract html + meta-data for paper
            db.execSQL("ALTER TABLE DBPAPER ADD COLUMN ABSTRACT_HTML TEXT");
            // One try covers all three ALTERs, so the first that fails, such as one on a column
            // already present, skips the ones after it, and the catch hides this.
            db.execSQL("ALTER TABLE DBPAPER ADD COLUMN PAPER_TYPE INTEGER");
            db.execSQL("ALTER TABLE DBPAPER ADD COLUMN ABBREVIATED_TITLE TEXT");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV34ToV35();
    }

    public int getMigratedVersion() {
        return 36;
    }

    /**
     * Returns 35, matching the migrated version of MigrateV34ToV35.
     */
    @Override
    public int getTargetVersion() {
        return 35;
    }
}
