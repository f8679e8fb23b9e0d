package com.obtador.readbyqxmd.omniture

import com.welrafen.omniture.IOmnitureAppSettings

/**
 * The app's settings for the analytics library.
 */
class OmnitureAppSettings : IOmnitureAppSettings {
    override val defaultSection: String = "read"
}
