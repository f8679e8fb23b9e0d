package com.welrafen.ads.nativecustomformat.model

/**
 * Enumeration of supported additional links, offers a `mlink` string value for use
 * in analytics reporting
 */
enum class WBMDAdsAdditionalLinkType(val mlink: String) {
    /**
     * These mlink strings are what analytics reports, so renaming them changes the reported
     * values.
     */
    PrescribingInformation("pilink"),
    MedicationGuide("medguide")
}
