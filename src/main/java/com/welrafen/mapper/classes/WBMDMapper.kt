package com.welrafen.mapper.classes

import android.content.Context
import java.util.EnumMap

/**
 * Maps the ids of a user's profession, specialty and location to their names, from the tables the
 * app registers.
 */
class WBMDMapper private constructor() {
    private val mappings = EnumMap<WBMDMappingType, Map<String, String>>(WBMDMappingType::class.java)

    companion object {
        private val instance = WBMDMapper()

        @JvmStatic
        fun getInstance(): WBMDMapper = instance
    }

    /** Loads each provider's table; a later table of the same type replaces the earlier one. */
    fun addMappingProviders(providers: List<WBMDMappingProvider>, context: Context) {
        providers.forEach { mappings[it.mappingType] = it.load(context) }
    }

    /** The name for an id, null when the type has no table or the id is not in it. */
    fun getMappedValue(type: WBMDMappingType, id: String): String? = mappings[type]?.get(id)
}
