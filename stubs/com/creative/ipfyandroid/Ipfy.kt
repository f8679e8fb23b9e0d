// Stand-in for Ipfy (com.creative.ipfyandroid public-IP lookup library): it asks no outside service and reports this device's own address of the chosen family.
package com.creative.ipfyandroid

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.NetworkInterface

class Ipfy private constructor(private val ipClass: IpfyClass) {

    private val publicIpObserver = MutableLiveData<IPAddressData>()

    fun getPublicIpObserver(): LiveData<IPAddressData> = publicIpObserver

    /**
     * Runs at once inside init and reads local interfaces, where the library asks the ipify web
     * service, so this can give a private address or null.
     */
    private fun lookUp() {
        val addresses = try {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty().flatMap { it.inetAddresses.toList() }
        } catch (e: Exception) {
            emptyList()
        }
        val address = addresses.firstOrNull {
            !it.isLoopbackAddress && when (ipClass) {
                IpfyClass.IPv4 -> it is Inet4Address
                IpfyClass.IPv6 -> it is Inet6Address
                IpfyClass.UniversalIP -> true
            }
        }
        publicIpObserver.postValue(IPAddressData(address?.hostAddress))
    }

    companion object {
        private var instance: Ipfy? = null

        fun init(context: Context, ipClass: IpfyClass) {
            instance = Ipfy(ipClass).also { it.lookUp() }
        }

        fun getInstance1(): Ipfy = instance ?: throw IllegalStateException("Ipfy.init was not called")
    }
}
