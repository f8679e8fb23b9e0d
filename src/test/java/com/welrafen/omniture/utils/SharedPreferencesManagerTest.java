/*
 * Checks on Robolectric that a setting saved by SharedPreferencesManager is read back by a second
 * instance over the same application. It also checks that an unknown key, or a manager built with
 * a null context, returns the caller's default. Finally, it checks that resource ids from two
 * libraries resolve to their entry names.
 */
package com.welrafen.omniture.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPreferencesManagerTest {

    @Test
    public void savedSettingIsReadBackAndMissingOneGivesDefault() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesManager prefs = new SharedPreferencesManager(app);
        prefs.saveSetting("pvid", "12345");
        // A fresh instance shows the value is kept through the context's preferences, not only in
        // the first object.
        assertEquals("12345", new SharedPreferencesManager(app).getSetting("pvid", "none"));
        assertEquals("none", prefs.getSetting("other", "none"));
        assertEquals("none", new SharedPreferencesManager(null).getSetting("pvid", "none"));
    }

    @Test
    public void handwrittenLibraryIdsNameTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("chat_list", res.getResourceEntryName(com.galveren.dorvolia.R.id.chat_list));
        assertEquals("title", res.getResourceEntryName(com.obtador.qxrecyclerview.R.id.title));
    }
}
