/*
 * initialize must run before getBucket returns a real bucket. It reads the stored value from
 * private SharedPreferences through DorvoLia.context, which must already be set.
 */
package com.dorvolia.src.services.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorvolia.src.DorvoLia;

import java.util.Random;

/**
 * Puts this install in a stable A/B bucket (0..99), kept across launches.
 */
public class ABTestingService {

    private static final String PREFERENCES_NAME = "com.dorvolia.src.ABTesting";
    private static ABTestingService instance;
    /**
     * -1 means not yet initialized, and getBucket returns it until initialize runs.
     */
    private int bucket = -1;

    public static ABTestingService getInstance() {
        if (instance == null) {
            instance = new ABTestingService();
        }
        return instance;
    }

    public void initialize() {
        SharedPreferences preferences = DorvoLia.context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        bucket = preferences.getInt("bucket", -1);
        if (bucket < 0) {
            // nextInt(100) yields 0 to 99. apply updates the preferences in memory at once and
            // writes to disk in the background, so later launches read the same bucket.
            bucket = new Random().nextInt(100);
            preferences.edit().putInt("bucket", bucket).apply();
        }
    }

    public int getBucket() {
        return bucket;
    }
}
