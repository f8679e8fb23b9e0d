/*
 * Holds a response's type, integer code, message and nullable data string.
 */
package com.welrafen.onetrust.model

data class OneTrustResponse(val responseType: String, val responseCode: Int,
                            val responseMessage: String, val responseData: String?)
