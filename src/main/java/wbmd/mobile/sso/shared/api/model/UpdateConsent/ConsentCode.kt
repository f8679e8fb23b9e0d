package wbmd.mobile.sso.shared.api.model.UpdateConsent

/**
 * The consents the SSO service keeps per user.
 */
enum class ConsentCode {
    ccpaOptin,
    ppidOptin,
    gdprPerfOptin,
    gdprTargOptin,
    gdprFuncOptin
}
