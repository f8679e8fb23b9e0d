package com.obtador.readbyqxmd.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtador.readbyqxmd.AppTestHost;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** MainActivity's jobs as the app starts it: ReadApplication, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppTestHost.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppTestHost.stopServer();
    }

    @After
    public void reset() throws Exception {
        AppTestHost.reset();
    }

    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void withNoAccountTheAppGoesToOnboarding() throws Exception {
        MainActivity main = AppTestHost.launch(MainActivity.class, null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(OnboardingContainerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSignedInUserSeesTheFeaturedPapers() throws Exception {
        AppTestHost.signIn();
        MainActivity main = AppTestHost.launch(MainActivity.class, null);
        AppTestHost.waitFor(() -> texts(main.getWindow().getDecorView(), new ArrayList<>())
                .contains("Left atrial appendage closure after stroke in atrial fibrillation"));
    }
}
