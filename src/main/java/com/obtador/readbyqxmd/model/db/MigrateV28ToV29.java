package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class MigrateV28ToV29 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        // spon columns to the paper table
        try {
            // Each ALTER has its own try, so a column that already exists is skipped without
            // stopping the others.
            db.execSQL("ALTER TABLE DBPAPER ADD COLUMN SPON TEXT");
        } catch (SQLException e) {
            // ignore, already exists
        }

        // profile ad segvar column to help with distribution of profile ads
        try {
            db.execSQL("ALTER TABLE DBUSER ADD COLUMN PROFILE_AD_SEGVARS TEXT");
        } catch (SQLException e) {
            // ignore, already exists
        }

        // tid_map for ads3.x ad targeting support
        try {
            db.execSQL("ALTER TABLE DBUSER ADD COLUMN TID_MAP TEXT");
        } catch (SQLException e) {
            // ignore, already exists
        }

        // Returns 29 even when every ALTER was skipped because the columns already existed.
        return getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV27ToV28();
    }

    public int getMigratedVersion() {
        return 29;
    }

    @Override
    public int getTargetVersion() {
        return 28;
    }
}
