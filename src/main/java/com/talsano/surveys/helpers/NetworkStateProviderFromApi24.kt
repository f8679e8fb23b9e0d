package com.talsano.surveys.helpers

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/**
 * Network state from the default network (API 24+).
 */
internal class NetworkStateProviderFromApi24(context: Context) : NetworkStateProvider {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val changes = Observable<Boolean>()
    private var registered = false

    override fun isNetworkAvailable(): Boolean {
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        return capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
    }

    override fun observeNetworkChanges(): Observable<Boolean> {
        if (!registered) {
            registered = true
            connectivityManager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) = changes.emit(true)
                override fun onLost(network: Network) = changes.emit(false)
            })
        }
        return changes
    }
}
