package com.talsano.surveys.presentation.base

import com.talsano.surveys.traits.UserTrait

/**
 * Fills {{trait_name}} tags in survey texts with the user's traits; unknown tags are dropped.
 */
class TextRecallingManager(private val userTraits: List<UserTrait>) {
    fun replaceTags(text: String?): String? = text?.replace(TAG) { match ->
        userTraits.lastOrNull { it.name == match.groupValues[1] }?.value ?: ""
    }

    private companion object {
        val TAG = Regex("\\{\\{\\s*(\\w+)\\s*\\}\\}")
    }
}
