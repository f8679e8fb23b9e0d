/*
 * Starts a force-update check by building a ForceUpdateManager for the activity with the
 * remote-config defaults and package name, then running its remote-config check.
 */
package com.obtador.readbyqxmd.forceup

import androidx.appcompat.app.AppCompatActivity

import com.ib.foreceup.ForceUpdateManager
import com.obtador.readbyqxmd.R
import com.obtador.readbyqxmd.ReadApplication

class ForceUpManager {

    fun initializeForceup(context: AppCompatActivity) {
        ForceUpdateManager(
            context,
            R.xml.remote_config_defaults,
            context.applicationContext.packageName,
            null
        ).checkRemoteConfigWithReceiver(ReadApplication.getContext(), null)
    }
}
