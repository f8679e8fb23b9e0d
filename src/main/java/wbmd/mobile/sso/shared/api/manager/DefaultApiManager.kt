/*
 * Sends a blocking JSON POST through HttpURLConnection and turns the status code or an IOException
 * into an ApiResponse.
 */
package wbmd.mobile.sso.shared.api.manager

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * The SSO API over HTTPS. [baseUrl] is a setting: the app or a test points it at its server.
 */
class DefaultApiManager : ApiManager {

    override fun post(path: String, authToken: String?, body: String): ApiResponse<String> {
        return try {
            val connection = URL(baseUrl.trimEnd('/') + path).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = TIMEOUT_MILLIS
            connection.readTimeout = TIMEOUT_MILLIS
            connection.setRequestProperty("Content-Type", "application/json")
            authToken?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
            connection.outputStream.use { it.write(body.toByteArray()) }
            // Reading responseCode sends the request; errorStream may be null, which yields empty
            // text.
            val code = connection.responseCode
            val stream = if (code in 200..299) connection.inputStream else connection.errorStream
            val text = stream?.bufferedReader()?.use { it.readText() } ?: ""
            // Only 2xx succeeds; failures carry "HTTP", the code and the body.
            if (code in 200..299) ApiResponse(ApiResponseStatus.SUCCESS, text)
            else ApiResponse(ApiResponseStatus.FAILURE, null, "HTTP $code $text")
        } catch (e: IOException) {
            // Connect, timeout and read errors return FAILURE instead of throwing.
            ApiResponse(ApiResponseStatus.FAILURE, null, e.message)
        }
    }

    companion object {
        private const val TIMEOUT_MILLIS = 15000

        /**
         * Read from a system property when the class loads; reassigning it affects later calls.
         */
        @JvmStatic
        var baseUrl: String = System.getProperty("wbmd.sso.baseUrl") ?: "https://sso.api.invalid"
    }
}
