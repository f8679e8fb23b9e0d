/*
 * Adds one column to DBPROXY and nine to DBUSER, moving the schema from version 11 to 12.
 * applyMigration runs prepareMigration before its ALTER statements and reports 12 when they
 * finish.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.sqlite.SQLiteDatabase;

public class MigrateV11ToV12 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        // proxy column for forcing page load to check login status
        db.execSQL("ALTER TABLE DBPROXY ADD COLUMN WAIT_FOR_PAGE_LOAD_BEFORE_CHECKING_LOGIN INTEGER");

        // User table columns for Analytics + personalized ads support
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN ANALYTICS_ENABLED INTEGER");
        // Nothing here catches SQLException, so if a column already exists SQLite rejects the
        // ALTER and the exception leaves applyMigration, skipping every later statement. Existing
        // rows read NULL in each new column, since none has a default.
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN PERSONALIZED_ADS_ENABLED INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN GDPR_COMPLIANCE_REQUIRED INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN SHOULD_SHOW_PRIVACY_POLICY INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN SHOULD_SHOW_TERMS_OF_USE INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN DID_PROMPT_FOR_ANALYTICS_OPT_IN INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN DID_PROMPT_FOR_PERSONALIZED_ADS_OPT_IN INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN TERMS_OF_USE_URL TEXT");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN PRIVACY_POLICY_URL TEXT");

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV10ToV11();
    }

    public int getMigratedVersion() {
        return 12;
    }

    /**
     * Returns 11, the version the schema starts from, one below getMigratedVersion.
     */
    @Override
    public int getTargetVersion() {
        return 11;
    }
}
