package com.talsano.surveys.helpers

import android.content.Context
import android.content.pm.PackageManager

/**
 * Reads the app's <meta-data> settings (the package manager hands them out only when asked for).
 */
object ManifestMetaData {
    @JvmStatic
    fun obtainOrNull(name: String, context: Context): String? =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(name)?.toString()
}
