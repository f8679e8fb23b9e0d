/*
 * Moves the schema from 14 to 15 by adding a nullable TEXT column DOI to DBPAPER; existing rows
 * read NULL there.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 14 to 15.
 * Adds DBPAPER.DOI
 */
public class MigrateV14ToV15 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        try {
            // Any SQLException, such as when DOI already exists, is swallowed, so 15 is still
            // returned.
            db.execSQL("ALTER TABLE DBPAPER ADD COLUMN DOI TEXT");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV13ToV14();
    }

    public int getMigratedVersion() {
        return 15;
    }

    @Override
    public int getTargetVersion() {
        return 14;
    }
}
