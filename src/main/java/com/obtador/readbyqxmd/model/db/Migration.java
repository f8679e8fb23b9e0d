/*
 * Contract for one schema upgrade step that links to its predecessor.
 */
package com.obtador.readbyqxmd.model.db;

import android.database.sqlite.SQLiteDatabase;

public interface Migration {
    int getTargetVersion();
    Migration getPreviousMigration();
    int applyMigration(SQLiteDatabase db, int oldVersion);
}
