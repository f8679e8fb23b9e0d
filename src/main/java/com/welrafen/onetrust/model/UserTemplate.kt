package com.welrafen.onetrust.model

/**
 * The consent rule that applies to the user, e.g. name "California" of type "CCPA".
 */
data class UserTemplate(val name: String, val type: String)
