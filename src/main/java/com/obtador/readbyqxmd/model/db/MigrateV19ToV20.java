package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 19 to 20.
 * Adds DBUSER.DID_INTERACT_WITH_FEATURED_FEED_JOURNALS_CARD
 * Adds DBUSER.DID_INTERACT_WITH_FEATURED_FEED_KEYWORDS_CARD
 * Adds DBUSER.DID_INTERACT_WITH_FEATURED_FEED_COLLECTIONS_CARD
 * Adds DBUSER.DID_PROMPT_FOR_EXTRA_SPECIALTIES_SCREEN
 */
public class MigrateV19ToV20 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        try {
            db.execSQL("ALTER TABLE DBUSER ADD COLUMN DID_INTERACT_WITH_FEATURED_FEED_JOURNALS_CARD INTEGER NOT NULL DEFAULT 0");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("ALTER TABLE DBUSER ADD COLUMN DID_INTERACT_WITH_FEATURED_FEED_KEYWORDS_CARD INTEGER NOT NULL DEFAULT 0");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("ALTER TABLE DBUSER ADD COLUMN DID_INTERACT_WITH_FEATURED_FEED_COLLECTIONS_CARD INTEGER NOT NULL DEFAULT 0");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("ALTER TABLE DBUSER ADD COLUMN DID_PROMPT_FOR_EXTRA_SPECIALTIES_SCREEN INTEGER NOT NULL DEFAULT 0");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV18ToV19();
    }

    public int getMigratedVersion() {
        return 20;
    }

    @Override
    public int getTargetVersion() {
        return 19;
    }
}
