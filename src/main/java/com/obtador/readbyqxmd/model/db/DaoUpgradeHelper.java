package com.obtador.readbyqxmd.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obtador.readbyqxmd.util.Log;

/**
 * Open helper that applies the database migrations on upgrade.
 *
 * The case for the new version runs its migration and then falls through to every later
 * migration, up to the highest version.
 */

public class DaoUpgradeHelper extends DaoMaster.OpenHelper {

    private static final String TAG = "DaoUpgradeHelper";
    public DaoUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * The starting case is chosen by newVersion; oldVersion is only passed on to each migration.
     * For example newVersion 38 runs MigrateV37ToV38, MigrateV38ToV39 and MigrateV39ToV40, while
     * newVersion 40 runs only MigrateV39ToV40.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Logged before any migration runs, so a failed upgrade still leaves both versions in the
        // log.
        Log.i(TAG, "Migrating database from version " + oldVersion + " to version " + newVersion);

        // each case falls through to the later migrations
        switch (newVersion) {
            // No case breaks before version 40, so the cases must stay in ascending order; a case
            // out of order would run its migration out of sequence.
            case 2:
                new MigrateV1ToV2().applyMigration(db, oldVersion);
            case 3:
                new MigrateV2ToV3().applyMigration(db, oldVersion);
            case 4:
                new MigrateV3ToV4().applyMigration(db, oldVersion);
            case 5:
                new MigrateV4ToV5().applyMigration(db, oldVersion);
            case 6:
                new MigrateV5ToV6().applyMigration(db, oldVersion);
            case 7:
                new MigrateV6ToV7().applyMigration(db, oldVersion);
            case 8:
                new MigrateV7ToV8().applyMigration(db, oldVersion);
            case 9:
                // adding columns for paywalled article download accounting
                new MigrateV8ToV9().applyMigration(db, oldVersion);
            case 10:
                new MigrateV9ToV10().applyMigration(db, oldVersion);
            case 11:
                new MigrateV10ToV11().applyMigration(db, oldVersion);
            case 12:
                // Adding analytics, personalized ads and privacy policy columns
                new MigrateV11ToV12().applyMigration(db, oldVersion);
            case 13:
                new MigrateV12ToV13().applyMigration(db, oldVersion);
            case 14:
                new MigrateV13ToV14().applyMigration(db, oldVersion);
            case 15:
                new MigrateV14ToV15().applyMigration(db, oldVersion);
            case 16:
                new MigrateV15ToV16().applyMigration(db, oldVersion);
            case 17:
                new MigrateV16ToV17().applyMigration(db, oldVersion);
            case 18:
                new MigrateV17ToV18().applyMigration(db, oldVersion);
            case 19:
                new MigrateV18ToV19().applyMigration(db, oldVersion);
            case 20:
                new MigrateV19ToV20().applyMigration(db, oldVersion);
            case 21:
                new MigrateV20ToV21().applyMigration(db, oldVersion);
            case 22:
                new MigrateV21ToV22().applyMigration(db, oldVersion);
            case 23:
                new MigrateV22ToV23().applyMigration(db, oldVersion);
            case 24:
                new MigrateV23ToV24().applyMigration(db, oldVersion);
            case 25:
                new MigrateV24ToV25().applyMigration(db, oldVersion);
            case 26:
                new MigrateV25ToV26().applyMigration(db, oldVersion);
            case 27:
                new MigrateV26ToV27().applyMigration(db, oldVersion);
            case 28:
                new MigrateV27ToV28().applyMigration(db, oldVersion);
            case 29:
                // Adding spon to paper and user tid map
                new MigrateV28ToV29().applyMigration(db, oldVersion);
            case 30:
                // Adding spon to promotion, label_collection_id to label and like/share control to promotion
                new MigrateV29ToV30().applyMigration(db, oldVersion);
            case 31:
                new MigrateV30ToV31().applyMigration(db, oldVersion);
            case 32:
                new MigrateV31ToV32().applyMigration(db, oldVersion);
            case 33:
                new MigrateV32ToV33().applyMigration(db, oldVersion);
            case 34:
                // adding debugging option to user
                new MigrateV33ToV34().applyMigration(db, oldVersion);
            case 35:
                // adding ip range table
                new MigrateV34ToV35().applyMigration(db, oldVersion);
            case 36:
                // adding metadata and additional text support to papers
                new MigrateV35ToV36().applyMigration(db, oldVersion);
            case 37:
                // adding parent paper, child paper and journal club support to papers
                new MigrateV36ToV37().applyMigration(db, oldVersion);
            case 38:
                // adding direct link support to papers
                new MigrateV37ToV38().applyMigration(db, oldVersion);
            case 39:
                // adding related resources support to papers
                new MigrateV38ToV39().applyMigration(db, oldVersion);
            case 40:
                // adding promoted label collection support
                new MigrateV39ToV40().applyMigration(db, oldVersion);
                // This is the only break. A case for a later version has to go above it, or
                // fall-through stops before reaching that migration.
                break;
            // A newVersion below 2 or above 40 matches no case and leaves the schema untouched.
            default:
                break;
        }
    }
}
