package com.welrafen.omniture

/**
 * What the host app tells the analytics library about itself.
 */
interface IOmnitureAppSettings {
    /** The section a page view is filed under when the app names none. */
    val defaultSection: String
}
