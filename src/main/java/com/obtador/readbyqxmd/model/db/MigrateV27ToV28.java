package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 27 to 28.
 * Version 28 changed no column that the snapshots show, so this step only moves the version on.
 */
public class MigrateV27ToV28 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);


        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV26ToV27();
    }

    public int getMigratedVersion() {
        return 28;
    }

    @Override
    public int getTargetVersion() {
        return 27;
    }
}
