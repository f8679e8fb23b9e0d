package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class MigrateV29ToV30 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        // adding new like / share promotion support
        try {
            // DEFAULT 0 makes existing promotions read 0 rather than NULL for HIDE_LIKES and
            // HIDE_SHARES.
            db.execSQL("ALTER TABLE DBPROMOTION ADD COLUMN HIDE_LIKES INTEGER DEFAULT 0");
        } catch (SQLException e) {
            // ignore, already exists
        }

        try {
            db.execSQL("ALTER TABLE DBPROMOTION ADD COLUMN HIDE_SHARES INTEGER DEFAULT 0");
        } catch (SQLException e) {
            // ignore, already exists
        }

        try {
            db.execSQL("ALTER TABLE DBLABEL ADD COLUMN LABEL_COLLECTION_ID INTEGER");
        } catch (SQLException e) {
            // ignore, already exists
        }

        // the columns below may already exist, so failures are ignored
        try {
            // spon column for promotions
            db.execSQL("ALTER TABLE DBPROMOTION ADD COLUMN SPON TEXT");
        } catch (SQLException e) {
            // ignore, already exists
        }

        // PROFILE_AD_SEGVARS, TID_MAP and DBPAPER.SPON are the same columns MigrateV28ToV29 adds.
        // Once that migration has run through fall-through, these throw a duplicate-column
        // SQLException that is swallowed.
        try {
            // profile ad segvars for the user
            db.execSQL("ALTER TABLE DBUSER ADD COLUMN PROFILE_AD_SEGVARS TEXT");
        } catch (SQLException e) {
            // ignore, already exists
        }

        try {
            // tid_map for ads3.x ad targeting support
            db.execSQL("ALTER TABLE DBUSER ADD COLUMN TID_MAP TEXT");
        } catch (SQLException e) {
            // ignore, already exists
        }

        try {
            // spon column for papers
            db.execSQL("ALTER TABLE DBPAPER ADD COLUMN SPON TEXT");
        } catch (SQLException e) {
            // ignore, already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        // MigrateV28ToV29 migrates to 29, which matches getTargetVersion here.
        return new MigrateV28ToV29();
    }

    public int getMigratedVersion() {
        return 30;
    }

    @Override
    public int getTargetVersion() {
        return 29;
    }
}
