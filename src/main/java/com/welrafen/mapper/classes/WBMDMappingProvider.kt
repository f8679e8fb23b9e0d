package com.welrafen.mapper.classes

import android.content.Context
import android.util.Log
import com.welrafen.mapper.R
import org.json.JSONObject
import java.io.IOException

/**
 * One mapping table, read from a JSON asset that maps ids to names, e.g. {"1": "Physician"}.
 */
class WBMDMappingProvider(val assetFileName: String, val mappingType: WBMDMappingType) {

    internal fun load(context: Context): Map<String, String> {
        return try {
            val json = JSONObject(context.assets.open(assetFileName).bufferedReader().use { it.readText() })
            json.keys().asSequence().associateWith { json.getString(it) }
        } catch (e: IOException) {
            Log.e("WBMDMapper", context.getString(R.string.resource_not_found) + ": " + assetFileName)
            emptyMap()
        }
    }
}
