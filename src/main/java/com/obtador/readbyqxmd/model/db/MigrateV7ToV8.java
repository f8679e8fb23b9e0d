/*
 * Upgrades a version 7 database to 8 by adding ATHENS_TYPE to DBPROXY. Starting at 5 shows how
 * prepareMigration recurses: 5 is below 7, so MigrateV6ToV7 runs. It in turn runs MigrateV5ToV6,
 * which adds AVAILABILITY and returns 6. MigrateV6ToV7 then adds OPEN_ATHENS_DOMAIN and returns 7.
 * Finally this step adds ATHENS_TYPE and returns 8.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * Schema step from version 7 to 8.
 * Adds DBPROXY.ATHENS_TYPE
 */
public class MigrateV7ToV8 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        try {
            // ATHENS_TYPE is an INTEGER with no default, so existing proxy rows read NULL.
            db.execSQL("ALTER TABLE DBPROXY ADD COLUMN ATHENS_TYPE INTEGER");
        } catch (SQLException e) {
            // ignore case where column already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV6ToV7();
    }

    public int getMigratedVersion() {
        // Later steps expect their predecessor to report 8.
        return 8;
    }

    @Override
    public int getTargetVersion() {
        return 7;
    }
}
