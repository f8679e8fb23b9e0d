package wbmd.mobile.sso.shared.api.model.login

import kotlinx.serialization.Serializable

/** One ad-targeting key-value of the signed-in user. */
@Serializable
data class AdTargetingDfp(val key: String? = null, val value: String? = null)
