package com.welrafen.omniture.utils

/** Puts the value under the key unless it is null or empty. */
fun MutableMap<String, Any>.addIfValueIsNotNullOrEmpty(key: String, value: String?) {
    if (!value.isNullOrEmpty()) put(key, value)
}
