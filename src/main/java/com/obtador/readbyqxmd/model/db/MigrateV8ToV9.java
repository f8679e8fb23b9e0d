/*
 * Adds ten columns to DBINSTITUTION, three to DBUSER and two to DBPROXY, moving the schema from
 * version 8 to 9. The statements run one by one after prepareMigration, with no try around them,
 * and applyMigration returns 9 from getMigratedVersion.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.sqlite.SQLiteDatabase;

public class MigrateV8ToV9 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        // Institution
        db.execSQL("ALTER TABLE DBINSTITUTION ADD COLUMN IGNORE_DOWNLOAD_LIMIT_FOR_NB_DAYS_AFTER_CONTACT REAL");
        // An ALTER on a column that already exists fails in SQLite, and with no catch here the
        // SQLException leaves applyMigration and the remaining statements never run. No column has
        // a default, so existing rows read NULL in all fifteen. The one REAL column,
        // IGNORE_DOWNLOAD_LIMIT_FOR_NB_DAYS_AFTER_CONTACT, can hold fractions, while every other
        // numeric column is INTEGER.
        db.execSQL("ALTER TABLE DBINSTITUTION ADD COLUMN IGNORE_MAX_PAPER_COUNT_ON_LIBRARY_CONTACT INTEGER");
        db.execSQL("ALTER TABLE DBINSTITUTION ADD COLUMN CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_BODY TEXT");
        db.execSQL("ALTER TABLE DBINSTITUTION ADD COLUMN CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_SUBJECT TEXT");
        db.execSQL("ALTER TABLE DBINSTITUTION ADD COLUMN CONTACT_LIBRARY_REQUEST_SUBSCRIPTION_EMAIL_ADDRESSES TEXT");
        db.execSQL("ALTER TABLE DBINSTITUTION ADD COLUMN MAX_PAPER_READ_ALERT_MESSAGE TEXT");
        db.execSQL("ALTER TABLE DBINSTITUTION ADD COLUMN MAX_PAPER_READ_ALERT_MESSAGE_SHORT TEXT");
        db.execSQL("ALTER TABLE DBINSTITUTION ADD COLUMN MAX_PAPER_READ_ALERT_MESSAGE_SHORT_SUB_TITLE TEXT");
        db.execSQL("ALTER TABLE DBINSTITUTION ADD COLUMN MAX_PAPER_READ_ALERT_TITLE TEXT");
        db.execSQL("ALTER TABLE DBINSTITUTION ADD COLUMN MAX_PAPER_READ_COUNT INTEGER");

        // User
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN PAYWALLED_ARTICLE_DOWNLOAD_COUNT INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN PAYWALLED_ARTICLE_DOWNLOAD_COUNT_DATE INTEGER");
        db.execSQL("ALTER TABLE DBUSER ADD COLUMN LIBRARY_SUBSCRIBE_CONTACT_DATE INTEGER");

        // Proxy
        db.execSQL("ALTER TABLE DBPROXY ADD COLUMN TWO_STEP_AUTH_TYPE INTEGER");
        db.execSQL("ALTER TABLE DBPROXY ADD COLUMN TWO_STEP_FORM_ENTRY_URL TEXT");

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV7ToV8();
    }

    public int getMigratedVersion() {
        return 9;
    }

    @Override
    public int getTargetVersion() {
        // Returns 8, the version the schema starts from before this migration, one below
        // getMigratedVersion.
        return 8;
    }
}
