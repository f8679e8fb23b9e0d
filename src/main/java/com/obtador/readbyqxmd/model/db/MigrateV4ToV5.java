package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 4 to 5.
 * Adds DBPROXY.INTERMEDIATE_URL
 * Adds DBPROXY.JS_INTERMEDIATE_URL_FORM_VALUE
 * Adds DBPROXY.JS_INTERMEDIATE_URL_SUBMIT
 * Adds DBPROXY.LOGIN_NEEDED_JS_ENABLED_URL
 * Adds DBPROXY.INTERMEDIATE_URL_COMES_FIRST
 * Adds DBUSER.HAS_COMPLETED_PERSONALIZATION
 */
public class MigrateV4ToV5 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        try {
            db.execSQL("ALTER TABLE DBPROXY ADD COLUMN INTERMEDIATE_URL TEXT");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("ALTER TABLE DBPROXY ADD COLUMN JS_INTERMEDIATE_URL_FORM_VALUE TEXT");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("ALTER TABLE DBPROXY ADD COLUMN JS_INTERMEDIATE_URL_SUBMIT TEXT");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("ALTER TABLE DBPROXY ADD COLUMN LOGIN_NEEDED_JS_ENABLED_URL TEXT");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("ALTER TABLE DBPROXY ADD COLUMN INTERMEDIATE_URL_COMES_FIRST INTEGER");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            db.execSQL("ALTER TABLE DBUSER ADD COLUMN HAS_COMPLETED_PERSONALIZATION INTEGER");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV3ToV4();
    }

    public int getMigratedVersion() {
        return 5;
    }

    @Override
    public int getTargetVersion() {
        return 4;
    }
}
