/*
 * Keeps process-wide ad settings in one shared instance and then hands setup to AdManager.
 * configure writes the localization flag and theme into shared, and for Univadis only the app
 * language, before it sets AdManager's event listener and calls AdManager.configure with the
 * completion callback. The fields are plain mutable values, so each configure call overwrites what
 * the previous one wrote.
 */
package com.welrafen.ads.manager

import android.content.Context
import com.welrafen.ads.R
import com.welrafen.ads.appearance.WBMDAdAppAppearanceType
import com.welrafen.ads.utils.WBMDAdSupportedLanguages

class AdSettings {
    companion object {
        val shared = AdSettings()

        fun configure(
            context: Context,
            eventListener: IAdManagerEventListener? = null,
            shouldLocalize: Boolean? = false,
            adAppType: WBMDAdAppAppearanceType = WBMDAdAppAppearanceType.Medscape,
            appSelectedLanguage: WBMDAdSupportedLanguages? = null,
            onInitialized: (() -> Unit)? = null
        ) {
            // A null shouldLocalize keeps the previous value; the default argument of false resets
            // it.
            if (null != shouldLocalize) {
                shared.shouldLocalize = shouldLocalize
            }
            shared.selectedTheme = adAppType.toTheme()
            setupAppLanguage(adAppType, appSelectedLanguage)
            AdManager.apply {
                // Assigned even when null, so a null listener replaces any earlier one before
                // AdManager.configure runs.
                this.eventListener = eventListener
                this.configure(context, onInitialized)
            }
        }

        private fun setupAppLanguage(
            adAppAppearanceType: WBMDAdAppAppearanceType,
            appSelectedLanguage: WBMDAdSupportedLanguages?
        ) {
            // Only Univadis turns shouldUseAppLanguage on, and nothing here turns it off, so a
            // later configure with another type leaves it true.
            when (adAppAppearanceType) {
                WBMDAdAppAppearanceType.Univadis -> {
                    shared.shouldUseAppLanguage = true
                    if (null != appSelectedLanguage) {
                        shared.appSelectedLanguage = appSelectedLanguage
                    }
                }
                else -> {
                }
            }
        }
    }

    internal var shouldLocalize: Boolean = false
    internal var shouldUseAppLanguage: Boolean = false
    internal var selectedTheme: Int = R.style.medscape
    internal var appSelectedLanguage: WBMDAdSupportedLanguages = WBMDAdSupportedLanguages.English
}
