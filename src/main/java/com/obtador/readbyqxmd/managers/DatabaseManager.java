package com.obtador.readbyqxmd.managers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obtador.readbyqxmd.model.db.DaoMaster;
import com.obtador.readbyqxmd.model.db.DaoSession;
import com.obtador.readbyqxmd.model.db.DaoUpgradeHelper;
import com.obtador.readbyqxmd.util.Log;

/**
 * Holds the one open database of the active account ("trial-db" or "user<id>-db") and its
 * DaoSession. Opening a database creates its schema, or upgrades it through DaoUpgradeHelper.
 */
public class DatabaseManager {

    private static final String TAG = "DatabaseManager";

    private static DatabaseManager instance;

    private DaoUpgradeHelper helper;
    private SQLiteDatabase database;
    private DaoSession daoSession;
    private String databaseName;

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            instance = new DatabaseManager();
        }
        return instance;
    }

    /** The session of the loaded database, or null when none is loaded. */
    public synchronized DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * Opens the named database and makes it the active one. The database already loaded under
     * that name is kept; any other is closed first.
     */
    public synchronized void loadDatabase(Context context, String name) {
        if (daoSession != null && name.equals(databaseName)) {
            return;
        }
        unloadDatabase();

        Log.i(TAG, "Loading database " + name);
        helper = new DaoUpgradeHelper(context.getApplicationContext(), name, null);
        database = helper.getWritableDatabase();
        daoSession = new DaoMaster(database).newSession();
        databaseName = name;
    }

    /** Closes the loaded database, if any. getDaoSession returns null afterwards. */
    public synchronized void unloadDatabase() {
        if (helper != null) {
            helper.close();
        }
        helper = null;
        database = null;
        daoSession = null;
        databaseName = null;
    }
}
