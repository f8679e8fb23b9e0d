package com.obtador.readbyqxmd.model.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import de.greenrobot.dao.Property;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MigrationChainTest {

    private static final String[] TABLES = {"DBAccessStatus", "DBComment", "DBExternalUser", "DBInstitution",
            "DBJournalPaper", "DBKeywordPaper", "DBLabelCollection", "DBLabelCollectionPaper", "DBLabel", "DBLabelPaper",
            "DBPaper", "DBPromotion", "DBProxy", "DBProxySetting", "DBTopicPaper", "DBUser"};

    private static Property[] snapshot(int version, String entity) throws Exception {
        Class<?> properties = Class.forName("com.obtador.readbyqxmd.model.db.v" + version + "." + entity + "Dao$Properties");
        Field[] fields = properties.getDeclaredFields();
        Property[] columns = new Property[fields.length];
        for (Field field : fields) {
            Property property = (Property) field.get(null);
            columns[property.ordinal] = property;
        }
        return columns;
    }

    private static String table(String entity) {
        return entity.replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase();
    }

    private static Set<String> columnsOf(SQLiteDatabase db, String table) {
        Set<String> columns = new HashSet<String>();
        Cursor cursor = db.rawQuery("PRAGMA table_info('" + table + "')", null);
        while (cursor.moveToNext()) {
            columns.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        }
        cursor.close();
        return columns;
    }

    @Test
    public void version30TablesReachTheVersion40ColumnsWithTheirRows() throws Exception {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        for (String entity : TABLES) {
            String[] definitions = new String[snapshot(30, entity).length];
            for (Property property : snapshot(30, entity)) {
                definitions[property.ordinal] = "'" + property.columnName + "' "
                        + (property.type == String.class ? "TEXT" : "INTEGER") + (property.primaryKey ? " PRIMARY KEY" : "");
            }
            db.execSQL("CREATE TABLE '" + table(entity) + "' (" + TextUtils.join(",", definitions) + ");");
        }
        db.execSQL("INSERT INTO DBPAPER (PMID, TITLE) VALUES (123, 'Kept paper')");

        // the last step walks back through every step after version 30
        assertEquals(40, new MigrateV39ToV40().applyMigration(db, 30));

        for (String entity : TABLES) {
            Set<String> columns = columnsOf(db, table(entity));
            for (Property property : snapshot(39, entity)) {
                assertTrue(table(entity) + "." + property.columnName, columns.contains(property.columnName));
            }
        }
        assertTrue(columnsOf(db, "DBUSER").contains("PROMOTED_LABEL_COLLECTION_ID"));
        assertTrue(columnsOf(db, "DBLABEL_COLLECTION").contains("PROMOTION_ID"));
        assertTrue(columnsOf(db, "DBIP_RANGE").contains("INSTITUTION_ID"));
        Cursor paper = db.rawQuery("SELECT TITLE FROM DBPAPER WHERE PMID = 123", null);
        assertTrue(paper.moveToFirst());
        assertEquals("Kept paper", paper.getString(0));
        paper.close();
        db.close();
    }
}
