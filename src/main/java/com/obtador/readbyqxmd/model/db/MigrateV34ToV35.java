/*
 * Creates the DBIP_RANGE table, moving the schema to version 35. The returned number comes from
 * getMigratedVersion.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class MigrateV34ToV35 extends MigrationImpl {

    @Override
    public int applyMigration(SQLiteDatabase db, int oldVersion) {
        this.prepareMigration(db, oldVersion);

        // adding ip_range table
        try {
            // Without IF NOT EXISTS the statement fails when the table is already there, and the
            // catch turns that into a no-op. _id is an INTEGER PRIMARY KEY, so SQLite makes it an
            // alias for the rowid.
            db.execSQL("CREATE TABLE \'DBIP_RANGE\' (" +
                    "\'_id\' INTEGER PRIMARY KEY ," +
                    "\'IDENTIFIER\' TEXT," +
                    "\'LOWER_BOUND\' TEXT," +
                    "\'UPPER_BOUND\' TEXT," +
                    "\'CIDR\' TEXT," +
                    "\'INSTITUTION_ID\' INTEGER);");
        } catch (SQLException e) {
            // ignore case where table already exists
        }

        return this.getMigratedVersion();
    }

    @Override
    public Migration getPreviousMigration() {
        return new MigrateV33ToV34();
    }

    public int getMigratedVersion() {
        return 35;
    }

    @Override
    public int getTargetVersion() {
        return 34;
    }
}
