/*
 * One consent choice, turned by toJson into an entry of the consents array that
 * UpdateConsentRequest posts.
 */
package wbmd.mobile.sso.shared.api.model.UpdateConsent

import org.json.JSONObject

/**
 * One consent choice as the SSO service takes it.
 */
class ConsentInfo(
    val optIn: Boolean,
    val consentCode: ConsentCode,
    val scode: String,
    val source: String,
    val version: String,
    val timestamp: String,
    val deviceInfo: String
) {
    /**
     * consentCode is sent by its enum name, e.g. "ccpaOptin".
     */
    fun toJson(): JSONObject = JSONObject()
        .put("consentCode", consentCode.name)
        .put("optIn", optIn)
        .put("scode", scode)
        .put("source", source)
        .put("version", version)
        .put("timestamp", timestamp)
        .put("deviceInfo", deviceInfo)
}
