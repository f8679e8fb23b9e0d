package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 16 to 17.
 * Adds DBPROMOTION.DISCLAIMER_FOOTER_FEED_STYLE
 * Adds DBPROMOTION.DISCLAIMER_FOOTER_ABSTRACT_STYLE
 * Adds DBPROMOTION.DISCLAIMER_HEADER_FEED_STYLE
 * Adds DBPROMOTION.DISCLAIMER_HEADER_ABSTRACT_STYLE
 * Adds DBPROMOTION.MINIFY_SHARE_TEXT
 * Adds DBPROMOTION.DISABLE_COMMENTS
 */
public class MigrateV16ToV17 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        try {
            db.execSQL("ALTER TABLE DBPROMOTION ADD COLUMN DISCLAIMER_FOOTER_FEED_STYLE TEXT");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("ALTER TABLE DBPROMOTION ADD COLUMN DISCLAIMER_FOOTER_ABSTRACT_STYLE TEXT");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("ALTER TABLE DBPROMOTION ADD COLUMN DISCLAIMER_HEADER_FEED_STYLE TEXT");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("ALTER TABLE DBPROMOTION ADD COLUMN DISCLAIMER_HEADER_ABSTRACT_STYLE TEXT");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("ALTER TABLE DBPROMOTION ADD COLUMN MINIFY_SHARE_TEXT INTEGER");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("ALTER TABLE DBPROMOTION ADD COLUMN DISABLE_COMMENTS INTEGER");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV15ToV16();
    }

    public int getMigratedVersion() {
        return 17;
    }

    @Override
    public int getTargetVersion() {
        return 16;
    }
}
