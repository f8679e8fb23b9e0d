/*
 * Whether an SSO API call succeeded, as ApiResponse reports it.
 */
package wbmd.mobile.sso.shared.api.manager

enum class ApiResponseStatus {
    SUCCESS,
    FAILURE
}
