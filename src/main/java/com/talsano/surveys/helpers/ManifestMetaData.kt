package com.talsano.surveys.helpers

import android.content.Context

/**
 * Reads the app's <meta-data> settings.
 */
object ManifestMetaData {
    @JvmStatic
    fun obtainOrNull(name: String, context: Context): String? =
        context.applicationContext.applicationInfo.metaData?.get(name)?.toString()
}
