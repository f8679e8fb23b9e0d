/*
 * Loads a raw resource, looked up by name in the app's own package, into a string.
 */
package com.welrafen.onetrust.util

import android.content.Context
import java.io.BufferedReader
import java.io.InputStream

object Utils {

    fun readRawJsonFromResources(context: Context, jsonFileName: String) : String? {
        var result: String? = null
        try {
            // getIdentifier returns 0 for an unknown name, so openRawResource throws and the catch
            // leaves the result null.
            val inputStream: InputStream = context.resources.openRawResource(
                context.resources.getIdentifier(jsonFileName, "raw", context.packageName))
            // use closes the reader even if reading fails.
            result = inputStream.bufferedReader().use(BufferedReader::readText)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return result
    }

}
