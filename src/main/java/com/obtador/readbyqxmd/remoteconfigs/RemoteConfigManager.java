/*
 * Sets up the shared FirebaseRemoteConfig instance on construction. Fetched values count as fresh
 * for at least 3600 seconds (one hour), and in-app defaults come from the remote_config_defaults
 * XML resource. Both calls run asynchronously, and nothing here fetches or activates values.
 */
package com.obtador.readbyqxmd.remoteconfigs;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.obtador.readbyqxmd.R;

public class RemoteConfigManager {

    private FirebaseRemoteConfig firebaseRemoteConfig;
    private Long cacheExpiration;

    public RemoteConfigManager() {
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        cacheExpiration = 3600L;

        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(cacheExpiration)
                .build();

        firebaseRemoteConfig.setConfigSettingsAsync(configSettings);
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

}
