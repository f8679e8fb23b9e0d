/*
 * Builds an id from Unix seconds followed by a random number in 0..99999999 with no padding, so
 * 1000 and 42 give "100042".
 */
package com.welrafen.omniture.utils

object  PvidGenerator {
    fun generatePVID(): String {
        val ts = System.currentTimeMillis() / 1000
        val randomNumber = (0..99999999).random()
        val pvid = "$ts$randomNumber"
        return pvid
    }
}
