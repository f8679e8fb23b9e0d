/*
 * Builds a database file shaped like schema version 30 from the Property constants of the v30 DAO
 * snapshot classes, puts one user and one paper in it, then opens it through DatabaseManager so
 * the upgrade path runs. The test reads back through the new DaoSession that both rows survived,
 * that tables and columns of later versions exist and are empty, and that the file now reports
 * version 40. tearDown hands cleanup to AppTestHost.reset after each test.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.AppTestHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obtador.readbyqxmd.managers.DatabaseManager;

import de.greenrobot.dao.Property;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoUpgradeHelperTest {

    /**
     * Each of these sixteen names is resolved to a v30 ...Dao$Properties class, so a name with no
     * snapshot class makes the test throw ClassNotFoundException.
     */
    private static final String[] V30_TABLES = {"DBAccessStatus", "DBComment", "DBExternalUser", "DBInstitution",
            "DBJournalPaper", "DBKeywordPaper", "DBLabelCollection", "DBLabelCollectionPaper", "DBLabel", "DBLabelPaper",
            "DBPaper", "DBPromotion", "DBProxy", "DBProxySetting", "DBTopicPaper", "DBUser"};

    @After
    public void tearDown() throws Exception {
        AppTestHost.reset();
    }

    /** Creates a table with the columns of the v30 snapshot of its DAO. */
    private static void createV30Table(SQLiteDatabase db, String entity) throws Exception {
        Class<?> properties = Class.forName("com.obtador.readbyqxmd.model.db.v30." + entity + "Dao$Properties");
        // An underscore goes between each lowercase letter and the uppercase letter after it, then
        // all is uppercased: DBLabelCollection becomes DBLABEL_COLLECTION, while DBUser has no
        // such pair and becomes DBUSER.
        String table = entity.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase();
        StringBuilder sql = new StringBuilder("CREATE TABLE '" + table + "' (");
        Field[] fields = properties.getDeclaredFields();
        String[] columns = new String[fields.length];
        for (Field field : fields) {
            Property property = (Property) field.get(null);
            // Ordinals index the array, so they must run from zero to one less than the field
            // count; String becomes TEXT, Double becomes REAL and every other type INTEGER.
            columns[property.ordinal] = "'" + property.columnName + "' "
                    + (property.type == String.class ? "TEXT" : property.type == Double.class ? "REAL" : "INTEGER")
                    + (property.primaryKey ? " PRIMARY KEY" : "");
        }
        sql.append(android.text.TextUtils.join(",", columns)).append(");");
        db.execSQL(sql.toString());
    }

    @Test
    public void version30DatabaseIsUpgradedWithItsRowsKept() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The same name is passed to loadDatabase below, which is how this file is the one the
        // manager then opens.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("user30-db"), null);
        for (String entity : V30_TABLES) {
            createV30Table(old, entity);
        }
        ContentValues user = new ContentValues();
        user.put("IDENTIFIER", 30L);
        user.put("EMAIL", "old@example.org");
        old.insert("DBUSER", null, user);
        ContentValues paper = new ContentValues();
        paper.put("PMID", 123L);
        paper.put("TITLE", "Kept paper");
        old.insert("DBPAPER", null, paper);
        // The rows go in first and the version is set to 30 before closing, so the later open
        // starts upgrading from 30 with data already present.
        old.setVersion(30);
        old.close();

        DatabaseManager.getInstance().loadDatabase(context, "user30-db");
        DaoSession session = DatabaseManager.getInstance().getDaoSession();

        DBUser storedUser = session.getDBUserDao().loadAll().get(0);
        assertEquals("old@example.org", storedUser.getEmail());
        // The column from a later version is added with no value, so the kept user reads null
        // there.
        assertNull(storedUser.getPromotedLabelCollectionId());
        DBPaper storedPaper = DBPaper.getPaper(session, 123L);
        assertEquals("Kept paper", storedPaper.getTitle());
        // tables and columns of the later versions are there
        assertEquals(0, session.getDBIpRangeDao().loadAll().size());
        assertEquals(0, session.getDBRelatedResourceDao().loadAll().size());
        assertEquals(0, session.getDBLabelCollectionDao().queryBuilder()
                .where(DBLabelCollectionDao.Properties.PromotionId.isNotNull()).list().size());
        assertEquals(40, session.getDatabase().getVersion());
    }
}
