/*
 * Declares a Retrofit GET to "bh/sr" that sends the given map as query parameters and returns the
 * raw body as a String through the scalars converter. create reads PulsePointState.isEU at call
 * time to pick the EU or default host, so a service built before setIsEUCountry keeps the earlier
 * host.
 */
package com.welrafen.omniture.pulsepoint.api

import com.welrafen.omniture.pulsepoint.manager.PulsePointState

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface PulsePointService {

    @GET("bh/sr")
    fun sendPulse(@QueryMap options: Map<String, String>): Call<String>

    companion object {

        private var BASE_URL = "https://bh.contextweb.com/"
        private var BASE_EU_URL = "https://bh-eu.contextweb.com/"

        fun create(): PulsePointService {
            val retrofit: Retrofit =
                Retrofit.Builder().addConverterFactory(ScalarsConverterFactory.create()).baseUrl(getBaseUrl()).build()
            return retrofit.create(PulsePointService::class.java)
        }

        private fun getBaseUrl(): String {
            return if (PulsePointState.isEU) {
                BASE_EU_URL
            } else {
                BASE_URL
            }
        }
    }
}
