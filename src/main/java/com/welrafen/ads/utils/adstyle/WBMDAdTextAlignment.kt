/*
 * Names the three text alignments for ads, each tied to a string key, with a lookup from key back
 * to the constant.
 */
package com.welrafen.ads.utils.adstyle

enum class WBMDAdTextAlignment(val value: String) {
    TextStart("start"),
    TextCenter("center"),
    TextEnd("end");

    companion object {
        /**
         * Exact, case-sensitive match, and null when no key matches.
         */
        fun getByValue(value: String): WBMDAdTextAlignment? {
            return values().firstOrNull { it.value == value }
        }
    }
}
