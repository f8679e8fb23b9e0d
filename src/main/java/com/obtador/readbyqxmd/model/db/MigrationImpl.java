package com.obtador.readbyqxmd.model.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * Base of the migration steps. A step first brings the database up to its target version by
 * applying the steps before it, so an upgrade from any older version walks every step in order.
 */
public abstract class MigrationImpl implements Migration {

    /**
     * Applies the earlier steps when the database is older than this step's target version.
     */
    protected void prepareMigration(SQLiteDatabase db, int currentVersion) {
        if (db == null) {
            throw new IllegalArgumentException("Database to migrate cannot be null");
        }
        int targetVersion = getTargetVersion();
        if (currentVersion < targetVersion) {
            Migration previousMigration = getPreviousMigration();
            if (previousMigration == null) {
                throw new IllegalStateException("No migration leads from version " + currentVersion + " to " + targetVersion);
            }
            int migratedVersion = previousMigration.applyMigration(db, currentVersion);
            if (migratedVersion != targetVersion) {
                throw new IllegalStateException("Migration reached version " + migratedVersion + " instead of " + targetVersion);
            }
        }
    }

    /** The version the database has once this step is applied. */
    public abstract int getMigratedVersion();
}
