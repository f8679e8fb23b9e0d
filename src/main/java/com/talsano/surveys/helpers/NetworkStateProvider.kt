/*
 * Declares how to check and observe network availability; the factory returns the API 24 based
 * implementation for any context.
 */
package com.talsano.surveys.helpers

import android.content.Context

/**
 * Helper for provide information about network connection.
 */
interface NetworkStateProvider {

    fun isNetworkAvailable(): Boolean
    fun observeNetworkChanges(): Observable<Boolean>

    companion object {

        @JvmStatic
        fun create(context: Context): NetworkStateProvider {
            return NetworkStateProviderFromApi24(context)
        }
    }
}
