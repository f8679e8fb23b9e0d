/*
 * Checks that DatabaseManager keeps a separate database per name: a user inserted into user42-db
 * is not seen after switching to trial-db, and is read back with its settings once user42-db is
 * loaded again.
 */
package com.obtador.readbyqxmd.model.db;

import com.obtador.readbyqxmd.AppTestHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.obtador.readbyqxmd.managers.DatabaseManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseManagerTest {

    @After
    public void tearDown() throws Exception {
        AppTestHost.reset();
    }

    @Test
    public void newUserDatabaseKeepsItsUserAndSwitchingLoadsTheOtherDatabase() {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseManager manager = DatabaseManager.getInstance();

        // A name not opened before starts with an empty user table.
        manager.loadDatabase(context, "user42-db");
        DBUserDao userDao = manager.getDaoSession().getDBUserDao();
        assertTrue(userDao.loadAll().isEmpty());
        // the defaults UserManager.getDbUser gives a new user
        DBUser user = new DBUser();
        user.setIdentifier(42L);
        user.setAutoStartDownload(true);
        user.setAutoAttachPDFs(true);
        user.setPlayDownloadNotificationAlert(true);
        user.setShowPaperColors(true);
        // The assertion below checks that -1 comes back as stored, not replaced by some other
        // value.
        user.setDarkMode(-1);
        userDao.insert(user);

        // getDaoSession is called again after each load because the test expects a session over
        // the newly loaded database, not the DAO fetched earlier.
        manager.loadDatabase(context, "trial-db");
        assertTrue(manager.getDaoSession().getDBUserDao().loadAll().isEmpty());

        manager.loadDatabase(context, "user42-db");
        List<DBUser> users = manager.getDaoSession().getDBUserDao().loadAll();
        assertEquals(1, users.size());
        DBUser stored = users.get(0);
        assertEquals(Long.valueOf(42), stored.getIdentifier());
        assertEquals(Integer.valueOf(-1), stored.getDarkMode());
        assertEquals(Boolean.TRUE, stored.getAutoStartDownload());
        assertEquals(Boolean.TRUE, stored.getShowPaperColors());
    }
}
