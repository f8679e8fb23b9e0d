package com.welrafen.ads.utils

/**
 * Languages the ads' own texts can be shown in (Univadis follows the app's language).
 */
enum class WBMDAdSupportedLanguages(val languageCode: String) {
    English("en")
}
