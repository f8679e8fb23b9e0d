package wbmd.mobile.sso.shared.api.manager

/**
 * The answer of an SSO API call: its status and, on success, the data.
 */
class ApiResponse<T>(val status: ApiResponseStatus, val data: T?, val errorMessage: String? = null)
