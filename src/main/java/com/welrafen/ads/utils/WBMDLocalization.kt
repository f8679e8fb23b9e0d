package com.welrafen.ads.utils

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringRes
import com.welrafen.ads.manager.AdSettings
import java.util.Locale

/**
 * Ad texts are in English unless localization is on. With localization on they follow the app's
 * selected language when the app uses its own language, else the device's.
 */
object WBMDLocalization {
    fun localizedIfEnabled(context: Context, @StringRes resId: Int): String {
        val settings = AdSettings.shared
        val locale = when {
            !settings.shouldLocalize -> Locale.ENGLISH
            settings.shouldUseAppLanguage -> Locale(settings.appSelectedLanguage.languageCode)
            else -> return context.getString(resId)
        }
        val configuration = Configuration(context.resources.configuration).apply { setLocale(locale) }
        return context.createConfigurationContext(configuration).getString(resId)
    }
}
