/*
 * Holds optional string metadata attributes read through kotlinx.serialization, each defaulting to
 * null when its key is absent; only isPasswordRules and PwdRuleText are publicly readable.
 */
package wbmd.mobile.sso.shared.api.model.metadata

import kotlinx.serialization.Serializable

/**
 * Keys match property names exactly, so PwdRuleText expects a capitalised key.
 */
@Serializable
data class Attributes(
    private val fullListProperty: String? = null,
    private val viewFullListProperty: String? = null,
    private val backButtonProperty: String? = null,
    private val notFoundProperty: String? = null,
    private val notListedProperty: String? = null,
    private val isNotListedDisplay: String? = null,
    val isPasswordRules: String? = null,
    private val pwdRules: String? = null,
    val PwdRuleText: String? = null
)
