package wbmd.mobile.sso.shared.api.manager

/**
 * Performs the SSO API calls.
 */
interface ApiManager {
    /** Posts a JSON body to the path; blocks, so call it off the main thread. */
    fun post(path: String, authToken: String?, body: String): ApiResponse<String>
}
