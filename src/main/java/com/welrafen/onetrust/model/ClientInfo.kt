/*
 * Groups domain and language settings; the country code may be omitted and defaults to null.
 */
package com.welrafen.onetrust.model

data class ClientInfo(val domainUrl: String, val domainID: String,
                      val languageCode: String,
                      val countryCode: String? = null)
