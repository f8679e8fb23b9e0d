package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Adds a promotion ID column to the label collection table,
 * a label collection to promote column to the promotion table,
 * and a promoted label collection ID column to the user table.
 */
public class MigrateV39ToV40 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        // One try covers all three ALTERs. If PROMOTION_ID already exists on DBLABEL_COLLECTION,
        // the promotion and user columns are not added.
        try {
            db.execSQL("ALTER TABLE DBLABEL_COLLECTION ADD COLUMN PROMOTION_ID INTEGER");
            db.execSQL("ALTER TABLE DBPROMOTION ADD COLUMN LABEL_COLLECTION_ID_TO_PROMOTE INTEGER");
            db.execSQL("ALTER TABLE DBUSER ADD COLUMN PROMOTED_LABEL_COLLECTION_ID INTEGER");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV38ToV39();
    }

    public int getMigratedVersion() {
        return 40;
    }

    @Override
    public int getTargetVersion() {
        return 39;
    }
}
