/*
 * Upgrades a version 1 database to version 2 by creating eight tables and adding TOPIC_ID to
 * DBPAPER. It is the first link of the step chain. applyMigration first passes the database to
 * prepareMigration, which compares oldVersion with getTargetVersion. Because getPreviousMigration
 * returns null, any version below 1 ends in IllegalStateException. The nine statements then run in
 * order, each in its own try block, so an SQLException in one does not stop the rest. The method
 * returns getMigratedVersion, which MigrateV2ToV3 checks against its own target.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 1 to 2.
 * Creates table DBEXTERNAL_USER
 * Creates table DBJOURNAL_PAPER
 * Creates table DBKEYWORD_PAPER
 * Creates table DBLABEL_COLLECTION
 * Creates table DBLABEL_COLLECTION_PAPER
 * Adds DBPAPER.TOPIC_ID
 * Creates table DBPROMOTION
 * Creates table DBPROXY
 * Creates table DBPROXY_SETTING
 */
public class MigrateV1ToV2 extends MigrationImpl {

    /**
     * oldVersion is the version stored before the upgrade. The returned int is the version after
     * this step.
     */
    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        // Must run before any statement. A null db raises IllegalArgumentException here.
        // oldVersion 1 applies nothing earlier, while oldVersion 0 throws IllegalStateException,
        // so no table is created.
        this.prepareMigration(db, oldVersion);

        try {
            // IF NOT EXISTS makes this a no-op when the table is already there, so running the
            // step again keeps existing rows. _id as INTEGER PRIMARY KEY is SQLite's rowid alias
            // and is filled in when an insert leaves it out.
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBEXTERNAL_USER\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'IDENTIFIER\' INTEGER," +
                    "\'SUPERUSER_ID\' INTEGER," +
                    "\'CREATOR_ID\' TEXT," +
                    "\'GEN_NAME\' TEXT," +
                    "\'NICK_NAME\' TEXT," +
                    "\'FIRST_NAME\' TEXT," +
                    "\'LAST_NAME\' TEXT," +
                    "\'DESCRIPTION\' TEXT," +
                    "\'LABEL_COLLECTION_AUTHOR_COUNT\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }
        try {
            // JOURNAL_ID and PAPER_ID are plain INTEGER columns with no foreign-key clause, so
            // SQLite does not check that the rows they name exist.
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBJOURNAL_PAPER\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'IS_NEW_PAPER\' INTEGER," +
                    "\'PMID\' INTEGER," +
                    "\'JOURNAL_ID\' INTEGER," +
                    "\'PAPER_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }
        try {
            // Same five-column layout as DBJOURNAL_PAPER, with KEYWORD_ID in place of JOURNAL_ID.
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBKEYWORD_PAPER\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'IS_NEW_PAPER\' INTEGER," +
                    "\'PMID\' INTEGER," +
                    "\'KEYWORD_ID\' INTEGER," +
                    "\'PAPER_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }
        try {
            // The count columns have no DEFAULT, so a row inserted without them holds NULL rather
            // than 0.
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBLABEL_COLLECTION\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'IDENTIFIER\' INTEGER," +
                    "\'COLLECTION_ID\' INTEGER," +
                    "\'LABEL_ID\' INTEGER," +
                    "\'NAME\' TEXT," +
                    "\'DESCRIPTION\' TEXT," +
                    "\'SHARE_URL\' TEXT," +
                    "\'NUMBER_SUBSCRIPTIONS\' INTEGER," +
                    "\'NEW_PAPER_COUNT\' INTEGER," +
                    "\'TOTAL_PAPER_COUNT\' INTEGER," +
                    "\'UNREAD_PAPER_COUNT\' INTEGER," +
                    "\'RANK\' INTEGER," +
                    "\'USER_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }
        try {
            // LABEL_COLLECTION_ID points at DBLABEL_COLLECTION only by value. With no declared
            // foreign key, the order of these CREATE statements sets no constraint.
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBLABEL_COLLECTION_PAPER\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'IS_NEW_PAPER\' INTEGER," +
                    "\'DATE_ADDED\' INTEGER," +
                    "\'LABEL_COLLECTION_ID\' INTEGER," +
                    "\'PAPER_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }
        try {
            // ALTER TABLE ADD COLUMN has no IF NOT EXISTS form, so a second run raises
            // SQLException for the duplicate column, which the catch absorbs. Any other
            // SQLException here is swallowed the same way. Existing DBPAPER rows read NULL in
            // TOPIC_ID because no default is given.
            db.execSQL("ALTER TABLE DBPAPER ADD COLUMN TOPIC_ID INTEGER");
        } catch (SQLException e) {
            // ignore case where column already exists
        }
        try {
            // IDENTIFIER is TEXT in this table, unlike the INTEGER IDENTIFIER of DBEXTERNAL_USER
            // and DBLABEL_COLLECTION. Later steps add HIDE_LIKES, HIDE_SHARES and SPON to this
            // table, so they rely on it existing from here on.
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBPROMOTION\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'FOOTER\' TEXT," +
                    "\'HIGHLIGHT_CONCLUSION\' INTEGER," +
                    "\'IDENTIFIER\' TEXT," +
                    "\'MORE_INFO_TEXT\' TEXT," +
                    "\'MORE_INFO_TEXT_EXPANDED\' TEXT," +
                    "\'MORE_INFO_TITLE\' TEXT," +
                    "\'PMID_TO_PROMOTE\' INTEGER," +
                    "\'SIGNATURE\' TEXT," +
                    "\'TYPE\' INTEGER," +
                    "\'VIEW_LOCATION\' INTEGER," +
                    "\'PAPER_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }
        try {
            // Steps 4 to 5, 6 to 7 and 7 to 8 later add columns to DBPROXY with ALTER TABLE. An
            // upgrade only reaches them after this statement has run in the chain.
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBPROXY\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'EXTRA_INPUT1_PLACEHOLDER\' TEXT," +
                    "\'EXTRA_INPUT2_PLACEHOLDER\' TEXT," +
                    "\'FORM_ENTRY_URL\' TEXT," +
                    "\'FORM_ENTRY_URLSTEP2\' TEXT," +
                    "\'IDENTIFIER\' INTEGER," +
                    "\'INSTITUTION_IDENTIFIER\' INTEGER," +
                    "\'JS_EXTRA_INPUT1_FIELD\' TEXT," +
                    "\'JS_EXTRA_INPUT2_FIELD\' TEXT," +
                    "\'JS_FORM_SUBMIT\' TEXT," +
                    "\'JS_PASSWORD_FIELD\' TEXT," +
                    "\'JS_USERNAME_FIELD\' TEXT," +
                    "\'LOGIN_FAILED_URL\' TEXT," +
                    "\'LOGIN_NEEDED_URL\' TEXT," +
                    "\'LOGIN_TYPE\' TEXT," +
                    "\'LOGIN_URL\' TEXT," +
                    "\'MODIFIER_URL\' TEXT," +
                    "\'MODIFIER_URLPREFIX\' TEXT," +
                    "\'NAME\' TEXT," +
                    "\'PASSWORD_PLACEHOLDER\' TEXT," +
                    "\'PREFIX_URL\' TEXT," +
                    "\'PROXY_LOGIN_STYLE\' INTEGER," +
                    "\'PROXY_URLSTYLE\' INTEGER," +
                    "\'SUCCESS_URL\' TEXT," +
                    "\'TYPE\' TEXT," +
                    "\'USERNAME_PLACEHOLDER\' TEXT," +
                    "\'INSTITUTION_ID\' INTEGER," +
                    "\'USER_ID\' INTEGER," +
                    "\'PROXY_SETTING_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }
        try {
            // PROXY_IDENTIFIER is an INTEGER, the same type as DBPROXY.IDENTIFIER.
            db.execSQL("CREATE TABLE IF NOT EXISTS \'DBPROXY_SETTING\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'EXTRA_INPUT1\' TEXT," +
                    "\'EXTRA_INPUT2\' TEXT," +
                    "\'IDENTIFIER\' INTEGER," +
                    "\'PASSWORD\' TEXT," +
                    "\'PROXY_IDENTIFIER\' INTEGER," +
                    "\'USERNAME\' TEXT);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }

        // Returning 2 lets MigrateV2ToV3.prepareMigration, whose target is 2, accept the result.
        // Any other value there raises IllegalStateException.
        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        // null ends the chain. prepareMigration asks for it only when the database is older than
        // version 1, and then reports that no step leads there.
        return null;
    }

    public int getMigratedVersion() {
        // The version reached after the statements above. It implements the abstract method of
        // MigrationImpl.
        return 2;
    }

    @Override
    public int getTargetVersion() {
        // A database at 1 or above runs the statements directly without recursion. That includes
        // one already at 2 or later, which the IF NOT EXISTS clauses and catches tolerate.
        return 1;
    }
}
