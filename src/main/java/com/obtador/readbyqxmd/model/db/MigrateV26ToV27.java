/*
 * Upgrades a version 26 database to 27 by adding LABEL_COLLECTION_ID to DBLABEL, after
 * prepareMigration has applied any earlier steps.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 26 to 27.
 * Adds DBLABEL.LABEL_COLLECTION_ID
 */
public class MigrateV26ToV27 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        try {
            // Existing DBLABEL rows read NULL in LABEL_COLLECTION_ID until written. The column is
            // a plain INTEGER with no reference check.
            db.execSQL("ALTER TABLE DBLABEL ADD COLUMN LABEL_COLLECTION_ID INTEGER");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        // Used only when oldVersion is below 26. It recurses down to the step whose target the
        // database meets.
        return new MigrateV25ToV26();
    }

    public int getMigratedVersion() {
        return 27;
    }

    @Override
    public int getTargetVersion() {
        return 26;
    }
}
