package wbmd.mobile.sso.shared.api.model.metadata

import kotlinx.serialization.Serializable

/** When a field is shown: only if the field [fieldId] has one of [values]. */
@Serializable
data class Show(val fieldId: String? = null, val values: List<String>? = null)
