/*
 * Exposes a read-only style provider to callers; the shown code only ever sets it to
 * DefaultStyleProvider.
 */
package com.obtador.readbyqxmd.util

import com.obtador.readbyqxmd.remoteconfigs.RemoteConfigManager

class ConfigurationManager {

    private val remoteConfigManager = RemoteConfigManager()


    var styleProvider: RemoteStyleProvider = DefaultStyleProvider()
        private set

    init {

        styleProvider = DefaultStyleProvider()

    }


}
