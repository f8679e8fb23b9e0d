package wbmd.mobile.sso.shared.api.model.metadata

import kotlinx.serialization.Serializable

/** One validation rule of a field (e.g. type "required" or "regex" with its value) and its error text. */
@Serializable
data class ValidationsItem(val type: String? = null, val value: String? = null, val message: String? = null)
