package wbmd.mobile.sso.shared.api.session

/**
 * The values an SSO session holds.
 */
enum class SessionKey {
    AUTH_TOKEN,
    REGISTRATION_STATUS,
    SESSION_COOKIES
}
